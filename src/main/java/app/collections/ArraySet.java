package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set backed by an array of hash codes kept in sorted order and a parallel
 * array of values. Lookups binary-search the hashes. Backing arrays of the
 * two smallest capacities are recycled through static caches.
 * <p>
 * This collection is not synchronized.
 */
public final class ArraySet<E> implements Collection<E>, Set<E> {
    /**
     * Created on the first call to iterator().
     */
    public MapCollections<E, E> collections;

    /**
     * Smallest non-empty capacity of the backing arrays.
     */
    private static final int BASE_SIZE = 4;

    /**
     * Recycled arrays of capacity BASE_SIZE, chained through element 0;
     * element 1 holds the matching hash array.
     */
    public static Object[] cacheSmall;

    /**
     * Recycled arrays of capacity BASE_SIZE * 2, chained the same way.
     */
    public static Object[] cacheLarge;

    /**
     * 保存缓存小数组的数量。其值在0-CACHE_SIZE的范围内。
     */
    public static int cacheSmallSize;

    /**
     * 保存缓存大数组的数量。其值在0-CACHE_SIZE的范围内。
     */
    public static int cacheLargeSize;

    /**
     * Shared by every empty set. They are never pooled, because recycle only accepts lengths
     * BASE_SIZE and BASE_SIZE * 2.
     */
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public int[] hashes;
    public Object[] values;
    public int size;

    /**
     * Pools only arrays of capacity 4 or 8, at most CACHE_SIZE of each; any other size is dropped.
     * The values array becomes a list node, with slot 0 linking to the previous head and slot 1
     * holding its hash array.
     */
    public static void recycle(int[] hashes, Object[] array, int size) {
        if (hashes.length == (BASE_SIZE * 2)) {
            synchronized (ArraySet.class) {
                if (cacheLargeSize < CACHE_SIZE) {
                    array[0] = cacheLarge;
                    array[1] = hashes;
                    // Clears slots size-1 down to 2 so the pool keeps no element references; for
                    // example, size 8 clears 7 to 2. Slots 0 and 1 were just overwritten.
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cacheLarge = array;
                    cacheLargeSize++;
                }
            }
        } else if (hashes.length == (BASE_SIZE * 1)) {
            synchronized (ArraySet.class) {
                if (cacheSmallSize < CACHE_SIZE) {
                    array[0] = cacheSmall;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cacheSmall = array;
                    cacheSmallSize++;
                }
            }
        }
    }

    /**
     * Takes the head of the matching pool when size is 4 or 8, otherwise allocates new arrays.
     * Callers must copy out of the old pair before recycling it.
     */
    public final void allocArrays(int size) {
        if (size == (BASE_SIZE * 2)) {
            synchronized (ArraySet.class) {
                if (cacheLarge != null) {
                    final Object[] array = cacheLarge;
                    this.values = array;
                    cacheLarge = (Object[]) array[0];
                    int[] hashes = (int[]) array[1];
                    this.hashes = hashes;
                    // Unlinks the taken node so the reused array starts empty. The other slots
                    // were nulled on recycle.
                    array[1] = null;
                    array[0] = null;
                    cacheLargeSize--;
                    return;
                }
            }
        } else if (size == BASE_SIZE) {
            synchronized (ArraySet.class) {
                if (cacheSmall != null) {
                    final Object[] array = cacheSmall;
                    this.values = array;
                    cacheSmall = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    cacheSmallSize--;
                    return;
                }
            }
        }

        this.hashes = new int[size];
        this.values = new Object[size];
    }

    /**
     * Binary-searches the hashes, then checks neighbours with the same hash.
     * Returns the index of the key, or the complement of the insertion point.
     */
    public final int indexOfHash(Object key, int hash) {
        // Equal hashes sit next to each other, so a key can lie on either side of the
        // binary-search hit. A miss returns ~end, the slot just past that run. For example, hashes
        // {3,5,5,9} with an absent hash-5 key give ~3.
        final int N = size;

        // An empty set returns -1, meaning insertion at index 0.
        if (N == 0) {
            return -1;
        }

        final int index = ContainerHelpers.binarySearch(hashes, N, hash);

        // A miss is passed through unchanged, and add treats any negative value as
        // ~insertionPoint.
        if (index < 0) {
            return index;
        }

        if (key.equals(values[index])) {
            return index;
        }

        int end;
        for (end = index + 1; end < N && hashes[end] == hash; end++) {
            if (key.equals(values[end])) {
                return end;
            }
        }

        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key.equals(values[i])) {
                return i;
            }
        }

        return ~end;
    }

    /**
     * Same as {@link #indexOfHash} for a null value, whose hash is 0.
     */
    public final int indexOfNull() {
        // Non-null values whose hashCode is 0 share this run and are stepped over.
        final int N = size;

        if (N == 0) {
            return -1;
        }

        final int index = ContainerHelpers.binarySearch(hashes, N, 0);

        if (index < 0) {
            return index;
        }

        if (values[index] == null) {
            return index;
        }

        int end;
        for (end = index + 1; end < N && hashes[end] == 0; end++) {
            if (values[end] == null) {
                return end;
            }
        }

        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (values[i] == null) {
                return i;
            }
        }

        return ~end;
    }

    /**
     * Create a new empty ArraySet.  The default capacity of the set is 0, and
     * will grow once items are added to it.
     */
    public ArraySet() {
        this(0);
    }

    /**
     * Create a new ArraySet with a given initial capacity.
     */
    public ArraySet(int capacity) {
        // Capacity 0 shares the static empty arrays, while 4 or 8 may reuse pooled arrays.
        if (capacity == 0) {
            this.hashes = EMPTY_HASHES;
            this.values = EMPTY_ARRAY;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }

    /**
     * Make the set empty.  All storage is released.
     */
    public void clear() {
        // An empty set is left alone. Otherwise the arrays go back to the pool only if their
        // capacity is 4 or 8.
        if (this.size != 0) {
            recycle(hashes, values, this.size);
            this.hashes = EMPTY_HASHES;
            this.values = EMPTY_ARRAY;
            this.size = 0;
        }
    }

    /**
     * Check whether a value exists in the set.
     *
     * @param key The value to search for.
     * @return Returns true if the value exists, else false.
     */
    @Override
    public boolean contains(Object key) {
        return indexOf(key) >= 0;
    }

    /**
     * Returns the index of a value in the set.
     *
     * @param key The value to search for.
     * @return Returns the index of the value if it exists, else a negative integer.
     */
    public int indexOf(Object key) {
        // null has no hashCode, so it is searched for separately and stored with hash 0.
        return key == null ? indexOfNull() : indexOfHash(key, key.hashCode());
    }

    /**
     * Return true if the set contains no items.
     */
    @Override
    public boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * Adds the specified object to this set. The set is not modified if it
     * already contains the object.
     *
     * @param value the object to add.
     * @return {@code true} if this set is modified, {@code false} otherwise.
     */
    @Override
    public boolean add(E value) {
        // A duplicate returns false without changing anything.
        final int hash;
        int index;
        if (value == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = value.hashCode();
            index = indexOfHash(value, hash);
        }
        if (index >= 0) {
            return false;
        }

        index = ~index;
        // Capacity grows to 4 below size 4, to 8 below size 8, then to 1.5 times the size; for
        // example, 8 becomes 12 and 12 becomes 18.
        if (size >= hashes.length) {
            final int n = size >= (BASE_SIZE * 2) ? (size + (size >> 1))
                : (size >= BASE_SIZE ? (BASE_SIZE * 2) : BASE_SIZE);

            final int[] ohashes = hashes;
            final Object[] oarray = values;
            allocArrays(n);

            if (hashes.length > 0) {
                System.arraycopy(ohashes, 0, hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, values, 0, oarray.length);
            }

            // The old pair is recycled only after copying, because recycle overwrites slots 0 and
            // 1 and nulls the rest.
            recycle(ohashes, oarray, size);
        }

        // Shifts the tail right by one so the hashes stay sorted around the new slot.
        if (index < size) {
            System.arraycopy(hashes, index, hashes, index + 1, size - index);
            System.arraycopy(values, index, values, index + 1, size - index);
        }

        hashes[index] = hash;
        values[index] = value;
        size++;
        return true;
    }

    /**
     * Removes the specified object from this set.
     *
     * @param object the object to remove.
     * @return {@code true} if this set was modified, {@code false} otherwise.
     */
    @Override
    public boolean remove(Object object) {
        final int index = indexOf(object);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    /**
     * Remove the value at the given index.
     *
     * @param index The index of the entry to remove.
     * @return Returns the value that was stored at this index.
     */
    public E removeAt(int index) {
        final Object old = this.values[index];
        final int N = this.size;
        // Removing the only element hands the arrays back to the pool instead of keeping unused
        // capacity.
        if (N <= 1) {
            recycle(hashes, values, N);
            this.hashes = EMPTY_HASHES;
            this.values = EMPTY_ARRAY;
            this.size = 0;
        } else if ((this.hashes.length > (BASE_SIZE * 2)) && (N < this.hashes.length / 3)) {
            final int n = N > (BASE_SIZE * 2) ? (N + (N >> 1)) : (BASE_SIZE * 2);

            final int[] ohashes = this.hashes;
            final Object[] oarray = this.values;
            allocArrays(n);

            // size is decremented first, so it counts the remaining elements when copying around
            // index.
            this.size--;
            if (index > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, index);
                System.arraycopy(oarray, 0, this.values, 0, index);
            }
            if (index < this.size) {
                System.arraycopy(ohashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(oarray, index + 1, this.values, index, this.size - index);
            }
        } else {
            this.size--;
            if (index < this.size) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(this.values, index + 1, this.values, index, this.size - index);
            }

            // Clears the vacated last slot, which still holds a duplicate of the last element
            // after the shift.
            this.values[this.size] = null;
        }

        return (E) old;
    }

    /**
     * Implements {@link Set#containsAll}.
     */
    @Override
    public boolean containsAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Implements {@link Set#removeAll}.
     */
    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = false;
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            result |= remove(it.next());
        }
        return result;
    }

    /**
     * Implements {@link Set#addAll}.
     */
    @Override
    public boolean addAll(Collection<? extends E> collection) {
        // Reserves room for the case where nothing is a duplicate, so the adds below do not grow
        // step by step.
        int N = this.size + collection.size();
        int[] ohashes = this.hashes;
        if (ohashes.length < N) {
            Object[] oarray = values;
            allocArrays(N);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, this.size);
                System.arraycopy(oarray, 0, this.values, 0, this.size);
            }
            recycle(ohashes, oarray, this.size);
        }

        boolean result = false;
        Iterator<? extends E> it = collection.iterator();
        while (it.hasNext()) {
            result |= add(it.next());
        }
        return result;
    }

    /**
     * Implements {@link Set#retainAll}.
     */
    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean result = false;
        // Walks backwards so the shifting in removeAt never skips an element. A shrink keeps the
        // lower indices in place.
        for (int i = this.size - 1; i >= 0; i--) {
            if (!collection.contains(values[i])) {
                removeAt(i);
                result = true;
            }
        }
        return result;
    }

    /**
     * Return the number of items in this set.
     */
    @Override
    public int size() {
        return this.size;
    }

    /**
     * Return an iterator over all values in the set.
     */
    @Override
    public Iterator<E> iterator() {
        // The iterator comes from a cached KeySet over the adapter, where each element is both key
        // and value.
        if (this.collections == null) {
            this.collections = new ArrayMapSetAdapter(this);
        }
        MapCollections<E, E> collections = this.collections;
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet.iterator();
    }

    /**
     * {@inheritDoc} <p>This implementation returns an array containing all the
     * values currently in this set, in the same order that {@link #iterator} would.
     */
    @Override
    public Object[] toArray() {
        // Elements come out in sorted hash order, not insertion order.
        Object[] array = new Object[this.size];
        System.arraycopy(this.values, 0, array, 0, this.size);
        return array;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation returns an array containing all the values currently in
     * this set, in the same order that {@link #iterator} would.
     * If the specified array has room for all values in this set then they are
     * stored in it. Otherwise a new array is created.
     */
    @Override
    public <T> T[] toArray(T[] array) {
        if (array.length < this.size) {
            @SuppressWarnings("unchecked") T[] newa = (T[]) Array.newInstance(
                array.getClass().getComponentType(), this.size);
            array = newa;
        }
        System.arraycopy(this.values, 0, array, 0, this.size);
        if (array.length > this.size) {
            // The slot right after the last element is set to null, as Collection.toArray requires
            // for a larger array.
            array[this.size] = null;
        }
        return array;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation composes a string by iterating over its values. If
     * this set contains itself as a value, the string "(this Set)"
     * will appear in its place.
     */
    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }

        // Fourteen characters per element is only an initial capacity.
        StringBuilder buffer = new StringBuilder(this.size * 14);
        buffer.append('{');
        final int N = this.size;
        for (int i = 0; i < N; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object value = values[i];
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     * <p>This implementation sums up the stored hash code of each value in this set.
     *
     * @return the sum of the hash codes in this set.
     */
    @Override
    public int hashCode() {
        // Sums the stored hashes, with null counted as 0, so the result matches any Set that sums
        // its element hash codes. Overflow wraps around.
        final int[] hashes = this.hashes;
        int result = 0;
        for (int i = 0, s = this.size; i < s; i++) {
            result += hashes[i];
        }
        return result;
    }

    /**
     * {@inheritDoc}
     * <p>This implementation tests whether the given object is of type {@link Set},
     * checks whether both sets are of the same size and then iterates over the
     * values of this set checking whether they are also present in the given
     * set.
     *
     * @param object the {@link Object} to compare this set with.
     * @return {@code true} if the specified {@link Object} is equal to this set.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set<?>) {
            Set<?> set = (Set<?>) object;
            if (size() != set.size()) {
                return false;
            }

            // If the other set's contains throws on null or on the element type, the sets count as
            // not equal.
            try {
                for (int i = 0; i < this.size; i++) {
                    if (!set.contains(values[i])) {
                        return false;
                    }
                }
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Maximum number of entries to have in array caches.
     */
    private static final int CACHE_SIZE = 10;
}
