/*
 * Wraps a native template pointer created with a null context by one of three factories, which
 * differ only in the kind value they pass. Each wrapper registers with JSRuntime on construction
 * and unregisters when disposed. The typed setters box Java values into JS primitives and pass
 * them to setValue; the property calls send a name and an attribute int. defineFunction and
 * defineObject take a context and a ValueHandler and return the resulting wrapper or null.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;
import app.js.engine.core.JSRuntime;

public class Template implements Disposable {
    public long ptr;
    /**
     * Set by dispose, after which every method that reaches checkDeleted throws, including the
     * typed setters through setValue.
     */
    public boolean deleted;

    public Template(long ptr) {
        this.ptr = ptr;
        this.deleted = false;
        JSRuntime.registerTemplate(this);
    }

    private void checkDeleted() {
        if (deleted) {
            throw new RuntimeException("Template has been deleted: " + this);
        }
    }

    public static Template createTemplate() {
        return new Template(Bridge.createNative(null, 20, 0L));
    }

    public static Template createObjectTemplate() {
        return new Template(Bridge.createNative(null, 20, 2L));
    }

    public static Template createFunctionTemplate() {
        return new Template(Bridge.createNative(null, 20, 1L));
    }

    @Override
    public void dispose() {
        // Runs the native delete and the unregistration once; ptr is zeroed so a repeated dispose
        // cannot delete it again, and deleted is set even when ptr was already 0.
        if (ptr != 0 && deleted == false) {
            Bridge.nativeDelete(this.ptr, 2);
            ptr = 0;
            JSRuntime.unregisterTemplate(this);
        }
        deleted = true;
    }

    public boolean removeProperty(String name, int attribute) {
        checkDeleted();
        Object result = Bridge.cmd(null, 651,
                ptr,
                attribute,
                new Object[] { name });
        // removeProperty, hasProperty and setValue report true for any non-null bridge result,
        // whatever its value.
        return result == null ? false: true;
    }

    public boolean setBoolean(String name, boolean value, int attribute) {
        return setValue(name, new BooleanValue(value), attribute);
    }

    public boolean setDouble(String name, double value, int attribute) {
        return setValue(name, new NumberValue(value), attribute);
    }

    public boolean hasProperty(String name, int attribute) {
        checkDeleted();
        Object result = Bridge.cmd(null, 650,
                ptr,
                attribute,
                new Object[] { name });
        return result == null ? false: true;
    }

    public boolean setInt(String name, int value, int attribute) {
        // The int constructor marks the NumberValue as an integer, while setDouble always builds a
        // non-integer one, so 3 and 3.0 reach setValue with different integer flags.
        return setValue(name, new NumberValue(value), attribute);
    }

    public boolean setValue(String name, JSPrimitive primitive, int attribute) {
        checkDeleted();
        Object result = Bridge.cmd(null,
                652,
                ptr,
                attribute,
                new Object[] { name, primitive });
        return result == null ? false: true;
    }

    public boolean setString(String name, String value, int attribute) {
        return setValue(name, new JSString(value), attribute);
    }

    public JsFunction defineFunction(JSContext context, String name, ValueHandler handler) {
        checkDeleted();
        Object result = Bridge.cmd(context,
                654,
                ptr,
                new Object[] { name, handler });
        // Any result that is not a JsFunction, a plain JSObject included, yields null.
        if (result != null && result instanceof JsFunction) {
            return (JsFunction) result;
        } else {
            return null;
        }
    }

    public JSObject defineObject(JSContext context, ValueHandler handler) {
        checkDeleted();
        Object result = Bridge.cmd(context,
                653,
                ptr,
                new Object[] { handler });
        if (result != null && result instanceof JSObject) {
            return (JSObject) result;
        } else {
            return null;
        }
    }
}
