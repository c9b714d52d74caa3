package app.core;

import com.google.android.gms.internal.ads.nr0;

/**
 * ImmutableList over a slice of an array: size elements from offset on. The array is shared, not
 * copied, so it must not change afterwards.
 */
public final class ArrayImmutableList extends ImmutableList {
    /**
     * One shared empty list over the shared empty array; its size is 0.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(ImmutableCollection.EMPTY_ARRAY, 0, 0);
    public final transient Object[] array;
    public final transient int offset;
    public final transient int size;

    public ArrayImmutableList(Object[] array, int offset, int size) {
        this.array = array;
        this.offset = offset;
        this.size = size;
    }

    public Object get(int index) {
        nr0.h0(index, this.size);
        // The slice starts at offset, so index i reads array[offset + i]; offset 2 and size 3
        // cover array[2] to array[4].
        return this.array[this.offset + index];
    }

    /**
     * The whole backing array, not a copy; only getStartOffset() up to getEndOffset() belongs to
     * this list.
     */
    public Object[] getInternalArray() {
        return this.array;
    }

    public int getStartOffset() {
        return this.offset;
    }

    /**
     * Exclusive end: offset 2 and size 3 give 5.
     */
    public int getEndOffset() {
        return this.offset + this.size;
    }

    public int size() {
        return this.size;
    }
}
