package app.core;

/**
 * The module that AdsManager.buildGraph needs; the graph hands it on through an InstanceFactory.
 */
public final class ModuleConfig {
}
