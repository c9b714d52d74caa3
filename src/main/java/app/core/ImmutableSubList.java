/*
 * Read-only view of a parent list's range; indexes are shifted by offset.
 */
package app.core;

import com.google.android.gms.internal.ads.nr0;

public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final ImmutableList parent;
    public final transient int offset;

    public ImmutableSubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    public Object get(int index) {
        nr0.h0(index, this.length);
        return this.parent.get(this.offset + index);
    }

    public int getEndOffset() {
        return this.offset + this.length + this.parent.getStartOffset();
    }

    /**
     * Offsets add the parent's start, so nested views resolve into the root's backing array.
     * Example: offset 1 on a view at 2 starts at 3 and ends at 3 plus length.
     */
    public int getStartOffset() {
        return this.offset + this.parent.getStartOffset();
    }

    public Object[] getInternalArray() {
        return this.parent.getInternalArray();
    }

    /**
     * Delegates to the parent with shifted bounds, so views do not stack deeper.
     */
    public ImmutableList subList(int fromIndex, int toIndex) {
        nr0.c1(fromIndex, toIndex, this.length);
        return this.parent.subList(this.offset + fromIndex, this.offset + toIndex);
    }

    public int size() {
        return this.length;
    }
}
