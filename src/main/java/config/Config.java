package config;

/**
 * The ads graph's configuration; ConfigDefaults.DEFAULT is the one the graph is built with.
 */
public final class Config {
}
