package app.core;

import com.google.android.gms.internal.ads.nr0;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over positions 0 to size - 1; subclasses supply the element at each
 * position. The cursor sits between elements, so position is the index next() returns.
 */
@SuppressWarnings("rawtypes")
public abstract class IndexedListIterator implements ListIterator {
    public final int size;
    public int position;

    /**
     * position may equal size (the cursor after the last element); anything outside 0..size
     * throws IndexOutOfBoundsException.
     */
    public IndexedListIterator(int size, int position) {
        // Rejects a start outside 0..size, so hasNext() and hasPrevious() begin from a valid
        // cursor.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(nr0.n1("index", position, size));
        }
        this.size = size;
        this.position = position;
    }

    public abstract Object getItem(int index);

    public final boolean hasNext() {
        return this.position < this.size;
    }

    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = this.position;
        // The cursor moves before getItem runs, so a throwing getItem still leaves it advanced.
        this.position = index + 1;
        return getItem(index);
    }

    public final int nextIndex() {
        return this.position;
    }

    public final boolean hasPrevious() {
        return this.position > 0;
    }

    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Step back first: from position 3, previous() returns item 2 and leaves position 2, so
        // next() returns item 2 again.
        this.position--;
        return getItem(this.position);
    }

    public final int previousIndex() {
        // At position 0 this is -1.
        return this.position - 1;
    }

    /**
     * Read-only: add, set and remove always throw.
     */
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
