package app.billing;

/**
 * 结果回调接口，用于处理操作结果的回调。
 */
public interface ResultCallback {
    /**
     * 当操作结果返回时调用。
     *
     * @param result 操作结果对象
     */
    void onResult(SubscriptionBean result);
}
