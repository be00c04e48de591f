/*
 * Handles the confirm tap on the language selection screen by logging the chosen code, then
 * comparing it with expectedLanguage. An unchanged choice only closes the screen, or first opens
 * ProcessingExampleActivity when nothing is stored under "app_lang". A new choice is saved to MMKV
 * and then applied according to mode.
 */
package language;

import android.content.Intent;
import android.view.View;

import androidx.activity.class__2;

import com.blankj.utilcode.util.LanguageUtils;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.view.home.activity.ProcessingExampleActivity;
import com.belralin.aipixtool.view.mine.activity.LocaleChangeCallback;
import com.belralin.aipixtool.view.mine.activity.SelectLanguageActivity;

import java.util.Locale;

public final class LanguageClickListener implements View.OnClickListener {
    public final SelectLanguageActivity activity;
    public final String expectedLanguage;
    public final MMKV prefs;
    public final int mode;

    public LanguageClickListener(SelectLanguageActivity activity, String expectedLanguage, MMKV prefs, int mode) {
        this.activity = activity;
        this.expectedLanguage = expectedLanguage;
        this.prefs = prefs;
        this.mode = mode;
    }

    @Override
    public final void onClick(View it) {
        int i = SelectLanguageActivity.initFlag;
        SelectLanguageActivity activity = this.activity;

        // The event value is the code chosen at tap time with a prefix, e.g. selectedLanguage "en"
        // gives "next_en".
        String lang = "next_" + activity.selectedLanguage;
        class__2.logEvent("name", lang, "select_language_click");
        if (this.expectedLanguage.equals(activity.selectedLanguage)) {
            String savedLang = prefs.decodeString("app_lang");
            // Null and empty both count as no saved language, so either takes the example-screen
            // route rather than a plain finish.
            if (savedLang == null || savedLang.length() == 0) {
                Intent intent = new Intent(activity, ProcessingExampleActivity.class);
                intent.putExtra("isForm", 1);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            activity.finish();
            return;
        }
        // The choice is persisted before either branch runs, so it is stored even though this
        // screen may finish right after.
        prefs.encode("app_lang", activity.selectedLanguage);

        // Mode 1 updates the app context to a Locale built from the selected code, and
        // LocaleChangeCallback applies it once that is done. Any other mode opens
        // ProcessingExampleActivity and closes this screen.
        if (this.mode == 1) {
            // Built from the bare code only, e.g. "fr" gives a locale with language fr and no
            // country.
            Locale locale = new Locale(activity.selectedLanguage);

            LanguageUtils.updateAppContextLanguage(locale, new LocaleChangeCallback(activity));

        } else {
            Intent intent = new Intent(activity, ProcessingExampleActivity.class);
            intent.putExtra("isForm", 1);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
