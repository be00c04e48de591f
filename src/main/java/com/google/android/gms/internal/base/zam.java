/*
 * An ArrayPool whose superclass is constructed with the fixed value 10.
 */
package com.google.android.gms.internal.base;

import app.sparse.ArrayPool;

public final class zam extends ArrayPool {
    public zam() {
        super(10);
    }
}
