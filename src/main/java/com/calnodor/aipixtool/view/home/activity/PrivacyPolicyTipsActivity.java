package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.PrivacyPolicyClickListener;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import app.ui.binding.TextDetailBinding;

import adapter.drag.ClickHandler;

import app.ui.listeners.ActionClickListener;

import viewbinding.ViewBinding;

/**
 * Shown before the picture picker opens. It reads the "type" and "subType" extras and hands them
 * to the titleText click listener.
 */
public class PrivacyPolicyTipsActivity extends BaseActivity {
    public static final String[] storagePermissions;
    public static final String[] mediaPermissions;

    static {
        // There are two permission sets: the legacy storage read/write pair, and the image-only
        // READ_MEDIA_IMAGES permission added in API 33.
        storagePermissions = new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        mediaPermissions = new String[]{
                android.Manifest.permission.READ_MEDIA_IMAGES
        };
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // The view is inflated without a parent, and its root must be a LinearLayout, because of
        // the cast when the binding is built.
        View view = layoutInflater.inflate(R.layout.at, null, false);
        // Tracks the id of the view that is checked, for the error message
        int missingId = R.id.gd;
        // missingId is set before each lookup, so the exception names the first required view the
        // layout lacks.
        TextView firstText = (TextView) d_2.native__3(R.id.gd, view);
        if (firstText != null) {
            missingId = R.id.s1;
            TextView secondText = (TextView) d_2.native__3(R.id.s1, view);
            if (secondText != null) {
                missingId = R.id.t5;
                TextView thirdText = (TextView) d_2.native__3(R.id.t5, view);
                if (thirdText != null) {
                    return new TextDetailBinding((LinearLayout) view, firstText, secondText, thirdText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
    }

    @Override
    public final void loadData() {

        Intent intent = getIntent();
        // -1 is the default when the extra is absent. It is passed on unchanged.
        int pictureType = intent.getIntExtra("type", -1);
        int subType = intent.getIntExtra("subType", -1);

        ((TextDetailBinding) binding).subtitleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextDetailBinding) binding).subtitleText.getPaint().setAntiAlias(true);
        ((TextDetailBinding) binding).subtitleText.setOnClickListener(new ActionClickListener(this, 13));
        ((TextDetailBinding) binding).titleText.setOnClickListener(
                new PrivacyPolicyClickListener(this, pictureType, subType));
        ((TextDetailBinding) binding).detailText.setOnClickListener(new ClickHandler(this, 7));
    }
}
