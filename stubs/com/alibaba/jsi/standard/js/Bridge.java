// Stand-in for Alibaba JSI's native bridge (com.alibaba.jsi.standard.js.Bridge), whose JS engine is a
// native library that cannot load here. No script engine: the values the app's wrappers (app.jsvalue)
// create and read are held as plain Java objects behind numeric handles, and the commands the
// wrappers send are carried out on them.
package com.alibaba.jsi.standard.js;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.js.engine.core.JSContext;
import app.jsvalue.Arguments;
import app.jsvalue.BooleanObject;
import app.jsvalue.BooleanValue;
import app.jsvalue.JSArray;
import app.jsvalue.JSObject;
import app.jsvalue.JSPromise;
import app.jsvalue.JSProxy;
import app.jsvalue.JSRegExp;
import app.jsvalue.JSString;
import app.jsvalue.JSSymbol;
import app.jsvalue.JSUndefined;
import app.jsvalue.JSValue;
import app.jsvalue.JsArray;
import app.jsvalue.JsFunction;
import app.jsvalue.JsMap;
import app.jsvalue.NumberObject;
import app.jsvalue.NumberValue;
import app.jsvalue.ValueHandler;

public final class Bridge {
    // Type codes of createNative, as the wrappers pass them.
    private static final int REGEXP = 5, OBJECT = 7, ARRAY = 8, MAP = 9, LIST = 10, FUNCTION = 12,
            PROMISE = 13, PROMISE_HANDLER = 14, BOOLEAN_OBJECT = 15, NUMBER_OBJECT = 16, SYMBOL = 17,
            PROXY = 18, TEMPLATE = 20, EXCEPTION = 21;

    /** An array slot that was never set. */
    private static final Object HOLE = new Object();

    private static final Map<Long, Object> HEAP = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    private Bridge() {
    }

    static class Obj {
        final int type;
        final Map<Object, Object> props = new LinkedHashMap<>();
        final List<Object> items = new ArrayList<>();      // arrays
        final Map<Key, Object[]> entries = new LinkedHashMap<>(); // maps
        boolean frozen;
        boolean sealed;
        Object inner;            // boxed primitive, symbol description, regexp pattern, proxy target
        boolean global;          // regexp flag
        ValueHandler handler;    // functions and template objects
        String name;             // functions
        int state = JSPromise.STATE_PENDING;  // promises
        final List<Runnable> reactions = new ArrayList<>();
        Obj promise;             // promise handlers

        Obj(int type) {
            this.type = type;
        }

        boolean isArray() {
            return type == ARRAY || type == LIST;
        }
    }

    static class Exc {
        String message;
    }

    static class Tpl {
        long kind;
        final Map<String, Object> props = new LinkedHashMap<>();
    }

    static class Args {
        JSContext context;
        Obj function;
        Object self;
        Object[] items;
    }

    static class Ref {
        Object value;
    }

    /** Map key with the strict equality of JS values. */
    static final class Key {
        final Object value;

        Key(Object value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && same(value, ((Key) o).value);
        }

        @Override
        public int hashCode() {
            if (value instanceof JSString) return String.valueOf(((JSString) value).value).hashCode();
            if (value instanceof NumberValue) return Double.hashCode(((NumberValue) value).value);
            if (value instanceof BooleanValue) return ((BooleanValue) value).value ? 1 : 2;
            if (value instanceof JSUndefined) return ((JSUndefined) value).value ? 3 : 4;
            return System.identityHashCode(value);
        }
    }

    // ---- entry points used by the wrappers ----

    public static long createNative(JSContext ctx, int type) {
        return createNative(ctx, type, 0L, 0.0, null);
    }

    public static long createNative(JSContext ctx, int type, long number) {
        return createNative(ctx, type, number, 0.0, null);
    }

    public static long createNative(JSContext ctx, int type, Object[] args) {
        return createNative(ctx, type, 0L, 0.0, args);
    }

    public static long createNative(JSContext ctx, int type, long number, double real) {
        return createNative(ctx, type, number, real, null);
    }

    public static long createNative(JSContext ctx, int type, long number, double real, Object[] args) {
        Object made;
        if (type == TEMPLATE) {
            Tpl t = new Tpl();
            t.kind = number;
            made = t;
        } else if (type == EXCEPTION) {
            Exc e = new Exc();
            e.message = (String) arg(args, 0);
            made = e;
        } else {
            Obj o = new Obj(type);
            switch (type) {
                case ARRAY:
                    for (long i = 0; i < number; i++) o.items.add(HOLE);
                    break;
                case REGEXP:
                    o.inner = arg(args, 0);
                    o.global = number != 0;
                    break;
                case FUNCTION:
                    o.handler = (ValueHandler) arg(args, 0);
                    o.name = (String) arg(args, 1);
                    break;
                case PROMISE_HANDLER:
                    o.promise = new Obj(PROMISE);
                    break;
                case BOOLEAN_OBJECT:
                    o.inner = new BooleanValue(number != 0);
                    break;
                case NUMBER_OBJECT:
                    o.inner = new NumberValue(real);
                    break;
                case SYMBOL:
                    JSValue description = (JSValue) arg(args, 0);
                    o.inner = description instanceof JSString ? ((JSString) description).value : null;
                    break;
                case PROXY:
                    o.inner = in((JSValue) arg(args, 0));
                    break;
                default:
                    break;
            }
            made = o;
        }
        return store(made);
    }

    public static void nativeDelete(long handle, int kind) {
        HEAP.remove(handle);
    }

    public static Object cmd(JSContext ctx, int cmd, long handle) {
        return run(ctx, cmd, handle, 0, null);
    }

    public static Object cmd(JSContext ctx, int cmd, long handle, int index) {
        return run(ctx, cmd, handle, index, null);
    }

    public static Object cmd(JSContext ctx, int cmd, long handle, long other) {
        return run(ctx, cmd, handle, other, null);
    }

    public static Object cmd(JSContext ctx, int cmd, long handle, Object[] args) {
        return run(ctx, cmd, handle, 0, args);
    }

    public static Object cmd(JSContext ctx, int cmd, long handle, int index, Object[] args) {
        return run(ctx, cmd, handle, index, args);
    }

    // ---- commands ----

    private static Object run(JSContext ctx, int cmd, long handle, long n, Object[] args) {
        Object target = HEAP.get(handle);
        if (target == null) {
            return null;
        }
        if (target instanceof Args) return argumentsCmd((Args) target, cmd, (int) n);
        if (target instanceof Exc) return exceptionCmd(ctx, (Exc) target, cmd);
        if (target instanceof Tpl) return templateCmd(ctx, (Tpl) target, cmd, args);
        if (target instanceof Ref) {
            if (cmd == 751) return out(ctx, ((Ref) target).value);
            if (cmd == 752) HEAP.remove(handle);
            return null;
        }
        Obj o = (Obj) target;
        int index = (int) n;
        switch (cmd) {
            // any value
            case 50: return text(o);
            case 51: return out(ctx, o);
            case 52: return o == HEAP.get(n) ? Boolean.TRUE : null;
            case 53: return wrap(ctx, o);
            case 54: return o.type == PROXY || isBoxed(o) ? out(ctx, o.inner) : null;
            case 55: return isBoxed(o) ? Boolean.TRUE : null;
            case 750: {
                Ref ref = new Ref();
                ref.value = o;
                return store(ref);
            }
            case 80: return o.type == REGEXP ? o.inner : null;
            // objects
            case 100: return truth(set(o, key(in((JSValue) arg(args, 0))), in((JSValue) arg(args, 1))));
            case 101: return truth(set(o, String.valueOf(index), in((JSValue) arg(args, 0))));
            case 102: return out(ctx, get(ctx, o, key(in((JSValue) arg(args, 0)))));
            case 103: return out(ctx, get(ctx, o, String.valueOf(index)));
            case 104: return truth(indexOfValue(o, in((JSValue) arg(args, 0))) >= 0);
            case 105: return truth(has(o, String.valueOf(index)));
            case 106: return truth(has(o, key(in((JSValue) arg(args, 0)))));
            case 107: return truth(has(o, String.valueOf(index)));
            case 108: return truth(delete(o, key(in((JSValue) arg(args, 0)))));
            case 109: return truth(delete(o, String.valueOf(index)));
            case 112: return truth(set(o, arg(args, 0), descriptorValue(arg(args, 1))));
            case 113: return out(ctx, get(ctx, o, arg(args, 0)));
            case 114: return truth(delete(o, arg(args, 0)));
            case 115: return truth(has(o, arg(args, 0)));
            case 116: return isBoxed(o) ? out(ctx, o.inner) : wrap(ctx, o);
            case 120: return o.isArray() ? (Object) (long) indexOfValue(o, in((JSValue) arg(args, 0))) : null;
            case 121: return truth(has(o, String.valueOf(index)));
            case 122: return truth(o.frozen);
            // arrays
            case 200:
            case 260: return o.isArray() ? (Object) (long) o.items.size() : null;
            case 261:
                if (!o.isArray() || o.frozen || o.sealed) return null;
                o.items.clear();
                return Boolean.TRUE;
            case 262: return truth(o.isArray() && indexOfValue(o, in((JSValue) arg(args, 0))) >= 0);
            case 263:
                if (!o.isArray() || o.frozen || o.sealed) return null;
                o.items.add(in((JSValue) arg(args, 0)));
                return Boolean.TRUE;
            case 264: return truth(o.isArray() && removeItem(o, in((JSValue) arg(args, 0))));
            case 265: return o.isArray() ? new JsArray(ctx, store(o)) : null;
            // maps
            case 230: return o.type == MAP ? (Object) (long) o.entries.size() : null;
            case 231:
                o.sealed = true;
                return Boolean.TRUE;
            case 232: {
                Object[] entry = o.entries.get(new Key(in((JSValue) arg(args, 0))));
                return entry != null ? out(ctx, entry[1]) : new JSUndefined();
            }
            case 233: {
                Key key = new Key(in((JSValue) arg(args, 0)));
                Object[] entry = o.entries.get(key);
                if (o.frozen || (entry == null && o.sealed)) return null;
                if (entry == null) o.entries.put(key, new Object[]{key.value, in((JSValue) arg(args, 1))});
                else entry[1] = in((JSValue) arg(args, 1));
                return Boolean.TRUE;
            }
            case 234: return truth(o.entries.containsKey(new Key(in((JSValue) arg(args, 0)))));
            case 235: return truth(!o.frozen && !o.sealed && o.entries.remove(new Key(in((JSValue) arg(args, 0)))) != null);
            case 236: {
                // Flat [key1, value1, key2, value2, ...] like a JS engine's Map-as-array.
                Obj flat = new Obj(ARRAY);
                for (Object[] entry : o.entries.values()) {
                    flat.items.add(entry[0]);
                    flat.items.add(entry[1]);
                }
                return new JsArray(ctx, store(flat));
            }
            // boxed values, symbols, proxies
            case 300: return o.type == NUMBER_OBJECT ? out(ctx, o.inner) : null;
            case 301: return o.type == BOOLEAN_OBJECT ? out(ctx, o.inner) : null;
            case 302: return o.type == SYMBOL && o.inner != null ? new JSString((String) o.inner) : null;
            case 303: return o.type == PROXY ? out(ctx, o.inner) : null;
            // promises
            case 400: return o.promise != null ? wrap(ctx, o.promise) : null;
            case 401: return o.promise != null ? truth(settle(o.promise, JSPromise.STATE_REJECTED, in((JSValue) arg(args, 0)))) : null;
            // Resolve stores its argument as the fulfilled value even when that argument is itself
            // a promise. In a JS engine, resolving with a thenable makes the promise follow that
            // thenable's eventual state instead.
            case 402: return o.promise != null ? truth(settle(o.promise, JSPromise.STATE_FULFILLED, in((JSValue) arg(args, 0)))) : null;
            case 420: return o.type == PROMISE ? wrap(ctx, chain(ctx, o, null, (JsFunction) arg(args, 0))) : null;
            case 421: return o.type == PROMISE ? wrap(ctx, chain(ctx, o, (JsFunction) arg(args, 0), null)) : null;
            case 422: return truth(o.type == PROMISE && o.state != JSPromise.STATE_PENDING);
            case 423: return o.type == PROMISE && o.state != JSPromise.STATE_PENDING ? out(ctx, o.inner) : null;
            case 424: return o.type == PROMISE ? (Object) (long) o.state : null;
            // functions
            case 550: {
                if (o.type != FUNCTION) return null;
                Object[] rest = args == null || args.length == 0 ? new Object[0] : Arrays.copyOfRange(args, 1, args.length);
                return out(ctx, call(ctx, o, in((JSValue) arg(args, 0)), rest, false));
            }
            case 551: return o.type == FUNCTION ? o.name : null;
            case 552: return o.type == FUNCTION ? out(ctx, call(ctx, o, new Obj(OBJECT), args == null ? new Object[0] : args, true)) : null;
            case 553: return truth(o.type == FUNCTION);
            default:
                // Not modelled here (prototypes, constructors, 64-bit values): reported as unsupported.
                return null;
        }
    }

    private static Object argumentsCmd(Args a, int cmd, int index) {
        switch (cmd) {
            case 700: return (long) a.items.length;
            case 701: return index >= 0 && index < a.items.length ? out(a.context, a.items[index]) : null;
            case 702: return a.context != null ? (Object) a.context.handle : null;
            case 703: return wrap(a.context, a.function);
            case 704: return a.function.name;
            case 705: return a.self instanceof Obj ? Boolean.TRUE : null;
            case 706: return out(a.context, a.self);
            case 707: {
                JSValue[] values = new JSValue[a.items.length];
                for (int i = 0; i < values.length; i++) values[i] = out(a.context, a.items[i]);
                return values;
            }
            default: return null;
        }
    }

    private static Object exceptionCmd(JSContext ctx, Exc e, int cmd) {
        switch (cmd) {
            case 600: return e.message;
            case 601: return "Error";
            case 602: return "Error: " + e.message;
            case 604: {
                Obj error = new Obj(OBJECT);
                error.props.put("name", new JSString("Error"));
                error.props.put("message", new JSString(e.message));
                return wrap(ctx, error);
            }
            default: return null;  // 603: no script file behind a Java-made exception
        }
    }

    private static Object templateCmd(JSContext ctx, Tpl t, int cmd, Object[] args) {
        String name = arg(args, 0) instanceof String ? (String) arg(args, 0) : null;
        switch (cmd) {
            case 650: return truth(t.props.containsKey(name));
            case 651: return truth(t.props.remove(name) != null);
            case 652:
                t.props.put(name, in((JSValue) arg(args, 1)));
                return Boolean.TRUE;
            case 653: {
                Obj o = new Obj(OBJECT);
                o.props.putAll(t.props);
                o.handler = (ValueHandler) arg(args, 0);
                return wrap(ctx, o);
            }
            case 654: {
                Obj f = new Obj(FUNCTION);
                f.props.putAll(t.props);
                f.name = name;
                f.handler = (ValueHandler) arg(args, 1);
                return wrap(ctx, f);
            }
            default: return null;
        }
    }

    // ---- values ----

    private static long store(Object thing) {
        long handle = NEXT.getAndIncrement();
        HEAP.put(handle, thing);
        return handle;
    }

    private static Object arg(Object[] args, int i) {
        return args != null && i < args.length ? args[i] : null;
    }

    private static Boolean truth(boolean b) {
        return b ? Boolean.TRUE : null;
    }

    /** A wrapper's value as held here: a heap object, or a copy of a Java-side primitive. */
    private static Object in(JSValue v) {
        if (v == null) return new JSUndefined();
        if (v.handle != 0) {
            Object thing = HEAP.get(v.handle);
            return thing instanceof Obj ? thing : new JSUndefined();
        }
        JSValue copy = v.isPrimitive() ? v.getResolved(null) : null;
        return copy != null ? copy : new JSUndefined();
    }

    /** A held value as a new wrapper for the caller. */
    private static JSValue out(JSContext ctx, Object held) {
        if (held == null || held == HOLE) return new JSUndefined();
        if (held instanceof Obj) return wrap(ctx, (Obj) held);
        return ((JSValue) held).getResolved(ctx);
    }

    private static JSValue wrap(JSContext ctx, Obj o) {
        long h = store(o);
        switch (o.type) {
            case ARRAY: return new JsArray(ctx, h);
            case LIST: return new JSArray(ctx, h);
            case MAP: return new JsMap(ctx, h);
            case FUNCTION: return new JsFunction(ctx, h);
            case PROMISE: return new JSPromise(ctx, h);
            case BOOLEAN_OBJECT: return new BooleanObject(ctx, h);
            case NUMBER_OBJECT: return new NumberObject(ctx, h);
            case SYMBOL: return new JSSymbol(ctx, h);
            case PROXY: return new JSProxy(ctx, h);
            case REGEXP: return new JSRegExp(ctx, h);
            default: return new JSObject(ctx, h);
        }
    }

    private static boolean isBoxed(Obj o) {
        return o.type == BOOLEAN_OBJECT || o.type == NUMBER_OBJECT;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof JSValue && b instanceof JSValue) return ((JSValue) a).isSameAs((JSValue) b);
        return a == b;
    }

    /** Property key: a string, or the symbol object itself. */
    private static Object key(Object held) {
        if (held instanceof Obj && ((Obj) held).type == SYMBOL) return held;
        return text(held);
    }

    private static String text(Object held) {
        if (held instanceof JSString) return ((JSString) held).value;
        if (held instanceof NumberValue) {
            double d = ((NumberValue) held).value;
            // Numbers that are not whole use Java's double formatting, so 1e-7 becomes "1.0E-7"
            // where JS writes "1e-7". Whole values drop the decimal part, e.g. 3.0 gives "3", as
            // in JS.
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        if (held instanceof JSUndefined) return ((JSUndefined) held).value ? "undefined" : "null";
        if (held instanceof JSValue) return ((JSValue) held).asString(null);
        Obj o = (Obj) held;
        switch (o.type) {
            case ARRAY:
            case LIST: {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < o.items.size(); i++) {
                    Object item = o.items.get(i);
                    if (i > 0) sb.append(',');
                    if (item != HOLE && !(item instanceof JSUndefined)) sb.append(text(item));
                }
                return sb.toString();
            }
            case BOOLEAN_OBJECT:
            case NUMBER_OBJECT: return text(o.inner);
            case SYMBOL: return "Symbol(" + (o.inner != null ? o.inner : "") + ")";
            case REGEXP: return "/" + o.inner + "/" + (o.global ? "g" : "");
            case FUNCTION: return "function " + (o.name != null ? o.name : "") + "() { [native code] }";
            case MAP: return "[object Map]";
            case PROMISE: return "[object Promise]";
            default: return "[object Object]";
        }
    }

    private static int arrayIndex(Obj o, Object key) {
        if (!o.isArray() || !(key instanceof String)) return -1;
        try {
            int i = Integer.parseInt((String) key);
            return i >= 0 && String.valueOf(i).equals(key) ? i : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Object get(JSContext ctx, Obj o, Object key) {
        int i = arrayIndex(o, key);
        if (i >= 0) return i < o.items.size() ? o.items.get(i) : null;
        if (o.isArray() && "length".equals(key)) return new NumberValue(o.items.size());
        if (o.props.containsKey(key)) return o.props.get(key);
        if (o.handler != null && key instanceof String) {
            // Template objects ask their handler for properties they do not hold.
            return in(o.handler.onGetProperty(ctx, wrap(ctx, o), (String) key));
        }
        return null;
    }

    private static boolean has(Obj o, Object key) {
        int i = arrayIndex(o, key);
        if (i >= 0) return i < o.items.size() && o.items.get(i) != HOLE;
        return o.props.containsKey(key);
    }

    private static boolean set(Obj o, Object key, Object value) {
        if (o.frozen) return false;
        int i = arrayIndex(o, key);
        if (i >= 0) {
            if (i >= o.items.size() && o.sealed) return false;
            while (o.items.size() <= i) o.items.add(HOLE);
            o.items.set(i, value);
            return true;
        }
        if (o.sealed && !o.props.containsKey(key)) return false;
        o.props.put(key, value);
        return true;
    }

    private static boolean delete(Obj o, Object key) {
        if (o.frozen || o.sealed) return false;
        int i = arrayIndex(o, key);
        if (i >= 0) {
            if (i < o.items.size()) o.items.set(i, HOLE);
            return true;
        }
        o.props.remove(key);
        return true;
    }

    private static int indexOfValue(Obj o, Object value) {
        List<Object> values = o.isArray() ? o.items : new ArrayList<>(o.props.values());
        for (int i = 0; i < values.size(); i++) {
            if (same(values.get(i), value)) return i;
        }
        return -1;
    }

    /** JSArray.remove: a whole number in range is an index, anything else a value to remove. */
    private static boolean removeItem(Obj o, Object indexOrValue) {
        if (o.frozen || o.sealed) return false;
        if (indexOrValue instanceof NumberValue) {
            double d = ((NumberValue) indexOrValue).value;
            if (d == Math.rint(d) && d >= 0 && d < o.items.size()) {
                o.items.remove((int) d);
                return true;
            }
        }
        Iterator<Object> it = o.items.iterator();
        while (it.hasNext()) {
            if (same(it.next(), indexOrValue)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static Object descriptorValue(Object desc) {
        Object held = in((JSValue) desc);
        if (held instanceof Obj && ((Obj) held).props.containsKey("value")) {
            return ((Obj) held).props.get("value");
        }
        return held;
    }

    // ---- functions and promises ----

    private static Object call(JSContext ctx, Obj function, Object self, Object[] argValues, boolean construct) {
        Args a = new Args();
        a.context = ctx;
        a.function = function;
        a.self = self;
        a.items = new Object[argValues.length];
        for (int i = 0; i < argValues.length; i++) a.items[i] = in((JSValue) argValues[i]);
        long h = store(a);
        Arguments arguments = new Arguments(h);
        try {
            JSValue result = construct ? function.handler.onConstruct(arguments) : function.handler.onCall(arguments);
            Object held = result != null ? in(result) : new JSUndefined();
            // new F() gives the handler's object, or the fresh receiver when it returns none.
            return construct && !(held instanceof Obj) ? self : held;
        } finally {
            arguments.disposed = true;
            HEAP.remove(h);
        }
    }

    /**
     * Reactions run synchronously inside settle, in the order they were added, and chain runs one
     * at once when the promise has already settled. In a JS engine, then and catch callbacks never
     * run during resolve, reject or then; they always run later, as queued microtasks.
     */
    private static boolean settle(Obj promise, int state, Object value) {
        if (promise.state != JSPromise.STATE_PENDING) return false;
        promise.state = state;
        promise.inner = value;
        List<Runnable> pending = new ArrayList<>(promise.reactions);
        promise.reactions.clear();
        for (Runnable r : pending) r.run();
        return true;
    }

    private static Obj chain(final JSContext ctx, final Obj promise, final JsFunction onFulfilled, final JsFunction onRejected) {
        final Obj next = new Obj(PROMISE);
        Runnable reaction = new Runnable() {
            @Override
            public void run() {
                JsFunction fn = promise.state == JSPromise.STATE_FULFILLED ? onFulfilled : onRejected;
                Object fnHeld = fn != null ? in(fn) : null;
                if (!(fnHeld instanceof Obj) || ((Obj) fnHeld).type != FUNCTION) {
                    settle(next, promise.state, promise.inner);
                    return;
                }
                Object result = call(ctx, (Obj) fnHeld, new JSUndefined(), new Object[]{out(ctx, promise.inner)}, false);
                // The callback's return value settles the next promise as it is, so a returned
                // promise becomes the fulfilled value itself, where a JS engine would follow it. A
                // callback that throws leaves here as a Java exception, while in JS it would
                // reject the next promise.
                settle(next, JSPromise.STATE_FULFILLED, result);
            }
        };
        if (promise.state == JSPromise.STATE_PENDING) {
            promise.reactions.add(reaction);
        } else {
            reaction.run();
        }
        return next;
    }
}
