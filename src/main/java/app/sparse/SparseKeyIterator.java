/*
 * Walks the keys of a SparseArrayCompat by position, from 0 up to size(). Both hasNext and nextInt
 * go through methods that compact pending deletions first, so only live keys are produced. index
 * counts the keys already returned.
 */
package app.sparse;

import kotlin.collections.IntIterator;

public final class SparseKeyIterator extends IntIterator {
    public int index;
    public final SparseArrayCompat<Object> array;

    public SparseKeyIterator(SparseArrayCompat<Object> sparseArrayCompat) {
        this.array = sparseArrayCompat;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.size();
    }

    /**
     * Returns the key at the current position and advances; it does not check hasNext itself.
     */
    @Override
    public final int nextInt() {
        SparseArrayCompat<Object> sparseArrayCompat = this.array;
        int i = this.index;
        this.index = i + 1;
        return sparseArrayCompat.keyAt(i);
    }
}
