/*
 * Selects the second of two options in OlderYoungerSelectDialog. It writes 70 into the dialog's
 * defaultAge and restyles the rows so the second looks chosen. OlderYoungerResetClickListener does
 * the reverse with the value 5, so whichever listener fired last decides both the value and the
 * highlight.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnodor.aipixtool.view.dialog.OlderYoungerSelectDialog;
import com.belralin.aipixtool.R;

public final class OlderYoungerSelectClickListener implements View.OnClickListener {
    public final OlderYoungerSelectDialog dialog;
    public final ConstraintLayout optionOneLayout;
    public final TextView optionOneText;
    public final ImageView optionOneCheck;
    public final ConstraintLayout optionTwoLayout;
    public final TextView optionTwoText;
    public final ImageView optionTwoCheck;

    public OlderYoungerSelectClickListener(OlderYoungerSelectDialog dialog, ConstraintLayout optionOneLayout, TextView optionOneText, ImageView optionOneCheck, ConstraintLayout optionTwoLayout, TextView optionTwoText, ImageView optionTwoCheck) {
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
        // Value recorded for the second option. The first-option listener writes 5 instead.
        dialog.defaultAge = 70;
        // Unselected styling for the first row: background resource 0 removes its background, its
        // text uses R.color.dn, and its check becomes GONE so it takes no layout space.
        optionOneLayout.setBackgroundResource(0);
        optionOneText.setTextColor(dialog.activity.getColor(R.color.dn));
        optionOneCheck.setVisibility(View.GONE);
        // Selected styling for the second row: R.drawable.du background, R.color.ri text and a
        // visible check.
        optionTwoLayout.setBackgroundResource(R.drawable.du);
        optionTwoText.setTextColor(dialog.activity.getColor(R.color.ri));
        optionTwoCheck.setVisibility(View.VISIBLE);
    }
}
