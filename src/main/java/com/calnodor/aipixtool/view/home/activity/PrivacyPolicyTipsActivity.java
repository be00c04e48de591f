/*
 * Presents a privacy notice screen built from three text views and wires each one to a click
 * handler, passing the picture type and sub-type from the launching intent to the title's handler.
 * The nested PermissionCallback reacts to the outcome of a permission request. On full grant it
 * records a flag in the default MMKV store, opens SelectPictureActivity with the same type values
 * and closes this screen. On refusal it shows a toast and, when the refusal is permanent, opens
 * the system settings screen for the refused permissions.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.Toast;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.PrivacyPolicyClickListener;

import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import app.ui.binding.TextDetailBinding;

import adapter.drag.ClickHandler;

import app.ui.listeners.ActionClickListener;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;

import java.util.ArrayList;

import permissions.PermissionIntents;
import permissions.PermissionLauncher;
import permissions.PermissionResultListener;

public class PrivacyPolicyTipsActivity extends BaseActivity {
    public static final String[] storagePermissions;
    public static final String[] mediaPermissions;

    static {
        // Both arrays are public constants filled once when the class loads; the storage
        // read/write pair and the single media-image permission are kept in separate arrays.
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
        View view = layoutInflater.inflate(R.layout.at, null, false);
        // Tracks the id of the view that is checked, for the error message
        int missingId = R.id.gd;
        // Lookups run in the order gd, s1, t5 and stop at the first null, so if s1 is absent the
        // exception names s1 even when t5 is also absent. The root view is cast to LinearLayout,
        // so the layout's root must be one.
        TextView firstText = ViewBindings.findChildViewById(view, R.id.gd);
        if (firstText != null) {
            missingId = R.id.s1;
            TextView secondText = ViewBindings.findChildViewById(view, R.id.s1);
            if (secondText != null) {
                missingId = R.id.t5;
                TextView thirdText = ViewBindings.findChildViewById(view, R.id.t5);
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
        // Both extras default to -1 when the intent lacks them and are handed unchanged to the
        // PrivacyPolicyClickListener on the title text.
        int pictureType = intent.getIntExtra("type", -1);
        int subType = intent.getIntExtra("subType", -1);

        ((TextDetailBinding) binding).subtitleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextDetailBinding) binding).subtitleText.getPaint().setAntiAlias(true);
        ((TextDetailBinding) binding).subtitleText.setOnClickListener(new ClickHandler(this, 13));
        ((TextDetailBinding) binding).titleText.setOnClickListener(
                new PrivacyPolicyClickListener(this, pictureType, subType));
        ((TextDetailBinding) binding).detailText.setOnClickListener(new ActionClickListener(this, 7));
    }

    public static final class PermissionCallback implements PermissionResultListener {
        public final PrivacyPolicyTipsActivity host;
        public final int pictureType;
        public final int subType;

        public PermissionCallback(PrivacyPolicyTipsActivity host, int pictureType, int subType) {
            this.host = host;
            this.pictureType = pictureType;
            this.subType = subType;
        }

        @Override
        public final void onPermissionResult(boolean allGranted) {
            if (allGranted) {
                // The value written is the same string as the key, and the entry is stored before
                // the next screen opens.
                MMKV.defaultMMKV().encode("FirstTimePrivacyPolicy", "FirstTimePrivacyPolicy");
                SelectPictureActivity.start(this.host, this.pictureType, this.subType);
                // Finishing after the start removes this screen from the back stack, so pressing
                // back in picture selection does not return here.
                this.host.finish();
            } else {
                Toast.makeText(this.host.activity, "Obtaining some permissions succeeded", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public final void onPermissionDenied(ArrayList deniedPermissions, boolean permanentlyDenied) {
            if (permanentlyDenied) {
                Toast.makeText(this.host.activity, "Permanently denied authorization, please manually grant permission", Toast.LENGTH_SHORT).show();
                // Only the permanent-denial branch leaves the app: it builds a settings intent
                // from the refused permissions and launches it with request code 1025 through a
                // SettingsCallback bound to the host. The other branch only shows a toast.
                Intent intent = PermissionIntents.createSettingsIntent(this.host, deniedPermissions);
                PermissionLauncher.launch(new PermissionLauncher.SettingsCallback(this.host), intent, 1025);
                AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60000L);
            } else {
                Toast.makeText(this.host.activity, "Permission failure", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
