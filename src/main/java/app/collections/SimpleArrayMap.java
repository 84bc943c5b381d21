/*
 * A map kept sorted by hash. put and the lookups find a slot by binary search on hashes, then scan
 * neighbours with the same hash for an equal key, and inserts and removals shift both arrays to
 * keep hashes sorted. A null key is allowed and stored with hash 0. Iteration by index therefore
 * follows hash order, not insertion order.
 */
package app.collections;

import java.util.Map;

/**
 * Map storage in two arrays: the sorted key hashes, and keys and values interleaved in array
 * (entry i's key at 2i, its value at 2i+1). Lookups binary-search the hashes.
 */
public class SimpleArrayMap<K, V> {
    public int[] hashes;
    public Object[] array;
    /**
     * Number of live entries; hashes past size may hold stale values, while removeAt nulls the
     * array slots past it.
     */
    public int size;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        hashes = new int[capacity];
        // Twice the capacity, since each entry takes one key slot and one value slot.
        array = new Object[capacity << 1];
    }

    int indexOf(Object key, int hash) {
        final int n = size;
        int index = ContainerHelpers.binarySearch(hashes, n, hash);
        // A miss returns binarySearch's negative insertion point unchanged; a hit on an equal key
        // returns at once.
        if (index < 0 || equal(key, array[index << 1])) {
            return index;
        }
        int end;
        // Colliding hashes sit side by side, so the scan runs right and then left while the hash
        // still matches. end stays at the slot after the run, so a new key with this hash goes in
        // at the run's end.
        for (end = index + 1; end < n && hashes[end] == hash; end++) {
            if (equal(key, array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (equal(key, array[i << 1])) {
                return i;
            }
        }
        // For hashes [3,5,5,9] and a new key of hash 5 equal to neither stored key, end reaches 3,
        // and ~3 tells put to insert at slot 3.
        return ~end;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public int indexOfKey(Object key) {
        // A null key uses hash 0, the same value put stores, so it can share a run with keys whose
        // hash is 0.
        return key == null ? indexOf(null, 0) : indexOf(key, key.hashCode());
    }

    public int indexOfValue(Object value) {
        // Linear scan over the odd value slots; i >> 1 turns slot 3 back into entry 1.
        for (int i = 1, n = size * 2; i < n; i += 2) {
            if (equal(value, array[i])) {
                return i >> 1;
            }
        }
        return -1;
    }

    public void ensureCapacity(int minimumCapacity) {
        // Only ever grows, so a smaller minimum is ignored; only the first size entries are
        // copied.
        if (hashes.length < minimumCapacity) {
            int[] ohashes = hashes;
            Object[] oarray = array;
            hashes = new int[minimumCapacity];
            array = new Object[minimumCapacity << 1];
            System.arraycopy(ohashes, 0, hashes, 0, size);
            System.arraycopy(oarray, 0, array, 0, size << 1);
        }
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        final int index = indexOfKey(key);
        return index >= 0 ? (V) array[(index << 1) + 1] : null;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    @SuppressWarnings("unchecked")
    public V setValueAt(int index, V value) {
        index = (index << 1) + 1;
        V old = (V) array[index];
        array[index] = value;
        return old;
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    public int size() {
        return size;
    }

    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        final int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            // For an existing key only the value is replaced and the old one returned; size and
            // order stay the same.
            index = (index << 1) + 1;
            final V old = (V) array[index];
            array[index] = value;
            return old;
        }
        index = ~index;
        final int n = size;
        if (n >= hashes.length) {
            // Grows to 4 below 4 entries and to 8 below 8, then by half: 8 becomes 12 and 12
            // becomes 18.
            ensureCapacity(n < 4 ? 4 : n < 8 ? 8 : n + (n >> 1));
        }
        // Moves the entries from the insertion point on one slot right, keeping hashes sorted.
        if (index < n) {
            System.arraycopy(hashes, index, hashes, index + 1, n - index);
            System.arraycopy(array, index << 1, array, (index + 1) << 1, (n - index) << 1);
        }
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        // null is returned for a new key, but also for an existing key whose old value was null.
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        // Reserves room once up front so the loop does not regrow the arrays; duplicate keys
        // overwrite and add nothing to size.
        ensureCapacity(size + map.size);
        for (int i = 0; i < map.size; i++) {
            put(map.keyAt(i), map.valueAt(i));
        }
    }

    public V remove(Object key) {
        final int index = indexOfKey(key);
        // A null return cannot tell an absent key from a key mapped to null.
        return index >= 0 ? removeAt(index) : null;
    }

    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        final V old = (V) array[(index << 1) + 1];
        final int n = size - 1;
        // Removing the last entry needs no shift; otherwise the later entries move one slot left.
        if (index < n) {
            System.arraycopy(hashes, index + 1, hashes, index, n - index);
            System.arraycopy(array, (index + 1) << 1, array, index << 1, (n - index) << 1);
        }
        // Clears the freed slots so the map keeps no reference to the removed key and value.
        array[n << 1] = null;
        array[(n << 1) + 1] = null;
        size = n;
        return old;
    }

    public void clear() {
        // Drops the arrays rather than nulling them, so capacity falls to 0 and the next put grows
        // it to 4.
        hashes = new int[0];
        array = new Object[0];
        size = 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only objects that implement java.util.Map get past this check.
        if (!(object instanceof Map)) {
            return false;
        }
        Map<?, ?> map = (Map<?, ?>) object;
        if (size() != map.size()) {
            return false;
        }
        try {
            for (int i = 0; i < size; i++) {
                Object key = keyAt(i);
                Object mine = valueAt(i);
                // The containsKey check separates a missing key from one mapped to null, since get
                // returns null for both.
                if (!equal(mine, map.get(key)) || (mine == null && !map.containsKey(key))) {
                    return false;
                }
            }
        } catch (NullPointerException | ClassCastException ignored) {
            // A map that rejects this key type or null keys throws here, and that counts as not
            // equal.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            Object value = array[(i << 1) + 1];
            // The stored hash equals the key's hashCode, or 0 for null, so the sum follows
            // Map.hashCode's key ^ value rule.
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // 28 characters per entry is only a first guess at capacity; the builder grows as needed.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object key = keyAt(i);
            // A map that contains itself prints a placeholder instead of recursing forever.
            buffer.append(key != this ? key : "(this Map)").append('=');
            Object value = valueAt(i);
            buffer.append(value != this ? value : "(this Map)");
        }
        buffer.append('}');
        return buffer.toString();
    }
}
