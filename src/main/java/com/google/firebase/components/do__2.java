/*
 * A ComponentFactory that builds a component by forwarding the stored target and the container to
 * one of three static creation methods. The method is chosen by the kind fixed at construction.
 */
package com.google.firebase.components;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

/**
 * 按 do__4 分派到对应的组件创建方法。
 */
public final class do__2 implements ComponentFactory {
    public final int do__4;
    public final Object if__4;

    public do__2(Object target, int kind) {
        this.do__4 = kind;
        this.if__4 = target;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kinds 0 and 1 go to Component with the target uncast. Any other kind casts the target to
        // Qualified for DefaultHeartBeatController.
        switch (this.do__4) {
            case 0:
                return Component.new__4(this.if__4, componentContainer);
            case 1:
                return Component.for__4(this.if__4, componentContainer);
            default:
                return DefaultHeartBeatController.new__4((Qualified) this.if__4, componentContainer);
        }
    }
}
