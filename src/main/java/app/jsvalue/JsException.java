/*
 * Wraps a native exception pointer and registers each wrapper with JSRuntime under its context,
 * whether the native object is created from a message string or adopted from an existing pointer.
 * The getters check the disposed flag, send a bridge command on ptr with the caller's context, and
 * return null when the result is not the expected type. dispose deletes the native object once and
 * unregisters the wrapper, after which every getter throws.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;
import app.js.engine.core.JSRuntime;

public class JsException implements Disposable {
    public JSContext context;

    public long ptr;
    public boolean disposed;

    public JsException(JSContext context, String string) {
        this.context = context;
        this.ptr = Bridge.createNative(context, 21, new Object[] { string });
        this.disposed = false;
        JSRuntime.registerException(this.context, this);
    }

    private void checkDisposed() {
        if (disposed) {
            throw new RuntimeException("JSException has been deleted: " + this);
        }
    }

    @Override
    public void dispose() {
        // The guard makes dispose idempotent: a second call skips the native delete and the
        // unregistration, and zeroing ptr keeps the pointer from being deleted twice; disposed is
        // set even when ptr was already 0.
        if (ptr != 0 && disposed == false) {
            Bridge.nativeDelete(this.ptr, 4);
            ptr = 0;
            JSRuntime.unregisterException(context, this);
        }
        disposed = true;
    }

    public String getStack(JSContext context) {
        checkDisposed();
        Object result = Bridge.cmd(context, 602, ptr);
        if (result != null && result instanceof String) {
            return (String) result;
        } else {
            return null;
        }
    }

    public String getName(JSContext context) {
        checkDisposed();
        Object result = Bridge.cmd(context, 601, ptr);
        if (result != null && result instanceof String) {
            return (String) result;
        } else {
            return null;
        }
    }

    public String getFileName(JSContext context) {
        checkDisposed();
        Object result = Bridge.cmd(context, 603, ptr);
        if (result != null && result instanceof String) {
            return (String) result;
        } else {
            return null;
        }
    }

    public JSValue getValue(JSContext context) {
        checkDisposed();
        Object result = Bridge.cmd(context, 604, ptr);
        if (result != null && result instanceof JSValue) {
            return (JSValue) result;
        } else {
            return null;
        }
    }

    public String getMessage(JSContext context) {
        checkDisposed();
        Object result = Bridge.cmd(context, 600, ptr);
        if (result != null && result instanceof String) {
            return (String) result;
        } else {
            return null;
        }
    }

    /**
     * Adopts an existing pointer and registers it, so disposing this wrapper deletes that native
     * object.
     */
    public JsException(JSContext context, long ptr) {
        this.context = context;
        this.ptr = ptr;
        this.disposed = false;
        JSRuntime.registerException(this.context, this);
    }
}
