/*
 * Callbacks for an ad's lifecycle: cancel, percent progress, loaded and failed.
 */
package app.callback;

public interface AdListener {
    void onCancel();
    void onProgress(int percent);
    void onLoaded();
    void onFailed();
}
