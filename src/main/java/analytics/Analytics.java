/*
 * Gathers every analytics event of the app behind static methods, so call sites pass only an event
 * name and a few strings. All paths end in logEvent, which writes one debug log line and builds
 * one AdjustEvent. click and poll are the two bundle shapes most helpers reuse, which keeps the
 * parameter keys "name" and "type" the same across screens. Numeric function types are stored as
 * strings, since every bundle value becomes text on its way to Adjust anyway.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * The app's analytics facade. The calnodor code named it kotlin.reflect.throw__2, the belralin code analytics.*: it
 * lives here because a class in kotlin.* can't be declared from Kotlin and isn't loaded into
 * Robolectric's sandbox (it fails with a LinkageError on android.os.Bundle). Every event goes to android.util.Log and to Adjust as an event whose token is
 * the event name, with the bundle's entries as callback parameters. Nothing else is touched.
 *
 * Click loggers take the tapped control's name and send "<screen>_click" with the parameter
 * "name", the same shape the call sites build by hand for logEvent(Bundle, String).
 */
public final class Analytics {

    public static final String TAG = "Analytics";

    /**
     * No instances are made; the class only holds static methods.
     */
    private Analytics() {
    }

    // Logs one event. A null bundle is sent without parameters.
    public static void logEvent(Bundle bundle, String event) {
        // Logs the event name followed by the bundle's own text form, or "{}" when bundle is null.
        Log.d(TAG, event + " " + (bundle == null ? "{}" : bundle.toString()));
        AdjustEvent adjustEvent = new AdjustEvent(event);
        if (bundle != null) {
            // Every entry becomes a callback parameter whose value is String.valueOf of the stored
            // object: a null value is sent as the text "null" and a number as its decimal text.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                adjustEvent.addCallbackParameter(key, String.valueOf(value));
            }
        }
        // One trackEvent per logEvent call; nothing is batched or deduplicated here, so two calls
        // send two events.
        Adjust.trackEvent(adjustEvent);
    }

    // Builds a bundle holding name and sends it as event.
    private static void click(String event, String name) {
        // A fresh bundle is made for each call, so parameters never carry over from one event to
        // the next.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        logEvent(bundle, event);
    }

    // SubscriptionActivity
    public static void subscriptionClick(String name) {
        click("subscription_click", name);
    }

    // A subscription purchase that failed or was not completed
    public static void subscribeFailure() {
        // Events without details still pass an empty bundle, so they carry no callback parameters
        // and are logged with the empty bundle's text rather than "{}".
        logEvent(new Bundle(), "subscribe_failure");
    }

    // UpgradedProcessingFailureDialog / UpgradedFunctionTipsDialog
    public static void upgradeDialogClick(String name) {
        click("upgrade_dialog_click", name);
    }

    // AfterAdOrSubscriptionDialog
    public static void adOrSubscriptionDialogClick(String name) {
        click("ad_or_subscription_dialog_click", name);
    }

    // ResultShowActivity
    public static void afterFunctionResultClick(String name) {
        click("after_function_result_click", name);
    }

    // AfterProcessingActivity and its template list
    public static void afterProcessingClick(String name) {
        click("after_processing_click", name);
    }

    // PictureBeingProcessedActivity / UpgradedBeingProcessedActivity
    public static void beingProcessedClick(String name) {
        click("being_processed_click", name);
    }

    // CropPictureActivity
    public static void cropPictureClick(String name) {
        click("crop_picture_click", name);
    }

    // PurchaseActivity (diamond shop)
    public static void diamondBuyClick(String name) {
        click("diamond_buy_click", name);
    }

    // EliminateObjectsActivity
    public static void eliminateObjectsClick(String name) {
        click("eliminate_objects_click", name);
    }

    // GuideActivity and its pages
    public static void guideClick(String name) {
        click("guide_click", name);
    }

    // PermissionsActivity and the permission request
    public static void permissionsApplyForClick(String name) {
        click("permissions_apply_for_click", name);
    }

    // PictureShowActivity
    public static void pictureShowClick(String name) {
        click("picture_show_activity_click", name);
    }

    // ProAfterProcessingActivity and its function grid
    public static void proAfterProcessingClick(String name) {
        click("pro_after_processing_click", name);
    }

    // SelectPictureActivity
    public static void selectPictureClick(String name) {
        click("select_picture_click", name);
    }

    // ShareActivity
    public static void sharePageClick(String name) {
        click("share_page_click", name);
    }

    // StrongboxFragment (vault)
    public static void strongboxClick(String name) {
        click("strongbox_click", name);
    }

    // Outcome of a rewarded ad for a function type: result is "receive_award" or "no_award".
    public static void adRewardResult(int type, String screen, String adType, String result) {
        Bundle bundle = new Bundle();
        // The type is stored as text, e.g. 38 becomes "38", in the same form the poll events use.
        bundle.putString("type", String.valueOf(type));
        bundle.putString("screen", screen);
        bundle.putString("ad_type", adType);
        // The outcome goes under "name", the key click events use for the control, so one
        // parameter holds the main value of each event.
        bundle.putString("name", result);
        logEvent(bundle, "ad_reward_result");
    }

    // A rewarded ad of adType went on screen for a function type.
    public static void adShow(int type, String adType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(type));
        bundle.putString("ad_type", adType);
        logEvent(bundle, "ad_show");
    }

    // Why an ad failed, as "code/message".
    public static void adFailureReason(String reason) {
        // Reuses the click shape: the failure text travels as the "name" parameter of
        // "ad_failure_reason".
        click("ad_failure_reason", reason);
    }

    // An ad request was sent.
    public static void adRequest() {
        logEvent(new Bundle(), "ad_request");
    }

    // An ad finished with its reward.
    public static void adSuccess() {
        logEvent(new Bundle(), "ad_success");
    }

    // An ad failed to load, to show, or ended without reward.
    public static void adFailure() {
        logEvent(new Bundle(), "ad_failure");
    }

    // The user earned an ad's reward.
    public static void adRewarded() {
        logEvent(new Bundle(), "ad_rewarded");
    }

    // Task submission polling result for a function type.
    public static void sdTaskPoll(int type, String message) {
        poll("sd_task_poll", type, message);
    }

    // Lock query polling result.
    public static void sdLockPoll(int type, String message) {
        poll("sd_lock_poll", type, message);
    }

    // Result query polling result.
    public static void sdResultPoll(int type, String message) {
        poll("sd_result_poll", type, message);
    }

    /**
     * Shared by the three polling events: the function type goes under "type" and the poll message
     * under "name".
     */
    private static void poll(String event, int type, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(type));
        bundle.putString("name", message);
        logEvent(bundle, event);
    }
}
