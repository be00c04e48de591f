/*
 * Reports how one processing job ended: onSuccess carries the result, onError a code, message and
 * task id.
 */
package callback;

/**
 * Outcome of one processing job: the result, or an error code with a message and the task id the
 * error belongs to. The poll timers, the worker and the work manager all report through it.
 */
public interface ProcessCallback<T> {

    void onSuccess(T result);

    void onError(int code, String message, String taskId);
}
