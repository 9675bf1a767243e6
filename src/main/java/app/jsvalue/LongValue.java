/*
 * A JS primitive built from a native pointer that reports isSet as false.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;

public class LongValue extends JSPrimitive {
    @Override
    public boolean isSet() {
        return false;
    }

    public LongValue(JSContext context, long ptr) {
        super(context, ptr);
    }
}
