package app.core;

/**
 * A provider that makes its value from the providers or the instance it was given.
 */
public interface Factory extends Provider {
}
