/*
 * Gives each context a unique handle and keeps every context in a static registry, so a handle
 * passed across the bridge can be mapped back to its object.
 */
package app.js.engine.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A JS context of the app's value layer. Each context has a handle by which the bridge names it
 * (Arguments.getContext looks it up again through fromHandle).
 */
public class JSContext {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, JSContext> CONTEXTS = new ConcurrentHashMap<>();

    public final long handle;

    public JSContext() {
        // Handles start at 1 and only grow, so 0 never names a context.
        handle = NEXT_HANDLE.getAndIncrement();
        // Registered in the constructor; nothing here ever removes it, so every context stays
        // reachable through its handle.
        CONTEXTS.put(handle, this);
    }

    /**
     * Returns the context with this handle, or null if there is none.
     */
    public static JSContext fromHandle(long handle) {
        // Returns null for a handle that was never issued.
        return CONTEXTS.get(handle);
    }
}
