/*
 * Wraps a native number object handle, built from a Java double or from an existing pointer.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class NumberObject extends JSObject {
    public double getValue3(JSContext context) {
        checkAlive();
        Object result = Bridge.cmd(context, 300, handle);
        // Only a NumberValue result is unwrapped; anything else reads as 0, which looks the same
        // as a real zero.
        if (result != null && result instanceof NumberValue) {
            return ((NumberValue)result).getDouble();
        } else {
            return 0;
        }
    }

    public NumberObject(JSContext context, double value) {
        super(context, Bridge.createNative(context, 16, 0L, value));
    }

    @Override
    public boolean isNumberObject() {
        return true;
    }

    public NumberObject(JSContext context, long ptr) {
        super(context, ptr);
    }
}
