package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;

import java.util.ArrayList;

import permissions.PermissionIntents;
import permissions.PermissionLauncher;
import permissions.PermissionResultListener;

/**
 * Handles the outcome of the permission request, carrying the picture type and subtype through to
 * the picker.
 */
public final class PrivacyPolicyTipsActivity$PermissionCallback implements PermissionResultListener {
   public final PrivacyPolicyTipsActivity host;
   public final int pictureType;
   public final int subType;

   public PrivacyPolicyTipsActivity$PermissionCallback(PrivacyPolicyTipsActivity host, int pictureType, int subType) {
      this.host = host;
      this.pictureType = pictureType;
      this.subType = subType;
   }

   @Override
   public final void onPermissionResult(boolean allGranted) {
      // Only a full grant writes the FirstTimePrivacyPolicy entry, opens the picker and closes
      // this screen. A partial grant only shows a toast, and the screen stays open.
      if (allGranted) {
         MMKV.for__4().case__3("FirstTimePrivacyPolicy", "FirstTimePrivacyPolicy");
         SelectPictureActivity.start(this.host, this.pictureType, this.subType);
         // Finishing after the start keeps this screen out of the back stack.
         this.host.finish();
      } else {
         Toast.makeText(this.host.activity, "Obtaining some permissions succeeded", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public final void onPermissionDenied(ArrayList deniedPermissions, boolean permanentlyDenied) {
      if (permanentlyDenied) {
         Toast.makeText(this.host.activity, "Permanently denied authorization, please manually grant permission", Toast.LENGTH_SHORT).show();
         Intent intent = PermissionIntents.createSettingsIntent(this.host, deniedPermissions);
         // Request code 1025 marks the return from the system settings screen.
         PermissionLauncher.launch(new PermissionLauncher.SettingsCallback(this.host), intent, 1025);
         // 60000 ms is one minute. It runs right after the settings screen is launched.
         AppOpenAdManager.Holder.INSTANCE.startCooldown(60000L);
      } else {
         Toast.makeText(this.host.activity, "Permission failure", Toast.LENGTH_SHORT).show();
      }

   }
}
