/*
 * An immutable 64-bit integer built only through of().
 */
package app.js.engine.core;

/**
 * A 64-bit integer read from a JS value (JSObject.toLong).
 */
public final class JSLong {
    public final long value;

    private JSLong(long value) {
        this.value = value;
    }

    public static JSLong of(Long value) {
        // The argument is unboxed, so a null Long throws NullPointerException.
        return new JSLong(value);
    }
}
