package app.billing;

import android.content.Context;
import android.widget.Toast;

import com.belralin.aipixtool.R;

/**
 * Toast 运行任务类，用于在特定的上下文中显示 Toast 消息。
 */
public final class ToastRunnable implements Runnable {

    // 消息结果代码
    public final int resultCode;
    // 运行上下文
    public final Context context;

    /**
     * 构造函数，初始化 Toast 运行任务所需的参数。
     *
     * @param context 运行上下文
     * @param resultCode 消息结果代码
     */
    public ToastRunnable(Context context, int resultCode) {
        this.resultCode = resultCode;
        this.context = context;
    }

    /**
     * Shows a Toast, so this must run on a thread with a Looper, normally the main thread.
     */
    @Override
    public void run() {
        // 根据结果代码显示不同的 Toast 消息
        switch (resultCode) {
            // Only code 0 shows dl. Every other code, including negative ones, shows dk.
            case 0:
                Toast.makeText(context, context.getString(R.string.dl), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, context.getString(R.string.dk), Toast.LENGTH_SHORT).show();
        }
    }
}
