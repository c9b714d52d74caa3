// Stand-in for the obfuscated base class that app.base.BaseProxy extends: it keeps the object
// handed to its constructor.
package core;

public abstract class Base {
    public final Object value;

    public Base(Object value) {
        this.value = value;
    }
}
