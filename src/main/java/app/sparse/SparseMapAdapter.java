/*
 * Lets MapCollectionHelper work on an IndexedArrayMap by forwarding each col callback to the
 * matching map call. Entries are addressed by position: colGetSize gives the bound, colGetEntry
 * reads a key or a value, and colSetValue and colRemoveAt change the entry at that position.
 * colGetMap hands back the map itself.
 */
package app.sparse;

import java.util.Map;

public final class SparseMapAdapter extends MapCollectionHelper<Object, Object> {
    public final IndexedArrayMap map;

    public SparseMapAdapter(IndexedArrayMap map) {
        this.map = map;
    }

    @Override
    public final int colKeyIndexOf(Object obj) {
        return this.map.indexOfKey(obj);
    }

    @Override
    public final void colClear() {
        this.map.clear();
    }

    @Override
    public final void colPut(Object obj, Object obj2) {
        this.map.put(obj, obj2);
    }

    @Override
    public final Map<Object, Object> colGetMap() {
        return this.map;
    }

    @Override
    public final void colRemoveAt(int i) {
        this.map.removeAt(i);
    }

    /**
     * i2 picks 0 for the key and 1 for the value; for i = 3 the reads hit slots 6 and 7.
     */
    @Override
    public final Object colGetEntry(int i, int i2) {
        // Keys and values are stored interleaved: key at 2 * i, value at 2 * i + 1
        return this.map.keysAndValues[(i << 1) + i2];
    }

    @Override
    public final int colGetSize() {
        return this.map.count;
    }

    @Override
    public final Object colSetValue(int i, Object obj) {
        return this.map.setValueAt(i, obj);
    }

    @Override
    public final int colValueIndexOf(Object obj) {
        return this.map.indexOfValue(obj);
    }
}
