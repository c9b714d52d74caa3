/*
 * On each get(), builds a Tuple of the tag, the source and a null third slot, then returns that
 * Tuple's get(): a new kind-21 Tuple holding the tag, the source's current value and null.
 */
package common;

import app.core.Factory;
import app.core.Provider;

/**
 * Provides its source's value together with its tag.
 */
public final class TaggedFactory implements Factory {
    public final int tag;
    public final Provider source;

    public TaggedFactory(int tag, Provider source) {
        this.tag = tag;
        this.source = source;
    }

    @Override
    public final Object get() {
        return new Tuple(tag, source, null, tag, 0).get();
    }
}
