package com.belralin.aipixtool.view.mine.activity;

import com.blankj.utilcode.util.goto__2;
import com.blankj.utilcode.util.new__2;

import java.util.Locale;

/**
 * 语言更改的回调。
 * 在收到成功信号后，更新应用语言。
 */
public final class LocaleChangeCallback implements goto__2.if__2 {

    public final SelectLanguageActivity activity;

    public LocaleChangeCallback(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object isSuccess) {
        if ((Boolean) isSuccess) {
            // 设置新的语言环境
            new__2.do__5(new Locale(activity.languageCode), true);
        }
    }
}
