package builders;

import android.os.Bundle;

import app.core.AppGraph;
import app.core.Factory;
import app.core.SettingsStore;
import config.Config;

/**
 * Stand-in for the ads SDK's merged builder class; kind picks the role.
 * 16: the ad request builder (its extras, such as "npa", go into the LoadRequest).
 * 24: provides the graph's settings, read from the AppGraph when asked.
 * 26: provides a SettingsStore made from the Config.
 */
public final class Builder implements Factory {
    public final int kind;
    public final Object source;
    public final Bundle extras = new Bundle();

    public Builder(int kind) {
        this(kind, null);
    }

    public Builder(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public final Builder addExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    @Override
    public final Object get() {
        if (kind == 24) {
            return ((AppGraph) source).settingsProvider.get();
        }
        return new SettingsStore((Config) source);
    }
}
