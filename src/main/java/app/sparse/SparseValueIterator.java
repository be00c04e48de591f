/*
 * Returns the values of a SparseArrayCompat by position, from 0 up to size(). size and valueAt
 * compact deleted entries first, so every value returned is live. index holds the position of the
 * next value.
 */
package app.sparse;

import java.util.Iterator;
import app.marker.Marker;

public final class SparseValueIterator implements Iterator<Object>, Marker {
    public int index;
    public final SparseArrayCompat<Object> array;

    public SparseValueIterator(SparseArrayCompat<Object> sparseArrayCompat) {
        this.array = sparseArrayCompat;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.size();
    }

    @Override
    public final Object next() {
        int i = this.index;
        this.index = i + 1;
        return this.array.valueAt(i);
    }

    /**
     * Always throws, which leaves changes to the array's own methods.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
