/*
 * Shows the picture chosen for processing behind a rewarded-video step and holds the state that
 * RewardedVideoShowActivity$ProcessListener reads and writes. launch puts the photo id, a mode of
 * DEFAULT_VALUE and the picture path into the intent and starts the activity for a result.
 * initView reads those values back, displays the picture and wires the back and action buttons.
 * inflateBinding builds the view binding and fails fast if an expected child view is absent.
 */
package com.belralin.aipixtool.view.home.activity;

import views.ViewFinder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindings.LayoutBinding;

import click.FinishClickListener;

import com.bumptech.glide.Glide;
import com.belralin.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.custom.RadiusImageView;
import com.belralin.aipixtool.room.StrongboxBean;

import databinding.ActivityRewardedVideoShowBinding;

import strings.StringDecoder;

public class RewardedVideoShowActivity extends BaseActivity {

    public int photoId;
    public int processMode;
    public String picturePath;
    /**
     * Set by the listener's onRewarded and cleared after a processed result is consumed in
     * onContinue.
     */
    public boolean adRewarded = false;
    /**
     * Row loaded from the database after processing succeeds; onContinue flags it and writes it
     * back.
     */
    public StrongboxBean strongboxBean;
    public int resultState = -1; // -1: no result yet, 1: processed, 2: failed
    public String resultMessage;

    public static final int DEFAULT_VALUE = 0;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final LayoutBinding inflateBinding(LayoutInflater inflater) {
        // Only three of the five children looked up go into the binding along with the root; the
        // other two are checked for presence only.
        View view = inflater.inflate(2131427380, null, false);
        // Id of the view being looked up; named in the exception if it is missing
        int missingId = 2131231238;
        RadiusImageView radiusImageView = (RadiusImageView) ViewFinder.findChildViewById(2131231238, view);
        if (radiusImageView != null) {
            missingId = 2131231281;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131231281, view);
            if (imageView != null) {
                missingId = 2131231339;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(2131231339, view);
                if (relativeLayout != null) {
                    missingId = 2131231432;
                    if ((TextView) ViewFinder.findChildViewById(2131231432, view) != null) {
                        missingId = 2131231439;
                        if ((RelativeLayout) ViewFinder.findChildViewById(2131231439, view) != null) {
                            return new ActivityRewardedVideoShowBinding((LinearLayout) view, radiusImageView, imageView,
                                    relativeLayout);
                        }
                    }
                }
            }
        }
        // Example: if 2131231238 is found but 2131231281 is not, missingId is 2131231281 here and
        // its resource name ends the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    /**
     * Starts this screen with request code 100001 so the crop screen receives the result set here
     * or by the listener; the mode extra is always DEFAULT_VALUE, 0.
     */
    public static void launch(CropPictureActivity activity, int photoId, String photoPath) {
        Intent intent = new Intent(activity, RewardedVideoShowActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), photoId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DEFAULT_VALUE);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), photoPath);
        activity.startActivityForResult(intent, 100001);
    }

    @Override
    public final void initView() {
        final Intent intent = getIntent();
        // Missing int extras fall back to 0, and a missing path extra leaves picturePath null.
        photoId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        processMode = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        picturePath = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Passes this activity and picturePath through the Glide call chain into the binding's
        // image view.
        Glide.for__4(this)
                .new__4(this)
                .break__3(picturePath)
                .switch__3(((ActivityRewardedVideoShowBinding) binding).image);

        ((ActivityRewardedVideoShowBinding) binding).backButton.setOnClickListener(new FinishClickListener(this, 4));

        ((ActivityRewardedVideoShowBinding) binding).actionButton.setOnClickListener(new com.luck.lib.camerax.do__2(this, 3));
    }
}
