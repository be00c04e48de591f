/*
 * A Runnable that holds a kind and two arguments and, when run, hands both arguments to one static
 * method. Kind 0 selects ComponentRuntime and any other kind selects EventBus.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * 按 case__3 分派执行：0 交给 ComponentRuntime，否则交给 EventBus。
 */
public final class goto__2 implements Runnable {
    public final int case__3;
    public final Object else__3;
    public final Object goto__3;

    public goto__2(int kind, Object first, Object second) {
        this.case__3 = kind;
        this.else__3 = first;
        this.goto__3 = second;
    }

    @Override
    public final void run() {
        // All fields are final, so reading them into locals first only shortens the casts below.
        int kind = this.case__3;
        Object second = this.goto__3;
        Object first = this.else__3;
        switch (kind) {
            case 0:
                // The first argument must be a LazySet and the second a Provider, or the cast
                // throws.
                ComponentRuntime.for__4((LazySet) first, (Provider) second);
                return;
            default:
                // In this branch the first argument must be a Map.Entry and the second an Event.
                EventBus.do__4((Map.Entry) first, (Event) second);
                return;
        }
    }
}
