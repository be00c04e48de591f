/*
 * Maps int keys to values in parallel arrays kept sorted by key. Lookups go through
 * return__2.this__3, whose result the code reads as an index when the key is found and as the
 * complement of the insertion point otherwise. Deletions leave DELETED markers that gc compacts,
 * and size, keyAt, valueAt and toString call gc first. append adds a fast path for keys that
 * arrive in rising order and falls back to the sorted insert in put otherwise.
 */
package app.sparse;

import androidx.activity.return__2;

public final class SparseArrayCompat<E> implements Cloneable {
    public static final Object DELETED = new Object();
    /**
     * Stays true after a put revives a tombstoned slot; only gc resets it.
     */
    public boolean garbage = false;
    /**
     * Counts used slots, tombstones included, until gc runs.
     */
    public int size;
    public int[] keys;
    public Object[] values;

    /**
     * The loop below picks 52 (n = 6), the smallest 2^n - 12 of at least 40, so both arrays start
     * with 52 / 4 = 13 slots.
     */
    public SparseArrayCompat() {
        // Smallest allocation of the form 2^n - 12 bytes that holds 40 bytes
        int i = 4;
        while (true) {
            if (i >= 32) {
                i = 40;
                break;
            }
            int bytes = (1 << i) - 12;
            if (40 <= bytes) {
                i = bytes;
                break;
            }
            i++;
        }
        int capacity = i / 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    /**
     * Keeps live entries in their original order. Example: [DELETED, a] becomes [a, null] with
     * size 1. A DELETED marker after the last live entry, as in [a, DELETED], stays in the array
     * but lies beyond size.
     */
    public final void gc() {
        int count = this.size;
        int[] keyArray = this.keys;
        Object[] valueArray = this.values;
        int kept = 0;
        for (int i = 0; i < count; i++) {
            Object value = valueArray[i];
            if (value != DELETED) {
                if (i != kept) {
                    keyArray[kept] = keyArray[i];
                    valueArray[kept] = value;
                    valueArray[i] = null;
                }
                kept++;
            }
        }
        this.garbage = false;
        this.size = kept;
    }

    /**
     * Compacts first, so the count excludes deleted entries.
     */
    public final int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    /**
     * Callers must pass i below size(); compaction runs first, so i counts only live entries.
     */
    public final int keyAt(int i) {
        if (this.garbage) {
            gc();
        }
        return this.keys[i];
    }

    /**
     * Same indexing rule as keyAt: i counts live entries after compaction.
     */
    public final E valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return (E) this.values[i];
    }

    public final void put(int key, E e) {
        int index = return__2.this__3(this.size, key, this.keys);
        // A match overwrites the value, including a slot that held DELETED.
        if (index >= 0) {
            this.values[index] = e;
            return;
        }
        int insertAt = ~index;
        int count = this.size;
        if (insertAt < count) {
            Object[] valueArray = this.values;
            // Reusing the tombstone at the insertion point keeps the keys sorted, because its key
            // is the next larger key after the new one.
            if (valueArray[insertAt] == DELETED) {
                this.keys[insertAt] = key;
                valueArray[insertAt] = e;
                return;
            }
        }
        // Compacting only when full avoids a pass on every insert; after gc the entries have
        // moved, so the slot must be found again.
        if (this.garbage && count >= this.keys.length) {
            gc();
            insertAt = ~return__2.this__3(this.size, key, this.keys);
        }
        int currentSize = this.size;
        if (currentSize >= this.keys.length) {
            // Grow to the smallest allocation of the form 2^n - 12 bytes that fits
            int needed = (currentSize + 1) * 4;
            // Example: 13 full slots need 14 * 4 = 56 bytes. 52 is too small and 116 fits, so the
            // arrays grow to 116 / 4 = 29 slots.
            int n = 4;
            while (true) {
                if (n >= 32) {
                    n = needed;
                    break;
                }
                int bytes = (1 << n) - 12;
                if (needed <= bytes) {
                    n = bytes;
                    break;
                }
                n++;
            }
            int newCapacity = n / 4;
            int[] newKeys = new int[newCapacity];
            Object[] newValues = new Object[newCapacity];
            int[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        // Opens a gap at insertAt by moving the later entries one slot right; nothing moves for an
        // append at the end.
        int moved = this.size - insertAt;
        if (moved != 0) {
            int[] keyArray = this.keys;
            System.arraycopy(keyArray, insertAt, keyArray, insertAt + 1, moved);
            Object[] valueArray = this.values;
            System.arraycopy(valueArray, insertAt, valueArray, insertAt + 1, this.size - insertAt);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = e;
        this.size++;
    }

    /**
     * Fast path for a key larger than the last stored key: it is written at the end with no search
     * and no shifting. An equal or smaller key, or an empty array, is handled by put or by the
     * code below.
     */
    public final void append(int key, E e) {
        int count = this.size;
        if (count != 0 && key <= this.keys[count - 1]) {
            put(key, e);
            return;
        }
        // gc needs no new position here, because the entry always goes right after the last live
        // key, which is still smaller.
        if (this.garbage && count >= this.keys.length) {
            gc();
        }
        int currentSize = this.size;
        if (currentSize >= this.keys.length) {
            int needed = (currentSize + 1) * 4;
            int n = 4;
            while (true) {
                if (n >= 32) {
                    n = needed;
                    break;
                }
                int bytes = (1 << n) - 12;
                if (needed <= bytes) {
                    n = bytes;
                    break;
                }
                n++;
            }
            int newCapacity = n / 4;
            int[] newKeys = new int[newCapacity];
            Object[] newValues = new Object[newCapacity];
            int[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        // currentSize is read after any gc, so the entry lands just after the last live one.
        this.keys[currentSize] = key;
        this.values[currentSize] = e;
        this.size = currentSize + 1;
    }

    @Override
    public final SparseArrayCompat<E> clone() {
        try {
            // The arrays are cloned so that later puts on either copy do not affect the other.
            SparseArrayCompat<E> sparseArrayCompat = (SparseArrayCompat) super.clone();
            sparseArrayCompat.keys = (int[]) this.keys.clone();
            sparseArrayCompat.values = (Object[]) this.values.clone();
            return sparseArrayCompat;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tombstoned slot counts as missing, the same as a key that was never stored.
     */
    public final Object get(int key, Integer valueIfMissing) {
        int index = return__2.this__3(this.size, key, this.keys);
        if (index >= 0) {
            Object value = this.values[index];
            return value != DELETED ? value : valueIfMissing;
        }
        return valueIfMissing;
    }

    @Override
    public final String toString() {
        // Calling size() compacts first, so the loop visits live entries only.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            E valueAt = valueAt(i);
            // Prints a marker for a self-reference instead of recursing through its own toString.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
