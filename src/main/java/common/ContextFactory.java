/*
 * Wraps the value held by an instance factory in a new AppContext on each get(), casting it to an
 * Android Context first, so a held value that is not a Context fails with ClassCastException.
 */
package common;

import android.content.Context;

import app.core.AppContext;
import app.core.Factory;
import app.core.InstanceFactory;

/**
 * Provides the held application context as an AppContext.
 */
public final class ContextFactory implements Factory {
    public final InstanceFactory contextHolder;

    public ContextFactory(InstanceFactory contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        return new AppContext((Context) contextHolder.get());
    }
}
