/*
 * Adapts IndexedListIterator to an ImmutableList, fixing the size when the iterator is created.
 */
package app.core;

public final class ImmutableListItr extends IndexedListIterator {
    public final ImmutableList list;

    public ImmutableListItr(ImmutableList list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final Object getItem(int index) {
        return list.get(index);
    }
}
