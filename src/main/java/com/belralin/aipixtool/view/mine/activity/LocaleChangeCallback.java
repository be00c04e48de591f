/*
 * Applies the language picked in SelectLanguageActivity after a preceding step reports true. The
 * Locale is built from the activity's selectedLanguage, which is read when accept runs.
 */
package com.belralin.aipixtool.view.mine.activity;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * 语言更改的回调。
 * 在收到成功信号后，更新应用语言。
 */
public final class LocaleChangeCallback implements Utils.Consumer<Boolean> {

    public final SelectLanguageActivity activity;

    public LocaleChangeCallback(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean isSuccess) {
        // Unboxing throws NullPointerException on a null result, and false leaves the language
        // unchanged.
        if (isSuccess) {
            // 设置新的语言环境
            LanguageUtils.applyLanguage(new Locale(activity.selectedLanguage), true);
        }
    }
}
