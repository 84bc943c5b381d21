/*
 * Checks the array-backed ArraySet and ArrayMap against java.util behaviour: adding, duplicates,
 * null elements and keys, removal through iterators and views, bulk operations, and equals,
 * hashCode and toString agreement with HashSet and HashMap. The map's keySet, values and entrySet
 * views are exercised as write-through, so every change made through them must show in the map
 * itself.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class ArrayCollectionsTest {
    @Test
    public void arraySetAddsRemovesAndIterates() {
        ArraySet<String> set = new ArraySet<>();
        // Twenty distinct strings all go in. Re-adding "s3" returns false, and null is accepted as
        // an element of its own, giving 21.
        for (int i = 0; i < 20; i++) {
            assertTrue(set.add("s" + i));
        }
        assertFalse(set.add("s3"));
        assertTrue(set.add(null));
        assertEquals(21, set.size());
        assertTrue(set.contains(null) && set.contains("s19") && !set.contains("x"));
        assertTrue(set.indexOf("s7") >= 0 && set.indexOf("x") < 0);
        Iterator<String> it = set.iterator();
        int seen = 0;
        // Removing through the iterator while iterating still visits all 21 elements. Only "s1"
        // and "s11" end in "1", leaving 19.
        while (it.hasNext()) {
            String s = it.next();
            seen++;
            if (s != null && s.endsWith("1")) {
                it.remove();
            }
        }
        assertEquals(21, seen);
        assertEquals(19, set.size());
        // removeAll reports a change because "s2", "s4" and null are present; retainAll then keeps
        // only "s3", "s5" and "s6".
        assertTrue(set.removeAll(Arrays.asList("s2", "s4", null)));
        assertTrue(set.retainAll(Arrays.asList("s3", "s5", "s6")));
        HashSet<String> same = new HashSet<>(Arrays.asList("s3", "s5", "s6"));
        // Equality is checked both ways with a HashSet holding the same elements, and the hash
        // codes must match.
        assertEquals(same, set);
        assertEquals(set, same);
        assertEquals(same.hashCode(), set.hashCode());
        assertEquals(3, set.toArray(new String[0]).length);
        set.clear();
        assertEquals("{}", set.toString());
        set.add("a");
        assertEquals("{a}", set.toString());

        // 20 integers (held in hash order, capacity 27) cut to 8; removing the first then shrinks
        // the arrays and keeps the elements after it
        ArraySet<Integer> large = new ArraySet<>();
        for (int i = 0; i < 20; i++) {
            large.add(i);
        }
        // Removing from the highest index downward leaves the positions of the lower elements
        // unchanged, so indexes 8..19 go and 0..7 remain.
        for (int i = 19; i >= 8; i--) {
            large.removeAt(i);
        }
        large.removeAt(0);
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)), large);
    }

    @Test
    public void arrayMapStoresAndItsViewsWriteThrough() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        for (int i = 0; i < 12; i++) {
            map.put("k" + i, i);
        }
        // put on an existing key replaces the value and returns the old one, 3. A null key adds a
        // 13th entry.
        assertEquals(Integer.valueOf(3), map.put("k3", 30));
        map.put(null, -1);
        assertEquals(13, map.size());
        assertEquals(Integer.valueOf(30), map.get("k3"));
        assertEquals(Integer.valueOf(-1), map.get(null));
        assertTrue(map.containsKey("k11") && map.containsValue(30) && !map.containsValue(3));
        // k5 maps to 5, so its key index and the index of value 5 are the same slot.
        assertEquals(map.indexOfKey("k5"), map.indexOfValue(5));

        // Removing "k0" through keySet and the null key's -1 through values() both write through
        // to the map.
        assertTrue(map.keySet().remove("k0"));
        assertTrue(map.keySet().contains("k5") && !map.keySet().contains("k0"));
        assertTrue(map.values().remove(-1));
        // setValue on each entry doubles the stored value: k1 becomes 2, k3 (30) becomes 60, k5
        // becomes 10. removeIf then drops every value over 10, leaving k1, k2, k4 and k5, sorted
        // here only for a stable comparison.
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            e.setValue(e.getValue() * 2);
        }
        map.entrySet().removeIf(e -> e.getValue() > 10);
        assertEquals(Arrays.asList("k1", "k2", "k4", "k5"), Arrays.asList(new java.util.TreeSet<>(map.keySet()).toArray()));
        assertTrue(map.entrySet().contains(new java.util.AbstractMap.SimpleEntry<>("k5", 10)));

        HashMap<String, Integer> same = new HashMap<>(map);
        assertEquals(same, map);
        assertEquals(map, same);
        assertEquals(same.hashCode(), map.hashCode());
        assertEquals(same.entrySet(), map.entrySet());
        assertTrue(map.toString().contains("k5=10"));
        // The copy constructor gives an equal independent map. Removing an absent key returns
        // null, and clearing the copy's keySet empties the copy.
        ArrayMap<String, Integer> copy = new ArrayMap<>(map);
        assertEquals(map, copy);
        assertNull(copy.remove("k9"));
        copy.keySet().clear();
        assertTrue(copy.isEmpty());
    }
}
