package app.billing;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.CardSweepAnimationTask;
/**
 * ViewHolderLayouts 类持有两个布局，并通过 Handler 在收到消息后向 LinearLayout 投递任务。
 */
public final class ViewHolderLayouts {

    // RelativeLayout 布局
    public RelativeLayout relativeLayout;

    // LinearLayout 布局，消息任务在其上投递
    public LinearLayout linearLayout;

    /**
     * Handler 用于处理 what 为 100 的消息。
     */
    public final Handler handler = new Handler() {
        // Handler() binds to the looper of the constructing thread, so this class must be created
        // on a thread that has one.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 收到 what 为 100 的消息时，在 LinearLayout 上投递任务
            if (msg.what == 100) {
                // linearLayout must be set before message 100 arrives.
                linearLayout.post(new CardSweepAnimationTask(ViewHolderLayouts.this, 11));
            }
        }
    };
}
