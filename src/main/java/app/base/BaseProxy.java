/*
 * Abstract subclass of Base whose constructor always passes null to Base.
 */
package app.base;

import core.Base;

public abstract class BaseProxy extends Base {
    protected BaseProxy() {
        super(null);
    }
}
