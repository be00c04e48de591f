/*
 * Handles the close button of ScoreDialog. It records the close time and increments a show counter
 * in the MMKV store, logs a close analytics event, and then dismisses the dialog.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.view.dialog.ScoreDialog;

import analytics.Analytics;

public final class RateDialogClickListener implements View.OnClickListener {

    public final ScoreDialog dialog;

    public final MMKV mmkv;

    public RateDialogClickListener(ScoreDialog dialog, MMKV mmkv) {
        super();
        this.dialog = dialog;
        this.mmkv = mmkv;
    }

    @Override
    public final void onClick(View view) {
        int i = ScoreDialog.DEFAULT_STYLE;
        // Stores the current wall-clock time in milliseconds under towFourRateTime.
        mmkv.encode("towFourRateTime", System.currentTimeMillis());
        // A missing counter reads as 0, so the first close stores 1.
        mmkv.encode("RateDialogShowCount", mmkv.getInt("RateDialogShowCount", 0) + 1);
        Bundle rateParam = new Bundle();
        rateParam.putString("name", "close");
        Analytics.logEvent(rateParam, "rate_dialog_click");
        dialog.dismiss();
    }
}
