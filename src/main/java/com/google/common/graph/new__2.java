/*
 * A Function that forwards apply to one of two static graph helpers, chosen by the kind fixed at
 * construction.
 */
package com.google.common.graph;

import com.google.common.base.Function;

/**
 * 按 case__3 分派到对应的图辅助方法。
 */
public final class new__2 implements Function {
    public final int case__3;
    public final Object else__3;

    public new__2(Object target, int kind) {
        this.case__3 = kind;
        this.else__3 = target;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 passes the uncast target to DirectedGraphConnections. Any other kind casts it to
        // Network for ImmutableNetwork.
        switch (this.case__3) {
            case 0:
                return DirectedGraphConnections.for__4(this.else__3, input);
            default:
                return ImmutableNetwork.if__4((Network) this.else__3, input);
        }
    }
}
