package app.guide;

import android.view.View;

/**
 * GuideItem 是一个用于封装引导视图项的类。
 *
 * 此类用于为应用中的引导视图项添加配置选项和点击监听器。
 */
public final class GuideItem {

    /**
     * 引导配置选项。
     */
    public GuideOptions config;

    /**
     * 引导视图项的点击监听器。
     */
    public View.OnClickListener onClickListener;

}
