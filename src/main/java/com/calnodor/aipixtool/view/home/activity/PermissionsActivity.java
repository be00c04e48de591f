/*
 * Sends the user on to SelectPictureActivity once image-read permission is held. loadData reads
 * the type, subtype and isShowAd extras, picks the permission set for the running Android version
 * and attaches the two click listeners. onResume checks the permission again each time the screen
 * returns to the foreground. When the permission is granted and alreadyJumped is false, it logs
 * "allow", opens SelectPictureActivity with type and subType, and finishes. onResume therefore
 * uses whatever type and subType hold at that moment.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import permissions.PermissionChecker;
import permissions.PermissionFilter;

import analytics.Analytics;

import app.ads2.DialogClickListener;
import app.ui.binding.TitleImageBinding;

import adapter.drag.ClickHandler;

public class PermissionsActivity extends BaseActivity<TitleImageBinding> {

    /**
     * 上个Activity传过来的一级
     */
    public int type;
    /**
     * 上个Activity传过来的二级
     */
    public int subType;
    /**
     * 上个Activity传过来的isShowAd
     */
    public boolean showAd;
    /**
     * 是否已经跳转其他页面
     */
    public boolean alreadyJumped;
    /**
     * 在loadData()中按系统版本初始化
     */
    public String[] permissions = new String[0];

    /**
     * Used below Android 13 (TIRAMISU), where both legacy storage permissions are requested;
     * MEDIA_IMAGES_PERMISSIONS replaces them from Android 13 on.
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] MEDIA_IMAGES_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * 回到页面时检查权限。
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The same version split as loadData is built inline here, and PermissionFilter.filter is
        // applied before the check, so only the filtered list has to be granted.
        boolean hasPermission = PermissionChecker.checkPermissions(this,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                        PermissionFilter.filter(new String[]{Manifest.permission.READ_MEDIA_IMAGES}) :
                        PermissionFilter.filter(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        //若权限被允许，进入页面选择SelectPictureActivity
        if (!this.alreadyJumped && hasPermission) {
            Analytics.permissionsApplyForClick("allow");
            SelectPictureActivity.start(this,
                    this.type, this.subType);
            // Finishing here means Back from the picture picker does not return to this screen.
            finish();
        }
    }

    @Override
    public final TitleImageBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ar, null, false);
        // 逐个查找必需的子视图，缺少时用其ID报错
        int missingId = R.id.bt;
        TextView titleText = ViewBindings.findChildViewById(view, R.id.bt);
        if (titleText != null) {
            missingId = R.id.rk;
            if (ViewBindings.findChildViewById(view, R.id.rk) != null) {
                missingId = R.id.tp;
                ImageView iconImage = ViewBindings.findChildViewById(view, R.id.tp);
                if (iconImage != null) {
                    missingId = R.id.zj;
                    if (ViewBindings.findChildViewById(view, R.id.zj) != null) {
                        return new TitleImageBinding((ConstraintLayout) view, titleText, iconImage);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        //取type和subType赋值
        Intent previous = getIntent();
        // The key read here is the lowercase "subtype"; a sender using any other spelling leaves
        // subType at 0.
        this.type = previous.getIntExtra("type", 0);
        this.subType = previous.getIntExtra("subtype", 0);
        this.showAd = previous.getBooleanExtra("isShowAd", false);

        Analytics.logEvent(new Bundle(), "permissions_apply_for_show");

        // Android 13 and later store the single READ_MEDIA_IMAGES entry; older versions store both
        // storage permissions.
        this.permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? PermissionsActivity.MEDIA_IMAGES_PERMISSIONS : PermissionsActivity.STORAGE_PERMISSIONS;

        binding.titleText.setOnClickListener(new ClickHandler(this, 12));
        binding.iconImage.setOnClickListener(new DialogClickListener(this, 9));
    }

    @Override
    public final void onViewReady() {

    }

}
