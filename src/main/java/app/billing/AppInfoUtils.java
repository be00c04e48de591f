/*
 * Reads device and package facts through Android system services: whether there is an active
 * network from ConnectivityManager, and the version code or name from the PackageManager entry for
 * this package. The first two methods use the static MyApp.appContext, so it must be set before
 * they are called, while getVersionName takes its context from the caller. Lookup failures are
 * swallowed and reported as a default value.
 */
package app.billing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnodor.aipixtool.MyApp;

/**
 * 应用信息工具类，提供网络状态检测和应用版本信息的获取功能。
 */
public final class AppInfoUtils {

    /**
     * 检查网络是否可用。
     *
     * @return 如果网络可用返回 true，否则返回 false。
     */
    public static boolean isNetworkAvailable() {
        // Only a null active network counts as unavailable, so a network that exists but is not
        // yet connected still returns true.
        Context context = MyApp.appContext;
        // 获取 ConnectivityManager 对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取当前网络信息
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // 如果网络信息不为空，则表示网络可用
        return activeNetworkInfo != null;
    }

    /**
     * 获取应用的版本代码。
     *
     * @return 应用的版本代码。
     */
    public static int getVersionCode() {
        Context context = MyApp.appContext;
        PackageManager packageManager = context.getPackageManager();
        // Stays 0 if the package lookup throws, so callers receive 0 instead of an exception.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 忽略异常
        }
        return versionCode;
    }

    /**
     * 获取应用的版本名称。
     *
     * @param context 上下文。
     * @return 应用的版本名称。
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays null when the lookup throws NameNotFoundException, so callers must handle a null
        // name.
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 忽略异常
        }
        return versionName;
    }
}
