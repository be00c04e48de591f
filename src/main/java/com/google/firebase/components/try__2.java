/*
 * A Provider whose get forwards the stored target to one of two static methods, chosen by the kind
 * fixed at construction.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * 按 do__4 分派到对应的 Provider 实现。
 */
public final class try__2 implements Provider {
    public final int do__4;
    public final Object if__4;

    public try__2(Object target, int kind) {
        this.do__4 = kind;
        this.if__4 = target;
    }

    @Override
    public final Object get() {
        // Kind 0 casts the target to String for ComponentDiscovery. Any other kind casts it to
        // ComponentRegistrar for ComponentRuntime.Builder.
        switch (this.do__4) {
            case 0:
                return ComponentDiscovery.do__4((String) this.if__4);
            default:
                return ComponentRuntime.Builder.do__4((ComponentRegistrar) this.if__4);
        }
    }
}
