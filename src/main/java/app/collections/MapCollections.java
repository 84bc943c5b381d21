/*
 * Gives an array-backed container the java.util collection views. A subclass supplies the col*
 * methods, and KeySet, ValuesCollection and EntrySet pass every read and removal to them, so
 * changes show through in both directions. Iteration goes by index rather than by key, and a
 * removal through an iterator moves the index back one.
 */
package app.collections;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Live keySet / values / entrySet views of an array-backed map or set, built over the col*
 * methods its owner implements.
 */
public abstract class MapCollections<K, V> {
    /**
     * These start null, and no method of this class assigns them.
     */
    public KeySet keySet;
    public ValuesCollection values;
    public EntrySet entrySet;

    public abstract int colGetSize();

    /** offset 0 reads the key of entry index, 1 its value. */
    public abstract Object colGetEntry(int index, int offset);

    public abstract int colIndexOfKey(Object key);

    public abstract int colIndexOfValue(Object value);

    public abstract Map<K, V> colGetMap();

    public abstract void colPut(K key, V value);

    /**
     * Returns the old value; MapIterator.setValue relies on it to write through to the owner.
     */
    public abstract V colSetValue(int index, V value);

    /**
     * Later entries must shift down by one, which ArrayIterator.remove depends on when it steps
     * its index back.
     */
    public abstract void colRemoveAt(int index);

    public abstract void colClear();

    /** Walks the entries in index order; remove() steps back so no entry is skipped. */
    class ArrayIterator<T> implements Iterator<T> {
        /**
         * 0 yields keys and 1 yields values; it is passed as colGetEntry's offset.
         */
        final int offset;
        /**
         * Index of the entry next() returns; after a call to next(), the current entry is index -
         * 1.
         */
        int index;
        /**
         * Allows one remove per next(); a second remove, or a remove before any next, throws
         * IllegalStateException.
         */
        boolean canRemove;

        ArrayIterator(int offset) {
            this.offset = offset;
        }

        @Override
        public boolean hasNext() {
            // The size is read live, so entries added or removed outside the iterator change the
            // walk instead of throwing ConcurrentModificationException.
            return index < colGetSize();
        }

        @Override
        @SuppressWarnings("unchecked")
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object result = colGetEntry(index, offset);
            index++;
            canRemove = true;
            return (T) result;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // After next() returned entry 2, index is 3; remove drops it to 2 and deletes entry 2,
            // so the former entry 3, now at 2, comes next.
            index--;
            colRemoveAt(index);
            canRemove = false;
        }
    }

    /** Iterator over the entries; the iterator itself is the current entry. */
    final class MapIterator extends ArrayIterator<Map.Entry<K, V>> implements Map.Entry<K, V> {
        MapIterator() {
            super(0);
        }

        @Override
        public Map.Entry<K, V> next() {
            // The entry handed out is the iterator itself, so one kept past the following next()
            // reads the newer entry's key and value.
            super.next();
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public K getKey() {
            // index - 1 is the entry next() last returned.
            return (K) colGetEntry(index - 1, 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        public V getValue() {
            return (V) colGetEntry(index - 1, 1);
        }

        @Override
        public V setValue(V value) {
            // Writes straight into the owner's storage at the current entry.
            return colSetValue(index - 1, value);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            // Compares key and value as Map.Entry.equals requires, so it can equal an entry of any
            // other type.
            return java.util.Objects.equals(e.getKey(), getKey())
                    && java.util.Objects.equals(e.getValue(), getValue());
        }

        @Override
        public int hashCode() {
            K key = getKey();
            V value = getValue();
            // The Map.Entry.hashCode formula: key hash XOR value hash, with null counting as 0.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    public final class KeySet extends AbstractSet<K> {
        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator<>(0);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean contains(Object o) {
            // Goes through the owner's key lookup rather than scanning the iterator.
            return colIndexOfKey(o) >= 0;
        }

        @Override
        public boolean remove(Object o) {
            int index = colIndexOfKey(o);
            if (index >= 0) {
                colRemoveAt(index);
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            // Empties the whole owner, not just this view.
            colClear();
        }
    }

    public final class ValuesCollection extends AbstractCollection<V> {
        @Override
        public Iterator<V> iterator() {
            return new ArrayIterator<>(1);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean contains(Object o) {
            // Matches by value through colIndexOfValue; remove then deletes only the entry at the
            // index that call returns, so other entries holding an equal value stay.
            return colIndexOfValue(o) >= 0;
        }

        @Override
        public boolean remove(Object o) {
            int index = colIndexOfValue(o);
            if (index >= 0) {
                colRemoveAt(index);
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            colClear();
        }
    }

    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new MapIterator();
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean add(Map.Entry<K, V> entry) {
            // New entries cannot be added through this view; they go in through the owner.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean contains(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            int index = colIndexOfKey(e.getKey());
            // A matching key is not enough: the value stored at that index must also equal the
            // entry's, nulls included.
            return index >= 0 && java.util.Objects.equals(colGetEntry(index, 1), e.getValue());
        }

        @Override
        public void clear() {
            colClear();
        }
    }
}
