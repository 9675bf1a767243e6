/*
 * Wraps a native boolean object handle, built either from a Java boolean or from an existing
 * pointer.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class BooleanObject extends JSObject {
    /**
     * Only a BooleanValue result is unwrapped; anything else reads as false, so false cannot tell
     * a false value from a failed read.
     */
    public boolean getValue2(JSContext context) {
        checkAlive();
        Object result = Bridge.cmd(context, 301, handle);
        if (result != null && result instanceof BooleanValue) {
            return ((BooleanValue)result).getValue();
        } else {
            return false;
        }
    }

    public BooleanObject(JSContext context, boolean value) {
        // The boolean reaches the native side as 1L or 0L.
        super(context, Bridge.createNative(context, 15, value ? 1L : 0L));
    }

    @Override
    public boolean isBooleanObject() {
        return true;
    }

    public BooleanObject(JSContext context, long ptr) {
        super(context, ptr);
    }
}
