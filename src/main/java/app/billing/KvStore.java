/*
 * Reads and writes values in the default MMKV instance. Whenever getRootDir returns null, it first
 * initializes MMKV in an "mmkv" folder under the app's files directory, so callers never need to
 * initialize it themselves.
 */
package app.billing;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.calnodor.aipixtool.MyApp;

public final class KvStore {

    // 保存布尔类型的值
    public static void putBoolean(String key, boolean value) {
        if (MMKV.getRootDir() == null) {
            initMMKV();
        }
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void initMMKV() {
        MMKV.initialize(MyApp.appContext, MyApp.appContext.getFilesDir().getAbsolutePath() + "/mmkv", new androidx.activity.class__2(), MMKVLogLevel.LevelInfo);
    }

    // 获取布尔类型的值
    public static boolean getBoolean2(String key) {
        if (MMKV.getRootDir() == null) {
            initMMKV();
        }
        // A missing key reads as false here, and as an empty string in getString2.
        return MMKV.defaultMMKV().getBoolean(key, false);
    }

    public static String getString2(String key) {
        if (MMKV.getRootDir() == null) {
            initMMKV();
        }
        return MMKV.defaultMMKV().getString(key, "");
    }

}
