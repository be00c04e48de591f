/*
 * Lets an object hand out its items as a FlowSource through asFlowable.
 */
package app.reactive;

import flow.FlowSource;

public interface FlowableProvider<T> {
    FlowSource<T> asFlowable();
}
