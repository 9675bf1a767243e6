/*
 * Holds a plain Java boolean as a JS primitive; nothing here touches the native bridge.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;

public class BooleanValue extends JSPrimitive {
    public boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean isBoolean() {
        return true;
    }

    @Override
    public boolean isSameAs(JSValue other) {
        // Only another value that reports isBoolean is compared, and the cast relies on that
        // check; a null other throws NullPointerException.
        if (!other.isBoolean()) {
            return false;
        }
        return ((BooleanValue) other).value == value ? true : false;
    }

    @Override
    public JSValue getResolved(JSContext context) {
        return new BooleanValue(this.value);
    }

    @Override
    public String asString(JSContext context) {
        return value ? "true" : "false";
    }

    public boolean getValue()
    {
        return value;
    }
}
