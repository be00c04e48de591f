/*
 * Handles the rating dialog's confirm tap. It reads the chosen score from the ScoreDialog passed
 * as first and records the outcome in the MMKV passed as second; kind is stored but onClick does
 * not read it.
 */
package com.chad.library.adapter.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.view.dialog.ScoreDialog;
import com.tencent.mmkv.MMKV;

import analytics.Analytics;

/**
 * App click lambda (only the package is borrowed from BaseRecyclerViewAdapterHelper); kind picks
 * the case. Case 1 (ScoreDialog, MMKV): "rate now" in the rating dialog. The chosen stars are
 * logged and the app counts as rated (Have_you_rated, which HomeFragment checks before asking
 * again); five stars also open the app's Play Store page. The dialog then closes. With no star
 * chosen yet the tap does nothing.
 */
public final class RateNowClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public RateNowClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        // Both casts apply whatever kind holds: first must be a ScoreDialog and second an MMKV, or
        // the tap throws ClassCastException.
        ScoreDialog dialog = (ScoreDialog) first;
        MMKV mmkv = (MMKV) second;
        int score = dialog.score;
        // A score of 0 or below means no star has been chosen; the dialog stays open.
        if (score <= 0) {
            return;
        }
        Bundle rateParam = new Bundle();
        // The event name carries the score, so a 4-star tap logs "rate_4".
        rateParam.putString("name", "rate_" + score);
        Analytics.logEvent(rateParam, "rate_dialog_click");
        // Written for any score from 1 up, not only 5, so a low rating also counts as rated.
        mmkv.encode("Have_you_rated", true);
        if (score == 5) {
            Activity activity = dialog.activity;
            // Leaving for the store must not bring up the app-open ad on return (one minute).
            AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60 * 1000L);
            try {
                // The market scheme opens an installed store app; if none can handle it,
                // ActivityNotFoundException leads to the web page instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belralin.aipixtool"));
                // NEW_TASK opens the store in its own task rather than on top of this app's
                // screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belralin.aipixtool"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
        // Closes after every rated tap, whatever the score.
        dialog.dismiss();
    }
}
