/*
 * Shows a centred update prompt whose text follows the stored app language and whose
 * dismissibility depends on the installed version. onCreate fills the message through
 * getUpdateContent, then compares the installed version name against the rules in osInfo. A
 * version below forceUpdateBelowVersion, or equal to any entry in forceUpdateVersions, counts as
 * forced. A forced prompt hides the f8 view and turns off back-press and outside-touch dismissal
 * before the click listeners are attached.
 */
package com.calnodor.aipixtool.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.view.home.bean.UpdateBean;
import com.belralin.aipixtool.R;

import java.util.List;

import app.ads2.DialogClickListener;

import app.ui.listeners.ActionClickListener;

import app.billing.AppInfoUtils;
import app.billing.KvStore;

public class AppUpdateDialog extends CenterPopupView {
    // 宿主Activity
    public final Context context;
    // 更新信息
    public final UpdateBean.OperatingSystemDTO osInfo;

    // 构造函数
    public AppUpdateDialog(MainActivity context, UpdateBean.OperatingSystemDTO osInfo) {
        super(context);
        this.context = context;
        this.osInfo = osInfo;
    }

    public static final int defaultCode = 0;

    @Override
    public final void onCreate() {
        // 初始化文本框
        TextView contentTextView = (TextView) findViewById(R.id.a0r);

        // 设置内容
        String content = getUpdateContent();
        contentTextView.setText(content);

        // 判断是否强制更新
        ImageView btnUpdateImageView = (ImageView) findViewById(R.id.f8);
        // Versions are compared as plain integers with the dots removed, for example 1.2.3 becomes
        // 123. A version name containing other non-digit characters makes Integer.parseInt throw
        // NumberFormatException.
        String versionStr = AppInfoUtils.getVersionName(context).replace(".", "");
        int version = Integer.parseInt(versionStr);
        Boolean isForce = false;
        // A null or empty threshold skips this test. For example, installed 123 against a
        // threshold of 1.3.0, which becomes 130, is forced.
        if (osInfo.forceUpdateBelowVersion != null && osInfo.forceUpdateBelowVersion.length() > 0) {
            String forceUpdateBelowVersion = osInfo.forceUpdateBelowVersion.replace(".", "");
            if (version < Integer.parseInt(forceUpdateBelowVersion)) {
                isForce = true;
            }
        }
        // The exact-match list is only checked when the threshold did not already force the
        // update. The loop stops at the first entry whose dot-stripped value equals the installed
        // version.
        if (!isForce) {
            List forceUpdateVersions = osInfo.forceUpdateVersions;
            if (forceUpdateVersions != null && forceUpdateVersions.size() > 0) {
                for (int i = 0; i < osInfo.forceUpdateVersions.size(); i++) {
                    int forceUpdateVersion = Integer.parseInt(osInfo.forceUpdateVersions.get(i).toString().replace(".", ""));
                    if (version == forceUpdateVersion) {
                        isForce = true;
                        break;
                    }
                }
            }
        }
        if (isForce) {
            btnUpdateImageView.setVisibility(View.GONE);
            // Nor do back or a tap outside close a forced update.
            popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = false;
        } else {
            btnUpdateImageView.setVisibility(View.VISIBLE);
        }

        // 添加点击事件监听器
        btnUpdateImageView.setOnClickListener(new DialogClickListener(this, 2));

        View updateNextImageView = findViewById(R.id.a0q);
        updateNextImageView.setOnClickListener(new ActionClickListener(this, 1));
    }

    // 引入自定义布局的方法
    @Override
    public int getImplLayoutId() {
        return R.layout.bv;
    }

    /**
     * Any language code not listed, en included, falls back to the English message. A null stored
     * value would make the String switch throw NullPointerException.
     */
    public String getUpdateContent() {
        String lang = KvStore.getString2("app_lang");
        switch (lang) {
            case "hi":
                return osInfo.messages.hi;
            case "ko":
                return osInfo.messages.ko;
            case "fr":
                return osInfo.messages.fr;
            case "ja":
                return osInfo.messages.ja;
            case "de":
                return osInfo.messages.de;
            case "es":
                return osInfo.messages.es;
            case "pt":
                return osInfo.messages.pt;
            case "ar":
                return osInfo.messages.ar;
            default:
                return osInfo.messages.en;
        }
    }


}
