/*
 * Shows a centred two-option picker, with a left and a right choice plus close and confirm
 * controls. onCreate looks up each option's container, label and selection marker. The same six
 * views go to both option click listeners, so a tap on either side gives its handler access to
 * both sides. The f8 and fo views get listeners built with this dialog. A SelectionCallback can be
 * stored in the public callback field through setCallback, and defaultAge starts at 5.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import adapter.drag.ClickHandler;
import app.ads2.DialogClickListener;
import app.ui.listeners.OlderYoungerResetClickListener;
import app.ui.listeners.OlderYoungerSelectClickListener;

public class OlderYoungerSelectDialog extends CenterPopupView {
    // 宿主 Activity
    public final Activity activity;
    // 回调对象
    public SelectionCallback callback;

    // 选择的回调接口
    public interface SelectionCallback {
    }

    // 构造方法, 传递 Activity 引用
    public OlderYoungerSelectDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public static final int defaultCode = 0;

    public int defaultAge = 5;

    @Override
    public final void onCreate() {
        // 初始化控件
        ImageView closeTextView = (ImageView) findViewById(R.id.f8);
        ConstraintLayout leftClick = (ConstraintLayout) findViewById(R.id.cm);
        ImageView leftImageView = (ImageView) findViewById(R.id.cl);
        TextView leftTextView = (TextView) findViewById(R.id.cn);
        ImageView leftSelectedImageView = (ImageView) findViewById(R.id.ck);
        ConstraintLayout rightClick = (ConstraintLayout) findViewById(R.id.qm);
        ImageView rightImageView = (ImageView) findViewById(R.id.ql);
        TextView rightTextView = (TextView) findViewById(R.id.qn);
        ImageView rightSelectedImageView = (ImageView) findViewById(R.id.qk);

        TextView createPlanAgreementTextView = (TextView) findViewById(R.id.fo);

        // 为左侧图层添加点击事件监听器
        OlderYoungerResetClickListener leftClickListener = new OlderYoungerResetClickListener(this, leftClick, leftTextView, leftSelectedImageView, rightClick, rightTextView, rightSelectedImageView);
        leftClick.setOnClickListener(leftClickListener);

        // 为右侧图层添加点击事件监听器
        OlderYoungerSelectClickListener rightClickListener = new OlderYoungerSelectClickListener(this, leftClick, leftTextView, leftSelectedImageView, rightClick, rightTextView, rightSelectedImageView);
        rightClick.setOnClickListener(rightClickListener);

        // 添加点击事件监听器
        closeTextView.setOnClickListener(new ClickHandler(this, 7));

        createPlanAgreementTextView.setOnClickListener(new DialogClickListener(this, 5));
    }

    // 引入自定义布局的方法
    @Override
    public int getImplLayoutId() {
        return R.layout.c2;
    }

    // 设置对话框选择结果的回调监听器
    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }
}
