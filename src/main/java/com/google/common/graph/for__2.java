/*
 * A Function that forwards apply, together with the stored target and the input, to one of three
 * static graph helpers selected by an int fixed at construction.
 */
package com.google.common.graph;

import com.google.common.base.Function;

/**
 * 按 case__3 分派到对应的图辅助方法。
 */
public final class for__2 implements Function {
    public final int case__3;
    public final Object else__3;

    public for__2(Object target, int kind) {
        this.case__3 = kind;
        this.else__3 = target;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 goes to AbstractBaseGraph$2 and kind 1 to UndirectedGraphConnections. Any other
        // value casts the target to Network for ImmutableNetwork.
        switch (this.case__3) {
            case 0:
                return AbstractBaseGraph$2.for__4((AbstractBaseGraph$2) this.else__3, input);
            case 1:
                return UndirectedGraphConnections.do__4(this.else__3, input);
            default:
                return ImmutableNetwork.for__4((Network) this.else__3, input);
        }
    }
}
