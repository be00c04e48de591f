/*
 * Shows a centred failure popup for a processing error. onCreate records the error code in the
 * default MMKV store under processingFailureCode, replacing any earlier value, and then chooses
 * the message text from that code. Three views get click listeners built with this dialog. A
 * ContinueListener can be registered through setOnClickContinueListener. The title, message, tag
 * and retry label ids passed in are kept in final fields, and the only constructor sets
 * autoDismiss to true.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.R;

import adapter.drag.ClickHandler;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogButtonClickListener;

public class ProcessingFailureDialog extends CenterPopupView {

    // 继续处理的回调接口
    public interface ContinueListener {
        // 继续处理
        void onContinue();
    }

    // 宿主Activity
    public final Activity activity;
    public final int titleId;
    public final int messageId;
    public final String tag;
    public final boolean autoDismiss;
    public final int retryLabelId;
    // 处理失败的错误码
    public final int errorCode;
    // 继续处理的回调对象
    public ContinueListener continueListener;

    // 构造函数
    public ProcessingFailureDialog(Activity activity, int titleId, int messageId, String tag, int retryLabelId, int errorCode) {
        super(activity);
        this.activity = activity;
        this.titleId = titleId;
        this.messageId = messageId;
        this.tag = tag;
        this.autoDismiss = true;
        this.retryLabelId = retryLabelId;
        this.errorCode = errorCode;
    }

    public static final int defaultCode = 0;

    @Override
    public final void onCreate() {
        // 初始化控件
        TextView firstTextView = (TextView) findViewById(R.id.z9);

        // 保存当前失败码
        MMKV mmkv = MMKV.defaultMMKV();
        // The code is written each time onCreate runs, so the stored value always belongs to the
        // most recently created failure dialog.
        mmkv.encode("processingFailureCode", errorCode);

        // 根据失败码选择提示文本
        int failMessageId = R.string.fm;
        // Only error code 4 selects R.string.fm. Every other code, including 0 and negative
        // values, shows R.string.fn.
        if (errorCode == 4) {
            failMessageId = R.string.fm;
        } else {
            failMessageId = R.string.fn;
        }
        firstTextView.setText(failMessageId);

        // 添加点击事件监听器
        View closeIcon = findViewById(R.id.f8);
        closeIcon.setOnClickListener(new ActionClickListener(this, 4));

        View confirmButton = findViewById(R.id.gd);
        confirmButton.setOnClickListener(new DialogButtonClickListener(this, 5));

        View retainTextView = findViewById(R.id.eg);
        retainTextView.setOnClickListener(new ClickHandler(this, 8));
    }

    // 引入自定义对话框布局
    @Override
    public int getImplLayoutId() {
        return R.layout.c3;
    }

    // 设置继续处理的回调监听器
    public void setOnClickContinueListener(ContinueListener listener) {
        this.continueListener = listener;
    }
}
