/*
 * A ComponentFactory that sends create to one of two static creation methods, chosen by the kind
 * given at construction.
 */
package com.google.firebase.components;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

/**
 * 按 do__4 分派到对应的组件创建方法。
 */
public final class for__2 implements ComponentFactory {
    public final int do__4;
    public final Object if__4;

    public for__2(Object target, int kind) {
        this.do__4 = kind;
        this.if__4 = target;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kind 0 passes the uncast target to Component.if__4. Any other kind casts it to Qualified
        // for RemoteConfigRegistrar.
        switch (this.do__4) {
            case 0:
                return Component.if__4(this.if__4, componentContainer);
            default:
                return RemoteConfigRegistrar.do__4((Qualified) this.if__4, componentContainer);
        }
    }
}
