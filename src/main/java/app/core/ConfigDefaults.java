/*
 * Holds one shared Config, made with its no-argument constructor when the class loads.
 */
package app.core;

import config.Config;

public final class ConfigDefaults {
    public static final Config DEFAULT = new Config();

    private ConfigDefaults() {
    }
}
