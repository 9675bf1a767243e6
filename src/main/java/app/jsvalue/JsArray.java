/*
 * Wraps a native array handle, and each call to getLength asks the bridge again rather than
 * caching the length.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class JsArray extends JSObject {
    public int getLength(JSContext context) {
        checkAlive();
        Object result = Bridge.cmd(context, 200, handle);
        // A non-Long result reads as length 0, and a Long beyond int range is truncated by
        // intValue.
        if (result != null && result instanceof Long) {
            return ((Long)result).intValue();
        } else {
            return 0;
        }
    }

    public JsArray(JSContext context) {
        super(context, Bridge.createNative(context, 8));
    }

    /**
     * Uses the same native kind as the no-argument constructor and also passes the requested
     * length.
     */
    public JsArray(JSContext context, int length) {
        super(context, Bridge.createNative(context, 8, length));
    }

    @Override
    public boolean isArray() {
        return true;
    }

    public JsArray(JSContext context, long ptr) {
        super(context, ptr);
    }
}
