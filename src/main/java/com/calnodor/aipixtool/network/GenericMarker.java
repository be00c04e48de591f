package com.calnodor.aipixtool.network;

/**
 * Receives the finished work of APImageWorkerManager.addWorker: the result row, or the failure
 * code, message and task id.
 */
public interface GenericMarker<T> {
    void onSuccess(T t);

    void onFailure(int code, String message, String pathOrigin);
}
