/*
 * Two-outcome callback that InterstitialManager.show uses to report success or failure.
 */
package app.callback;

public interface ResultListener {
    void onSuccess();
    void onFailure();
}
