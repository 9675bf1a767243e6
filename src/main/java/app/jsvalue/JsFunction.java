/*
 * Wraps a native function handle that can be created from a ValueHandler and a name, invoked with
 * a receiver, or used as a constructor. The name is cached after the first successful fetch.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class JsFunction extends JSObject {
    /**
     * Stays null until getName gets a String back, so a failed fetch is retried on the next call.
     */
    public String name = null;

    public JsFunction(JSContext context, ValueHandler handler, String name) {
        super(context, Bridge.createNative(context,
                12,
                new Object[] { handler, name }));
    }

    public boolean isConstructor(JSContext context) {
        checkAlive();
        Object result = Bridge.cmd(context, 553, handle);
        // Any non-null result counts as true.
        return result == null ? false: true;
    }

    public JSValue call(JSContext context, JSValue thisArg, JSValue[] args)
    {
        checkAlive();

        // slot 0 carries the receiver, the arguments follow
        Object[] passArgs = new Object[args != null ? (1 + args.length): 1];
        // Example: two arguments give [thisArg, a, b], and null args give just [thisArg].
        passArgs[0] = thisArg;
        if (args != null) {
            int k = 1;
            for (JSValue arg: args) {
                passArgs[k++] = arg;
            }
        }
        Object result = Bridge.cmd(context, 550, handle, passArgs);
        if (result != null && result instanceof JSValue) {
            return (JSValue) result;
        } else {
            return null;
        }
    }

    public String getName(JSContext context) {
        checkAlive();
        if (name == null) {
            Object result = Bridge.cmd(context, 551, handle);
            if (result != null && result instanceof String) {
                name = (String) result;
            }
        }
        return name;
    }

    public JSObject construct(JSContext context, JSValue[] args) {
        checkAlive();
        // Unlike call, this adds no receiver slot: args goes to the bridge as given, and only a
        // JSObject result is returned.
        Object result = Bridge.cmd(context, 552, handle, args);
        if (result != null && result instanceof JSObject) {
            return (JSObject) result;
        } else {
            return null;
        }
    }

    @Override
    public boolean isFunction() {
        return true;
    }

    public JsFunction(JSContext context, long ptr) {
        super(context, ptr);
    }
}
