/*
 * Lets an array-backed set reuse the shared MapCollections views, which is how the set builds its
 * iterator. Each element acts as both key and value. Key and value lookups run the same search,
 * entry reads ignore the second index, puts add only the first argument, and map-only operations
 * throw UnsupportedOperationException.
 */
package app.collections;

import java.util.Map;

public class ArrayMapSetAdapter extends MapCollections {
    public final ArraySet set;

    public ArrayMapSetAdapter(ArraySet arraySet) {
        this.set = arraySet;
    }

    @Override
    public int colGetSize() {
        return this.set.size;
    }

    @Override
    public Object colGetEntry(int i, int i2) {
        return this.set.values[i];
    }

    @Override
    public int colIndexOfKey(Object obj) {
        return this.set.indexOf(obj);
    }

    @Override
    public int colIndexOfValue(Object obj) {
        return this.set.indexOf(obj);
    }

    @Override
    public Map colGetMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void colPut(Object obj, Object obj2) {
        this.set.add(obj);
    }

    @Override
    public Object colSetValue(int i, Object obj) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void colRemoveAt(int i) {
        this.set.removeAt(i);
    }

    @Override
    public void colClear() {
        this.set.clear();
    }
}
