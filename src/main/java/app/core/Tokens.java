/*
 * An enum whose only constant is DEFAULT.
 */
package app.core;

public enum Tokens {
    DEFAULT
}
