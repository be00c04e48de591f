/*
 * Maps long keys to values in two parallel arrays kept sorted by key. Lookups go through
 * return__2.break__3, whose result the code reads as a slot index when the key is found and as the
 * bitwise complement of the insertion point otherwise. Removal is lazy: delete writes a DELETED
 * marker and sets garbage, and gc later packs the live entries to the front. size, keyAt, valueAt
 * and toString run gc first, so their indexes count only live entries. put, get and delete search
 * over this.size, which includes the markers.
 */
package app.sparse;

import androidx.activity.return__2;

public final class LongSparseArrayCompat<E> implements Cloneable {
    /**
     * The marker that delete writes into values; every check compares against it by identity.
     */
    public static final Object DELETED = new Object();
    /**
     * Set by delete and cleared only by gc and clear, so it can stay true after put revives a
     * deleted slot.
     */
    public boolean garbage;
    /**
     * Number of used slots, including DELETED slots until gc runs.
     */
    public int size;
    public long[] keys;
    public Object[] values;

    /**
     * A capacity of 10 needs 80 bytes. The smallest 2^n - 12 of at least 80 is 116 (n = 7), so
     * this gives 116 / 8 = 14 slots.
     */
    public LongSparseArrayCompat() {
        this(10);
    }

    public LongSparseArrayCompat(int initialCapacity) {
        this.garbage = false;
        if (initialCapacity != 0) {
            // Smallest allocation of the form 2^n - 12 bytes that fits
            int needed = initialCapacity * 8;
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
            int capacity = n / 8;
            this.keys = new long[capacity];
            this.values = new Object[capacity];
            return;
        }
        // With zero capacity, both arrays come from fields of return__2 instead of being allocated
        // here.
        this.keys = return__2.else__3;
        this.values = return__2.goto__3;
    }

    /**
     * Moves each live entry down to the next kept position, which keeps the key order, and nulls
     * the slot it left. Example: values [a, DELETED, b] become [a, b, null] with size 2.
     */
    public final void gc() {
        int count = this.size;
        long[] keyArray = this.keys;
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
     * Nulls each used value slot but leaves the keys; a size of 0 makes the old keys unreachable.
     */
    public final void clear() {
        int count = this.size;
        Object[] valueArray = this.values;
        for (int i = 0; i < count; i++) {
            valueArray[i] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    public final void put(long key, E e) {
        int index = return__2.break__3(this.keys, this.size, key);
        // The key already exists, even if its slot holds DELETED. It is overwritten in place,
        // which also revives a deleted entry.
        if (index >= 0) {
            this.values[index] = e;
            return;
        }
        int insertAt = ~index;
        int count = this.size;
        if (insertAt < count) {
            Object[] valueArray = this.values;
            // The insertion point holds a tombstone. Its key is larger than the new key and its
            // left neighbour is smaller, so writing the new key there keeps the array sorted
            // without any shifting.
            if (valueArray[insertAt] == DELETED) {
                this.keys[insertAt] = key;
                valueArray[insertAt] = e;
                return;
            }
        }
        // If the arrays are full and tombstones may exist, compact them first to make room. The
        // insertion point must be searched again because gc moves entries down.
        if (this.garbage && count >= this.keys.length) {
            gc();
            insertAt = ~return__2.break__3(this.keys, this.size, key);
        }
        int currentSize = this.size;
        if (currentSize >= this.keys.length) {
            // Example: 14 full slots need 15 * 8 = 120 bytes. 116 is too small and 244 fits, so
            // the arrays grow to 244 / 8 = 30 slots.
            int needed = (currentSize + 1) * 8;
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
            int newCapacity = n / 8;
            long[] newKeys = new long[newCapacity];
            Object[] newValues = new Object[newCapacity];
            long[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        // Shift the tail right by one to open insertAt; nothing moves when the entry goes at the
        // end.
        int moved = this.size - insertAt;
        if (moved != 0) {
            long[] keyArray = this.keys;
            System.arraycopy(keyArray, insertAt, keyArray, insertAt + 1, moved);
            Object[] valueArray = this.values;
            System.arraycopy(valueArray, insertAt, valueArray, insertAt + 1, this.size - insertAt);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = e;
        this.size++;
    }

    public final void delete(long key) {
        Object value;
        int index = return__2.break__3(this.keys, this.size, key);
        // A missing or already-deleted key leaves both the values and the garbage flag unchanged.
        if (index < 0 || (value = this.values[index]) == DELETED) {
            return;
        }
        // Removal is lazy: size does not drop until gc compacts the arrays.
        this.values[index] = DELETED;
        this.garbage = true;
    }

    public final int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    public final long keyAt(int i) {
        if (this.garbage) {
            gc();
        }
        return this.keys[i];
    }

    public final E valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return (E) this.values[i];
    }

    @Override
    public final LongSparseArrayCompat<E> clone() {
        // Copies the fields, then clones both arrays so the copy does not share storage with this
        // instance. The stored values themselves are shared.
        try {
            LongSparseArrayCompat<E> longSparseArrayCompat = (LongSparseArrayCompat) super.clone();
            longSparseArrayCompat.keys = (long[]) this.keys.clone();
            longSparseArrayCompat.values = (Object[]) this.values.clone();
            return longSparseArrayCompat;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns valueIfMissing both when the key was never stored and when its slot holds DELETED.
     */
    public final Object get(long key, Long valueIfMissing) {
        Object value;
        int index = return__2.break__3(this.keys, this.size, key);
        return (index < 0 || (value = this.values[index]) == DELETED) ? valueIfMissing : value;
    }

    @Override
    public final String toString() {
        // size() runs gc first, so the loop below sees only live entries and this.size is current.
        if (size() <= 0) {
            return "{}";
        }
        // Reserves 28 characters per entry as the builder's starting capacity.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            E valueAt = valueAt(i);
            // A map that holds itself prints a marker instead of recursing through its own
            // toString.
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
