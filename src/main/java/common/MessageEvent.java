/*
 * A one-field message posted over EventBus, where subscribers compare code against the numbers
 * above; productId stays null unless a sender sets it after construction.
 */
package common;

/**
 * The app's EventBus message: code picks the event (100000 vault list changed, 100001 go to vault tab, 100002 picker
 * closed, 100004 crop shown, 100005 subscribed, 100006 recreate, 100007 diamonds bought, 100008 balance changed,
 * 1000001..1000003 processing events); productId names the diamond pack bought (100007).
 */
public class MessageEvent {
    public int code;
    public String productId;

    public MessageEvent(int code) {
        this.code = code;
    }
}
