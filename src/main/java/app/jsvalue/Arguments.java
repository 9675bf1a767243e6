/*
 * Wraps a native pointer and reads call data from it on demand through Bridge.cmd, always with a
 * null context and ptr as the target. Each accessor first runs checkDisposed, then accepts the
 * bridge result only when it has the expected Java type, and otherwise falls back to null or 0.
 * Length, context and name are cached in public fields after the first successful fetch, while
 * items, receiver and function are fetched on every call.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class Arguments {
    public JSContext context = null;
    /**
     * Sentinel -1 means not fetched yet; getLength stores the bridge answer, or 0 when that answer
     * is not a Long, so the bridge is asked only once.
     */
    public int length = -1;
    public String name = null;

    public long ptr;
    public boolean disposed;

    public Arguments(long ptr) {
        this.ptr = ptr;
        disposed = false;
    }

    /**
     * Each accessor calls this first, so once disposed is true every read throws instead of
     * passing a stale ptr to the bridge.
     */
    private void checkDisposed() {
        if (disposed) {
            throw new RuntimeException("Arguments has been detached: " + this);
        }
    }

    /**
     * Returns null rather than an empty array when the result is not a JSValue array.
     */
    public JSValue[] getItems() {
        checkDisposed();
        Object result = Bridge.cmd(null, 707, ptr);
        if (result != null && result instanceof JSValue[]) {
            return (JSValue[])result;
        } else {
            return null;
        }
    }

    public int getLength() {
        checkDisposed();
        if (length == -1) {
            Object result = Bridge.cmd(null, 700, ptr);
            if (result != null && result instanceof Long) {
                length = ((Long)result).intValue();
            } else {
                length = 0;
            }
        }

        return length;
    }

    public JSValue getItem(int index) {
        checkDisposed();
        Object result = Bridge.cmd(null, 701, ptr, index);
        if (result != null && result instanceof JSValue) {
            return (JSValue)result;
        } else {
            return null;
        }
    }

    public JSContext getContext() {
        checkDisposed();
        // A failed lookup leaves context null, so the next call asks the bridge again; getName
        // behaves the same way for name.
        if (context == null) {
            Object result = Bridge.cmd(null, 702, ptr);
            if (result != null && result instanceof Long) {
                context = JSContext.fromHandle((Long) result);
            }
        }
        return context;
    }

    public String getName() {
        checkDisposed();
        if (name == null) {
            Object result = Bridge.cmd(null, 704, ptr);
            if (result != null && result instanceof String) {
                name = (String)result;
            }
        }
        return name;
    }

    public boolean hasReceiver() {
        checkDisposed();
        // Any non-null result counts as true, whatever its value.
        Object result = Bridge.cmd(null, 705, ptr);
        return result == null ? false: true;
    }

    public JSValue getThis() {
        checkDisposed();
        Object result = Bridge.cmd(null, 706, ptr);
        if (result != null && result instanceof JSValue) {
            return (JSValue)result;
        } else {
            return null;
        }
    }

    public JSValue getFunction() {
        checkDisposed();
        Object result = Bridge.cmd(null, 703, ptr);
        if (result != null && result instanceof JSValue) {
            return (JSValue)result;
        } else {
            return null;
        }
    }
}
