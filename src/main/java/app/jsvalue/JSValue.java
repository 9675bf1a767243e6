package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;
import app.js.engine.core.JSRuntime;

/**
 * An opaque JavaScript value.
 */
@SuppressWarnings("unused")
public class JSValue implements Disposable {

  /**
   * Defines this value as configurable property
   */
  public static final int FLAG_NONE = 0x0;

  /**
   * Defines this value as readonly property
   */
  public static final int FLAG_READONLY = 0x1;

  /**
   * Defines this value as hidden property
   */
  public static final int FLAG_HIDDEN = 0x2;

  /**
   * Defines this value as sealed property
   */
  public static final int FLAG_SEALED = 0x4;

  public static final int KIND_DEFAULT = 0x0;

  public static final int KIND_STRICT = 0x1;

  /**
   * The native handle of this value.
   */
  public long handle;

  /**
   * Associated context.
   */
  public JSContext context = null;

  /**
   * Whether this value has been disposed.
   */
  public boolean released = false;

  /**
   * @return {@code null} if not supported.
   * @deprecated use {@link #getPersistent(JSContext context)} instead.
   */
  @Deprecated
  public JSValueRef getPersistent() {
    return getPersistent(context);
  }

  /**
   * Returns a persistent value tied to the current running loop & context group.
   */
  @SuppressWarnings("UnusedReturnValue")
  public JSValueRef getPersistent(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 750, handle);
    // Wraps the persistent handle in a JSValueRef, which registers itself globally when non-zero
    // and must be disposed separately.
    return (ret != null && (ret instanceof Long)) ? new JSValueRef((Long) ret) : null;
  }

  /**
   * Returns a string representation.
   */
  public String asString(JSContext context) {
    String ret = null;
    // No alive check here. A zero handle, including after dispose, yields null.
    if (handle != 0) {
      Object info = Bridge.cmd(context, 50, handle);
      if (info instanceof String) {
        ret = (String) info;
      }
    }
    return ret;
  }

  /**
   * Dispose the value.
   */
  @Override
  public void dispose() {
    // The native delete runs at most once, because the handle is zeroed right after and released
    // blocks repeated calls.
    if (handle != 0 && !released) {
      Bridge.nativeDelete(handle, 1);
      handle = 0;
      // Untrack must run before context is cleared, since it is given that context.
      JSRuntime.untrack(context, this);
      context = null;
    }
    // Set even when the handle was already 0, so checkAlive throws from then on.
    released = true;
  }

  /**
   * Ensure the JSValue is valid.
   */
  public final void checkAlive() {
    // Native accessors call this first, so a disposed value fails here instead of sending a zero
    // handle on.
    if (released) {
      throw new RuntimeException("JSValue has been deleted: " + this);
    }
  }

  public final JSScopedValue retainScope(JSContext context) {
    checkAlive();
    // Null when the handle is 0 or the native result is not a JSValue.
    if (handle != 0) {
      Object retain = Bridge.cmd(context, 53, handle);
      if (retain != null && (retain instanceof JSValue)) {
        return new JSScopedValue(context, (JSValue) retain, true);
      }
    }
    return null;
  }

  /**
   * Returns resolved value.
   */
  public JSValue getResolved(JSContext context) {
    JSValue ret = null;
    if (handle != 0) {
      Object origin = Bridge.cmd(context, 51, handle);
      if (origin instanceof JSValue) {
        ret = (JSValue) origin;
      }
    }
    return ret;
  }

  /**
   * Wraps this value in a scope without retaining it.
   */
  public JSScopedValue scope(JSContext context) {
    // Not retained. Disposing the scope also disposes this value.
    return new JSScopedValue(context, this, false);
  }

  /**
   * Returns the value this one wraps, or null if there is none.
   */
  public final JSValue getOrigin(JSContext context) {
    checkAlive();
    if (handle != 0) {
      Object origin = Bridge.cmd(context, 54, handle);
      if (origin != null && (origin instanceof JSValue)) {
        return (JSValue) origin;
      }
    }
    return null;
  }

  /**
   * Returns true for a value without a native handle or one the native side reports as boxed.
   */
  public final boolean isNullHandle(JSContext context) {
    checkAlive();
    if (handle != 0) {
      return Bridge.cmd(context, 55, handle) != null;
    }
    return true;
  }

  /**
   * Returns true if values match each other.
   */
  public boolean isSameAs(JSValue other) {
    // Compares natively only when both handles are non-zero, so values with handle 0 never match
    // here. other must not be null.
    return handle != 0 && other.handle != 0
        && Bridge.cmd(null, 52, handle, other.handle) != null;
  }

  @SuppressWarnings("SameParameterValue")
  public JSValue(JSContext context, long valueHandle) {
    this.context = context;
    this.handle = valueHandle;
    // Only real handles are tracked, so wrappers with handle 0 never reach the runtime.
    if (valueHandle != 0) {
      JSRuntime.track(context, this);
    }
  }

  public JSValue(JSContext context) {
    // The context argument is not stored. The value has no handle and is not tracked.
    this.context = null;
    this.handle = 0;
  }

  public boolean isObject() {
    return false;
  }

  public boolean isUndefined() {
    return false;
  }

  public boolean isSymbol() {
    return false;
  }

  public boolean isString() {
    return false;
  }

  public boolean isArray() {
    return false;
  }

  public boolean isPromise() {
    return false;
  }

  public boolean isMap() {
    return false;
  }

  public boolean isSet() {
    return false;
  }

  public boolean isBuffer() {
    return false;
  }

  public boolean isArrayBuffer() {
    return false;
  }

  public boolean isError() {
    return false;
  }

  public boolean isProxy() {
    return false;
  }

  public boolean isDate() {
    return false;
  }

  public boolean isRegExp() {
    return false;
  }

  public boolean isPrimitive() {
    return false;
  }

  public JSValue unwrap(JSContext context) {
    return this;
  }

  public JSObject asObject() {
    return null;
  }

  public boolean isBoxed(JSContext context) {
    return false;
  }

  public boolean isNull() {
    return false;
  }

  public boolean isBoolean() {
    return false;
  }

  public boolean isNumber() {
    return false;
  }

  public boolean isBooleanObject() {
    return false;
  }

  public boolean isNumberObject() {
    return false;
  }

  public boolean isFunction() {
    return false;
  }
}
