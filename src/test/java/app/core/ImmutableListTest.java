/*
 * Exercises ArrayImmutableList, its sub-list views and the defaults that ImmutableList gives a
 * subclass supplying only get and size. The list helper backs each list with an array whose slot 0
 * holds a stray "x" and passes offset 1. Any lookup that ignored the offset would therefore find
 * the "x".
 */
package app.core;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class ImmutableListTest {
    private static ArrayImmutableList list(Object... items) {
        Object[] array = new Object[items.length + 1];
        array[0] = "x";
        System.arraycopy(items, 0, array, 1, items.length);
        return new ArrayImmutableList(array, 1, items.length);
    }

    @Test
    public void findsElementsButNeverNull() {
        ImmutableList l = list("a", "b", "a");
        assertEquals("b", l.get(1));
        assertEquals(0, l.indexOf("a"));
        assertEquals(2, l.lastIndexOf("a"));
        assertFalse(l.contains("x"));
        // A null in the backing array is never reported: indexOf and lastIndexOf give -1 and
        // contains gives false.
        ImmutableList nulls = new ArrayImmutableList(new Object[]{null}, 0, 1);
        assertEquals(-1, nulls.indexOf(null));
        assertEquals(-1, nulls.lastIndexOf(null));
        assertFalse(nulls.contains(null));
    }

    @Test
    public void equalsAnyListWithTheSameElementsAndHashesLikeList() {
        ImmutableList l = list(1, 2);
        assertTrue(l.equals(List.of(1, 2)));
        // This list's get throws, so comparing against a sequential list has to walk it by
        // iterator.
        assertTrue(l.equals(new LinkedList<Object>(List.of(1, 2)) {
            public Object get(int i) { throw new AssertionError(); }
        }));
        assertFalse(l.equals(new LinkedList<>(List.of(1, 3))));
        assertFalse(l.equals(List.of(2, 1)));
        // Only a List can be equal; a Set holding the same elements is not.
        assertFalse(l.equals(Set.of(1, 2)));
        // Follows the List.hashCode rule: 31 * (31 * 1 + 1) + 2 = 994.
        assertEquals(994, l.hashCode());
    }

    @Test
    public void subListIsItselfEmptyOrAViewSlicingTheParent() {
        ImmutableList l = list("a", "b", "c", "d");
        // A full range returns the list itself, and an empty range returns the shared EMPTY.
        assertSame(l, l.subList(0, 4));
        assertSame(ArrayImmutableList.EMPTY, l.subList(2, 2));
        ImmutableList sub = l.subList(1, 3);
        assertEquals(List.of("b", "c"), sub);
        // A sub-list of a sub-list points at the outermost list with the offsets added, so 1 + 1
        // gives index 2, which is "c".
        ImmutableSubList subSub = (ImmutableSubList) sub.subList(1, 2);
        assertSame(l, subSub.parent);
        assertEquals(List.of("c"), subSub);
        // Bounds are checked against the sub-list's size, 2, not against the parent's size.
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(0, 3));
    }

    @Test
    public void toArrayFillsALargeEnoughArrayElseMakesARightSizedOne() {
        ImmutableList l = list("a", "b", "c");
        String[] big = {"1", "2", "3", "4", "5"};
        // An array that is large enough is filled in place; the slot after the last element is set
        // to null and later slots keep their old values.
        assertArrayEquals(new Object[]{"a", "b", "c", null, "5"}, l.toArray(big));
        // An array that is too small is replaced by a new one of the same component type, here
        // String[].
        Object[] fromBacking = l.subList(1, 3).toArray(new String[1]);
        assertEquals(String[].class, fromBacking.getClass());
        assertArrayEquals(new Object[]{"b", "c"}, fromBacking);
        // With only get and size supplied, toArray still builds a correctly typed String[].
        ImmutableList unbacked = new ImmutableList() {
            public Object get(int i) { return "p" + i; }
            public int size() { return 2; }
        };
        Object[] copied = unbacked.toArray(new String[1]);
        assertEquals(String[].class, copied.getClass());
        assertArrayEquals(new Object[]{"p0", "p1"}, copied);
    }

    @Test
    public void listIteratorStaysWithinZeroToSize() {
        ImmutableList l = list("a", "b");
        ListIterator it = l.listIterator(2);
        assertFalse(it.hasNext());
        assertEquals("b", it.previous());
        assertEquals("a", it.previous());
        assertThrows(NoSuchElementException.class, it::previous);
        assertThrows(IndexOutOfBoundsException.class, () -> l.listIterator(3));
        // An empty sub-list hands back the one shared empty iterator.
        assertSame(ImmutableList.EMPTY_LIST_ITERATOR, l.subList(1, 1).listIterator(0));
    }

    @Test
    public void everyMutatorThrows() {
        ImmutableList l = list("a");
        // Each mutator throws even when its argument would change nothing, such as an empty
        // addAll.
        List<Runnable> calls = List.of(() -> l.add("b"), () -> l.add(0, "b"), () -> l.addAll(List.of()),
                () -> l.addAll(0, List.of()), l::clear, () -> l.remove("a"), () -> l.remove(0),
                () -> l.removeAll(List.of()), () -> l.retainAll(List.of()), () -> l.set(0, "b"),
                () -> l.iterator().remove(), () -> l.listIterator().add("b"), () -> l.listIterator().set("b"));
        for (Runnable call : calls) {
            assertThrows(UnsupportedOperationException.class, call::run);
        }
        // The failed calls leave the list as it was.
        assertEquals(List.of("a"), l);
    }
}
