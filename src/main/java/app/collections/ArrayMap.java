/*
 * Combines an array-backed map base with the java.util.Map interface by supplying live entry, key
 * and value views. One MapCollections object, created on first use, links this map to those views.
 * Its callbacks read the size and the backing array, and send edits back to the map's own put,
 * setValueAt, removeAt and clear, so a change made through a view shows in the map and a change to
 * the map shows in the views.
 */
package app.collections;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public MapCollections<K, V> mapCollections;

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Capacity for both counts is requested once before copying; when the two maps share keys,
        // that sum is larger than the final size.
        ensureCapacity(map.size() + this.size);
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public Set<Map.Entry<K, V>> entrySet() {
        // Each view is built once and cached on the shared MapCollections, so repeated calls
        // return the same object.
        MapCollections<K, V> collections = getMapCollections();
        if (collections.entrySet == null) {
            collections.entrySet = collections.new EntrySet();
        }
        return collections.entrySet;
    }

    public Set<K> keySet() {
        MapCollections<K, V> collections = getMapCollections();
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet;
    }

    public Collection<V> values() {
        MapCollections<K, V> collections = getMapCollections();
        if (collections.values == null) {
            collections.values = collections.new ValuesCollection();
        }
        return collections.values;
    }

    public ArrayMap() {
    }

    public ArrayMap(int i) {
        super(i);
    }

    public ArrayMap(SimpleArrayMap simpleArrayMap) {
        // A null source leaves the new map empty.
        if (simpleArrayMap != null) {
            putAll(simpleArrayMap);
        }
    }

    public final MapCollections<K, V> getMapCollections() {
        if (this.mapCollections == null) {
            this.mapCollections = new MapCollections<K, V>() {
                @Override
                public int colGetSize() {
                    return ArrayMap.this.size;
                }

                @Override
                public Object colGetEntry(int i, int i2) {
                    // Entries sit in pairs in one array: part i2 of entry i is slot 2*i + i2, so
                    // entry 3 with i2 = 1 reads slot 7.
                    return ArrayMap.this.array[(i << 1) + i2];
                }

                @Override
                public int colIndexOfKey(Object obj) {
                    return ArrayMap.this.indexOfKey(obj);
                }

                @Override
                public int colIndexOfValue(Object obj) {
                    return ArrayMap.this.indexOfValue(obj);
                }

                @Override
                public Map<K, V> colGetMap() {
                    return ArrayMap.this;
                }

                @Override
                public void colPut(K k, V v) {
                    ArrayMap.this.put(k, v);
                }

                @Override
                public V colSetValue(int i, V v) {
                    return ArrayMap.this.setValueAt(i, v);
                }

                @Override
                public void colRemoveAt(int i) {
                    ArrayMap.this.removeAt(i);
                }

                @Override
                public void colClear() {
                    ArrayMap.this.clear();
                }
            };
        }
        return this.mapCollections;
    }
}
