/*
 * A subscriber that can also be offered an item through tryOnNext, which returns a boolean.
 */
package app.reactive;

import flow.FlowSubscriber;

public interface ConditionalSubscriber<T> extends FlowSubscriber<T> {
    boolean tryOnNext(T t);
}
