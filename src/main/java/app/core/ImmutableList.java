/*
 * Read-only random-access list that builds equality, hashing, search and iteration on get and
 * size. Its sublists are views, not copies.
 */
package app.core;

import com.google.android.gms.internal.ads.nr0;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@SuppressWarnings("rawtypes")
public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Returned for every empty list instead of allocating a new iterator. It walks its own empty
     * list, because ArrayImmutableList.EMPTY is still null here when ArrayImmutableList loads first.
     */
    public static final ImmutableListItr EMPTY_LIST_ITERATOR = new ImmutableListItr(new ArrayImmutableList(EMPTY_ARRAY, 0, 0), 0);

    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    public final boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    /**
     * RandomAccess lists are compared index by index. Others are walked in step with iterators,
     * and both must run out together. Elements match when identical or when equals returns true.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        if (list instanceof RandomAccess) {
            int i = 0;
            while (true) {
                if (i >= size) {
                    return z;
                }
                Object obj1 = get(i);
                Object other = list.get(i);
                if (obj1 == other || (obj1 != null && obj1.equals(other))) {
                    i++;
                } else {
                    return false;
                }
            }
        } else {
            Iterator it2 = listIterator(0);
            Iterator it3 = list.iterator();
            while (it2.hasNext()) {
                if (!it3.hasNext()) {
                    return false;
                }
                Object obj2 = it2.next();
                Object obj3 = it3.next();
                if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                    return false;
                }
            }
            if (!it3.hasNext()) {
                return z;
            }
            return false;
        }
    }

    /**
     * Follows the List hash rule. Example: for [1, 2], the hash goes 1, then 31+1=32, then
     * 32*31+2=994.
     */
    @Override
    public final int hashCode() {
        int i = 1;
        int i2 = 0;
        int n = size();
        while (i2 < n) {
            int hashCode = get(i2).hashCode();
            i2++;
            i = (i * 31) + hashCode;
        }
        return i;
    }

    /**
     * A null argument returns -1 without scanning, so contains(null) is always false.
     */
    public final int indexOf(Object obj) {
        if (obj != null) {
            int size = size();
            for (int i = 0; i < size; i++) {
                if (obj.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final Iterator iterator() {
        return listIterator(0);
    }

    public final int lastIndexOf(Object obj) {
        if (obj != null) {
            for (int i = size() - 1; i >= 0; i--) {
                if (obj.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * dst must hold at least size() slots. Returns the number of elements copied.
     */
    public int copyIntoArray(Object[] dst) {
        int n3 = size();
        for (int i = 0; i < n3; i++) {
            dst[i] = get(i);
        }
        return n3;
    }

    /**
     * The whole range returns this list, and an empty range returns the shared EMPTY. Otherwise a
     * view is returned: subList(1, 4) on five elements gives offset 1, length 3.
     */
    public ImmutableList subList(int fromIndex, int toIndex) {
        nr0.c1(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * index may equal size(), which places the cursor at the end. Every empty list gets the shared
     * EMPTY_LIST_ITERATOR.
     */
    public final ImmutableListItr listIterator(int index) {
        int size = size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(nr0.n1("index", index, size));
        }
        if (isEmpty()) {
            return EMPTY_LIST_ITERATOR;
        }
        return new ImmutableListItr(this, index);
    }

    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
