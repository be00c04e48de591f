/*
 * A Function that forwards apply to one of two static graph helpers, chosen by the kind fixed at
 * construction. It passes along the stored target and the input.
 */
package com.google.common.graph;

import com.google.common.base.Function;

/**
 * 按 case__3 分派到对应的图辅助方法。
 */
public final class do__2 implements Function {
    public final int case__3;
    public final Object else__3;

    public do__2(Object target, int kind) {
        this.case__3 = kind;
        this.else__3 = target;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 casts the target to AbstractBaseGraph$2. Every other kind goes to
        // DirectedGraphConnections.if__4 with the target uncast.
        switch (this.case__3) {
            case 0:
                return AbstractBaseGraph$2.do__4((AbstractBaseGraph$2) this.else__3, input);
            default:
                return DirectedGraphConnections.if__4(this.else__3, input);
        }
    }
}
