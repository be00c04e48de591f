/*
 * Wraps a ProcessListener as a TaskCallback, so handleWorkInfo can cast it back and notify that
 * listener.
 */
package com.belralin.aipixtool.network;

import listeners.ProcessListener;

public final class TaskCallbackHolder implements APImageWorkerManager.TaskCallback {
    public final ProcessListener listener;

    public TaskCallbackHolder(ProcessListener listener) {
        this.listener = listener;
    }
}
