/*
 * Holds a Java double plus a flag that records whether it was built from an int; the flag controls
 * the string form, copying and asInt.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;

public class NumberValue extends JSPrimitive {
    public double value;
    public boolean integer;

    public NumberValue(int value) {
        this.value = value;
        this.integer = true;
    }

    @Override
    public boolean isNumber()
    {
        return true;
    }

    @Override
    public boolean isSameAs(JSValue other) {
        if (!other.isNumber()) {
            return false;
        }
        // Uses == on doubles and ignores the integer flag, so NaN never matches itself, 0.0
        // matches -0.0, and 3 matches 3.0.
        return ((NumberValue) other).value == value ? true : false;
    }

    @Override
    public JSValue getResolved(JSContext context) {
        return integer ? new NumberValue((int)this.value) : new NumberValue(this.value);
    }

    public NumberValue(double value) {
        this.value = value;
        this.integer = false;
    }

    @Override
    public String asString(JSContext context) {
        // Example: NumberValue(3) prints "3", while NumberValue(3.0) prints "3.0".
        return integer ? String.valueOf((int)value) : String.valueOf(value);
    }

    public int asInt() {
        // Depends only on the flag, so NumberValue(3.0) throws here even though its value is
        // whole.
        if (!integer) {
            throw new AssertionError("Not a integer");
        }

        return (int)value;
    }

    public boolean isInteger()
    {
        return integer;
    }

    public double getDouble()
    {
        return value;
    }
}
