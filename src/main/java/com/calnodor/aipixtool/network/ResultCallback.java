package com.calnodor.aipixtool.network;

/**
 * Receives the outcome of one query: either the parsed body, or an error code with a message.
 */
public interface ResultCallback<T> {

    /**
     * 请求成功回调
     *
     * @param data 返回的数据
     */
    void onSuccess(T data);

    /**
     * 请求失败回调
     *
     * @param errorCode 错误码
     * @param errorMessage 错误提示
     */
    void onFailure(int errorCode, String errorMessage);

}
