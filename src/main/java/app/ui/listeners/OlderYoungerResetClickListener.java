/*
 * Selects the first of two options in OlderYoungerSelectDialog. It writes 5 into the dialog's
 * defaultAge and restyles both option rows so the first looks chosen and the second cleared.
 * OlderYoungerSelectClickListener does the mirror action, writing 70 and swapping the styles, so
 * the highlighted row always matches the last value written.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnodor.aipixtool.view.dialog.OlderYoungerSelectDialog;
import com.belralin.aipixtool.R;

public final class OlderYoungerResetClickListener implements View.OnClickListener {

    public final OlderYoungerSelectDialog dialog;

    public final ConstraintLayout optionOneLayout;

    public final TextView optionOneText;

    public final ImageView optionOneCheck;

    public final ConstraintLayout optionTwoLayout;

    public final TextView optionTwoText;

    public final ImageView optionTwoCheck;

    public OlderYoungerResetClickListener(OlderYoungerSelectDialog dialog, ConstraintLayout optionOneLayout, TextView optionOneText, ImageView optionOneCheck, ConstraintLayout optionTwoLayout, TextView optionTwoText, ImageView optionTwoCheck) {
        super();
        this.dialog = dialog;
        this.optionOneLayout = optionOneLayout;
        this.optionOneText = optionOneText;
        this.optionOneCheck = optionOneCheck;
        this.optionTwoLayout = optionTwoLayout;
        this.optionTwoText = optionTwoText;
        this.optionTwoCheck = optionTwoCheck;
    }

    @Override
    public final void onClick(View view) {
        // Value recorded for the first option. The other listener overwrites it with 70.
        dialog.defaultAge = 5;
        // Selected styling: R.drawable.du as the background, R.color.ri text taken from the
        // dialog's activity, and a visible check icon.
        optionOneLayout.setBackgroundResource(R.drawable.du);
        optionOneText.setTextColor(dialog.activity.getColor(R.color.ri));
        optionOneCheck.setVisibility(View.VISIBLE);
        // Background resource 0 clears the other row's background. R.color.dn text and a GONE
        // check mark it as unselected, and GONE also removes the icon from the layout.
        optionTwoLayout.setBackgroundResource(0);
        optionTwoText.setTextColor(dialog.activity.getColor(R.color.dn));
        optionTwoCheck.setVisibility(View.GONE);
    }
}
