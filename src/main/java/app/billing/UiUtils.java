package app.billing;

import android.content.Context;
import android.widget.Toast;

import com.calnodor.aipixtool.MyApp;

/**
 * UI 工具类，提供与 UI 相关的实用方法。
 */
public final class UiUtils {

    /**
     * 将 dp 值转换为像素值。
     *
     * @param dpValue 需要转换的 dp 值
     * @return 转换后的像素值
     */
    public static int dpToPx(float dpValue) {
        // 获取当前上下文
        Context context = MyApp.appContext;
        // 获取屏幕密度
        float density = context.getResources().getDisplayMetrics().density;
        // 根据屏幕密度计算像素值
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 显示短 Toast 消息。
     *
     * @param message 要显示的消息
     */
    public static void showToast(String message) {
        // 获取当前上下文
        Context context = MyApp.appContext;
        // 创建并显示 Toast
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
