// Stand-in for Play services' obfuscated preconditions class (nr0): the index and not-null checks
// that app.core's immutable lists and AdsManager call.
package com.google.android.gms.internal.ads;

public final class nr0 {
    private nr0() {
    }

    /**
     * Checks that from..to is a range within a list of size elements: 0 <= from <= to <= size.
     */
    public static void c1(int from, int to, int size) {
        if (from < 0 || from > size) {
            throw new IndexOutOfBoundsException(n1("start index", from, size));
        }
        if (to < from || to > size) {
            throw new IndexOutOfBoundsException("end index (" + to + ") must be between start index (" + from + ") and size (" + size + ")");
        }
    }

    /**
     * Checks that index names an element of a list of size elements, and returns it.
     */
    public static int h0(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be at least 0 and less than size (" + size + ")");
        }
        return index;
    }

    /**
     * The message for a position (0..size, both included) that is out of range.
     */
    public static String n1(String name, int index, int size) {
        return name + " (" + index + ") must be between 0 and size (" + size + ")";
    }

    public static void L(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
