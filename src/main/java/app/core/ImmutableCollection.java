/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and toArray
 * is built on the subclass's copyIntoArray.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
	public static final Object[] EMPTY_ARRAY;

	public ImmutableCollection() {
	}

	public final boolean add(Object e) {
		throw new UnsupportedOperationException();
	}

	public final boolean addAll(Collection newElements) {
		throw new UnsupportedOperationException();
	}

	public final void clear() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The offsets matter only when getInternalArray returns a backing array; the default null
	 * sends toArray through copyIntoArray.
	 */
	public int getEndOffset() {
		throw new UnsupportedOperationException();
	}

	public int getStartOffset() {
		throw new UnsupportedOperationException();
	}

	public Object[] getInternalArray() {
		return null;
	}

	public abstract int copyIntoArray(Object[] dst);

	public final boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	public final boolean removeAll(Collection oldElements) {
		throw new UnsupportedOperationException();
	}

	public final boolean retainAll(Collection elementsToKeep) {
		throw new UnsupportedOperationException();
	}

	/**
	 * For an empty collection this returns the shared EMPTY_ARRAY itself.
	 */
	public final Object[] toArray() {
		return toArray(EMPTY_ARRAY);
	}

	/**
	 * If dst fits, it is filled and the slot after the last element set to null. Example: size 3
	 * into length 5 fills 0 to 2, sets [3] null and leaves [4]. Otherwise a new array of dst's
	 * runtime type and exact size is returned.
	 */
	public final Object[] toArray(Object[] dst) {
		Objects.requireNonNull(dst);
		int size = size();
		int length = dst.length;
		if (length >= size) {
			copyIntoArray(dst);
			if (length > size) {
				dst[size] = null;
			}
		} else {
			Object[] internal = getInternalArray();
			if (internal != null) {
				Object[] copy = Arrays.copyOfRange(internal, getStartOffset(), getEndOffset(), dst.getClass());
				return copy;
			}
			if (length != 0) {
				dst = Arrays.copyOf(dst, 0);
			}
			dst = Arrays.copyOf(dst, size);
			copyIntoArray(dst);
		}
		return dst;
	}

	static {
		Object[] empty = new Object[]{};
		EMPTY_ARRAY = empty;
	}
}
