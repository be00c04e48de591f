/*
 * Shares one image or video file with one named app. shareImage and shareVideo differ only in MIME
 * type; share turns the path into a content URI from the app's FileProvider and sends ACTION_SEND
 * restricted to that package, granting it read access.
 */
package com.calnodor.aipixtool.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.belralin.aipixtool.R;

import java.io.File;

/**
 * Sends a result file straight to one app (Facebook, TikTok, Instagram) through the app's
 * FileProvider. A missing file does nothing; a missing target app shows the share-failed toast.
 */
public final class ShareUtil {

    /** The apps the share page offers, with the package each one is sent to. */
    public enum SharePackageName {
        /**
         * Each constant holds the package name that is passed to setPackage.
         */
        FACEBOOK("com.facebook.katana"),
        TIKTOK("com.zhiliaoapp.musically"),
        INSTAGRAM("com.instagram.android");

        private final String packageName;

        SharePackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    private ShareUtil() {
    }

    public static void shareImage(Activity activity, String path, String packageName) {
        share(activity, path, packageName, "image/*");
    }

    public static void shareVideo(Activity activity, String path, String packageName) {
        share(activity, path, packageName, "video/*");
    }

    private static void share(Activity activity, String path, String packageName, String mimeType) {
        // A null path or a missing file returns silently, with no toast.
        if (path == null) return;
        File file = new File(path);
        if (!file.exists()) return;
        try {
            // The authority must match the provider the share page uses for the system sheet.
            Uri uri = FileProvider.getUriForFile(activity, "com.belralin.aipixtool.provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Limits delivery to one package, so an app that is not installed raises
            // ActivityNotFoundException instead of opening a chooser.
            intent.setPackage(packageName);
            // Without this grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(activity, activity.getString(R.string.f1), Toast.LENGTH_SHORT).show();
        }
    }
}
