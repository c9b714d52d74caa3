package app.core;

import config.Config;

/**
 * The settings of the graph, made from its Config.
 */
public final class SettingsStore {
    public final Config config;

    /**
     * Keeps the Config as given; it is neither copied nor checked.
     */
    public SettingsStore(Config config) {
        this.config = config;
    }
}
