/*
 * Static binary search over the first size slots of a sorted int array, shared by the array-backed
 * containers.
 */
package app.collections;

/**
 * Binary search over the sorted hash arrays of ArraySet and SimpleArrayMap.
 */
public final class ContainerHelpers {
    private ContainerHelpers() {
    }

    /**
     * Returns the index of value among the first size entries, or the complement of its
     * insertion point.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Searching 5 in [1,3,7] ends with lo 2 and returns ~2 = -3, and ~ gives the caller 2
        // back. A miss is always negative, even at insertion point 0. With duplicates, any one
        // matching index may be returned.
        return ~lo;
    }
}
