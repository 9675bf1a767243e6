/*
 * Wraps a native map handle with keyed get, has, delete and set, plus size, seal and a getter
 * whose result must be a JsArray. Each operation checks that the handle is alive and sends one
 * bridge command on it with the caller's context; key and value travel inside an Object array.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class JsMap extends JSObject {
    public JsArray getArray(JSContext context) {
        checkAlive();
        Object result = Bridge.cmd(context, 236, handle);
        if (result != null && result instanceof JsArray) {
            return (JsArray) result;
        } else {
            return null;
        }
    }

    public void seal(JSContext context) {
        checkAlive();
        // The bridge result is ignored, so the caller cannot tell whether sealing took effect.
        Bridge.cmd(context, 231, handle);
    }

    public int getSize(JSContext context) {
        checkAlive();
        Object result = Bridge.cmd(context, 230, handle);
        // A non-Long result reads as size 0, and a Long beyond int range is truncated.
        if (result != null && result instanceof Long) {
            return ((Long)result).intValue();
        } else {
            return 0;
        }
    }

    public JSValue getProperty2(JSContext context, JSValue key) {
        checkAlive();
        // The key travels in a one-element Object array, and setProperty2 passes key then value in
        // a two-element one.
        Object result = Bridge.cmd(context, 232, handle, new Object[]{key});
        if (result != null && result instanceof JSValue) {
            return (JSValue) result;
        } else {
            return null;
        }
    }

    public boolean hasProperty2(JSContext context, JSValue key) {
        checkAlive();
        Object result = Bridge.cmd(context, 234, handle, new Object[]{key});
        // hasProperty2, deleteProperty and setProperty2 each report true for any non-null result,
        // whatever its value.
        return result == null ? false : true;
    }

    public boolean deleteProperty(JSContext context, JSValue key) {
        checkAlive();
        Object result = Bridge.cmd(context, 235, handle, new Object[]{key});
        return result == null ? false : true;
    }

    public boolean setProperty2(JSContext context, JSValue key, JSValue value) {
        checkAlive();
        Object result = Bridge.cmd(context, 233, handle, new Object[]{key, value});
        return result == null ? false : true;
    }

    public JsMap(JSContext context) {
        super(context, Bridge.createNative(context, 9));
    }

    @Override
    public boolean isMap() {
        return true;
    }

    public JsMap(JSContext context, long ptr) {
        super(context, ptr);
    }
}
