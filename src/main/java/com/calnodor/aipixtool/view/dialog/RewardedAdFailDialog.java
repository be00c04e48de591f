/*
 * Shows a centred popup after a rewarded ad fails, with a message chosen by failureType and one
 * close view wired to a click listener built with this dialog. A ConfirmListener can be stored
 * through setOnClickConfirmListener.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import app.ads2.DialogClickListener;

public class RewardedAdFailDialog extends CenterPopupView {

    // 确定的回调接口
    public interface ConfirmListener {
        // 确定
        void onConfirm();
    }

    // 确定的回调对象
    public ConfirmListener confirmListener;
    // 失败的类型
    public int failureType;

    // 构造函数
    public RewardedAdFailDialog(Context context) {
        super(context);
    }

    // 带参数的构造函数
    public RewardedAdFailDialog(Activity activity, int failureType) {
        super(activity);
        this.failureType = failureType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c4;
    }

    // 确定的监听器
    public void setOnClickConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public final void onCreate() {
        // 初始化文本标签
        TextView firstTextView = (TextView) findViewById(R.id.z9);

        // 根据失败类型设置显示资源
        int messageId = R.string.a;
        // Type 1 selects R.string.ca and type 2 selects R.string.c_. Any other value, including
        // the 0 left by the single-argument constructor, keeps R.string.a.
        if (failureType == 1) {
            messageId = R.string.ca;
        } else if (failureType == 2) {
            messageId = R.string.c_;
        }
        firstTextView.setText(messageId);

        // 添加点击事件监听器
        View closeTextView = findViewById(R.id.fp);
        closeTextView.setOnClickListener(new DialogClickListener(this, 6));
    }
}
