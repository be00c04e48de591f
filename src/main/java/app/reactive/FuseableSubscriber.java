/*
 * Merges the fuseable queue contract with UpstreamSubscription in one type and adds no members.
 */
package app.reactive;

import streams.UpstreamSubscription;

public interface FuseableSubscriber<T> extends FuseableQueue<T>, UpstreamSubscription {
}
