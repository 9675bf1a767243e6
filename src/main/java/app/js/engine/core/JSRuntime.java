/*
 * Static registries of live wrappers. Values and exceptions are grouped per context in maps whose
 * per-context sets are created on the first add and dropped when emptied, while persistent
 * references and templates sit in flat sets. Each structure is guarded by synchronizing on itself.
 */
package app.js.engine.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import app.jsvalue.Disposable;
import app.jsvalue.JSValueRef;
import app.jsvalue.JsException;
import app.jsvalue.Template;

/**
 * Keeps the live wrappers that hold a bridge handle: values and scopes per context, exceptions per
 * context, persistent references and templates. Wrappers register on creation and leave on dispose.
 */
public final class JSRuntime {
    /**
     * Keyed by context; a context appears only while it has at least one tracked value.
     */
    private static final Map<JSContext, Set<Disposable>> VALUES = new HashMap<>();
    private static final Map<JSContext, Set<JsException>> EXCEPTIONS = new HashMap<>();
    /**
     * Identity sets, so two wrappers count separately even when equals() would call them equal.
     */
    private static final Set<JSValueRef> GLOBALS = newIdentitySet();
    private static final Set<Template> TEMPLATES = newIdentitySet();

    private JSRuntime() {
    }

    private static <T> Set<T> newIdentitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());
    }

    private static <T> void add(Map<JSContext, Set<T>> map, JSContext context, T item) {
        // Locks the map itself, so VALUES and EXCEPTIONS are guarded independently.
        synchronized (map) {
            Set<T> set = map.get(context);
            // Set created on first use for this context.
            if (set == null) {
                set = newIdentitySet();
                map.put(context, set);
            }
            set.add(item);
        }
    }

    private static <T> void remove(Map<JSContext, Set<T>> map, JSContext context, T item) {
        synchronized (map) {
            Set<T> set = map.get(context);
            // Dropping the empty set keeps finished contexts from staying in the map; removing an
            // item that was never added changes nothing.
            if (set != null && set.remove(item) && set.isEmpty()) {
                map.remove(context);
            }
        }
    }

    /**
     * Pair each track with an untrack on the same context, or the value stays registered.
     */
    public static void track(JSContext context, Disposable value) {
        add(VALUES, context, value);
    }

    public static void untrack(JSContext context, Disposable value) {
        remove(VALUES, context, value);
    }

    public static void registerException(JSContext context, JsException exception) {
        add(EXCEPTIONS, context, exception);
    }

    public static void unregisterException(JSContext context, JsException exception) {
        remove(EXCEPTIONS, context, exception);
    }

    public static void trackGlobal(JSValueRef ref) {
        // Guarded by the set itself, like the maps above.
        synchronized (GLOBALS) {
            GLOBALS.add(ref);
        }
    }

    public static void untrackGlobal(JSValueRef ref) {
        synchronized (GLOBALS) {
            GLOBALS.remove(ref);
        }
    }

    public static void registerTemplate(Template template) {
        synchronized (TEMPLATES) {
            TEMPLATES.add(template);
        }
    }

    public static void unregisterTemplate(Template template) {
        synchronized (TEMPLATES) {
            TEMPLATES.remove(template);
        }
    }
}
