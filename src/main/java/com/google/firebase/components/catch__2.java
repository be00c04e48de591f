/*
 * A Provider whose get result depends only on the int passed at construction.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

/**
 * Provider：0 返回 OptionalProvider.do__4()，否则返回空 Set
 */
public final class catch__2 implements Provider {
    public final int do__4;

    public catch__2(int kind) {
        this.do__4 = kind;
    }

    @Override
    public final Object get() {
        // Kind 0 delegates to OptionalProvider.do__4(). Any other kind returns
        // Collections.emptySet(), which is immutable.
        switch (this.do__4) {
            case 0:
                return OptionalProvider.do__4();
            default:
                return Collections.emptySet();
        }
    }
}
