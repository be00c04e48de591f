package app.billing;

/**
 * 触摸偏移量保持者类。
 * 用于存储触摸偏移量。
 */
public final class TouchOffsetHolder {

    /**
     * 触摸偏移量。
     * 表示触摸点相对于视图起始边距的偏移量。
     */
    public static int touchOffset = 0;

}
