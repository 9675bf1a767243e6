package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;
import app.js.engine.core.JSLong;

/**
 * Every boolean method here treats any non-null native result as true and null as false.
 */
@SuppressWarnings({"unused"})
public class JSObject extends JSValue {
  // Creates a new native object owned by this instance. The runtime tracks it when the handle is
  // non-zero.
  public JSObject(JSContext context) {
    super(context, Bridge.createNative(context, 7));
  }

  // Wraps an existing native handle. This instance then releases it on dispose.
  public JSObject(JSContext context, long valueHandle) {
    super(context, valueHandle);
  }

  @Override
  public boolean isObject() {
    return true;
  }

  @Override
  public JSObject asObject() {
    return this;
  }

  /**
   * Returns true if this value is frozen.
   */
  public boolean isFrozen(JSContext context) {
    checkAlive();
    return Bridge.cmd(context, 122, handle) != null;
  }

  /**
   * Returns the element value at index.
   */
  public JSValue getIndex(JSContext context, int idx) {
    checkAlive();
    // A non-null result is cast without a type check, so a result that is not a JSValue throws
    // ClassCastException.
    Object ret = Bridge.cmd(context, 103, handle, idx);
    return ret != null ? (JSValue) ret : null;
  }

  /**
   * Gets a property by key.
   *
   * @param key should be a {@link JSString} normally.
   */
  public JSValue getProperty(JSContext context, JSValue key) {
    checkAlive();
    // The key is packed into an Object array, so any JSValue subtype can be passed, including a
    // JSString with handle 0.
    Object ret = Bridge.cmd(context, 102, handle, new Object[]{key});
    return ret != null ? (JSValue) ret : null;
  }

  /**
   * Gets a property by key.
   */
  public JSValue getProperty(JSContext context, String key) {
    // The string is wrapped in a new JSString with handle 0, so nothing is tracked or left to
    // release.
    return getProperty(context, new JSString(key));
  }

  /**
   * Returns the implicit prototype (i.e., __proto__).
   */
  public ValueHandler getPrototype(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 119, handle);
    // Returns null rather than throwing when the result is not a ValueHandler.
    return ret != null && (ret instanceof ValueHandler) ? (ValueHandler) ret : null;
  }

  public JSLong toLong() {
    checkAlive();
    // No context is passed here. The result is null unless the native side returns a Long.
    Object ret = Bridge.cmd(null, 118, handle);
    return ret != null && (ret instanceof Long) ? JSLong.of((Long) ret) : null;
  }

  /**
   * Returns this instance's constructor function.
   */
  public JsFunction getConstructor(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 111, handle);
    return ret != null ? (JsFunction) ret : null;
  }

  /**
   * Gets the value of a named property.
   */
  public JSValue getNamed(JSContext context, String key) {
    checkAlive();
    // Unlike getProperty, the key is passed as a raw String rather than a JSString.
    // hasOwnProperty, removeNamed and defineProperty do the same.
    Object ret = Bridge.cmd(context, 113, handle, new Object[]{key});
    return ret != null ? (JSValue) ret : null;
  }

  /**
   * Returns the index of value, if it exists.
   */
  public int indexOf(JSContext context, JSValue value) {
    checkAlive();
    Object ret = Bridge.cmd(context, 120, handle, new Object[]{value});
    return ret != null && (ret instanceof Long) ? ((Long)ret).intValue() : 0;
  }

  /**
   * Returns a callable instance of the Function object for a value.
   */
  public JsFunction getCallable(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 110, handle);
    return ret != null ? (JsFunction) ret : null;
  }

  /**
   * Returns the primitive value of an object.
   */
  public JSValue getValue(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 116, handle);
    return ret != null ? (JSValue) ret : null;
  }

  /**
   * Returns true if there is a value at the given index.
   */
  public boolean hasIndex(JSContext context, int index) {
    checkAlive();
    return Bridge.cmd(context, 107, handle, index) != null;
  }

  /**
   * Returns true if a property exists.
   */
  public boolean hasProperty(JSContext context, JSValue key) {
    checkAlive();
    return Bridge.cmd(context, 106, handle, new Object[]{key}) != null;
  }

  /**
   * Returns true if a property exists.
   *
   * @param key a string.
   */
  public boolean hasProperty(JSContext context, String key) {
    return hasProperty(context, new JSString(key));
  }

  /**
   * Removes the element at index from this object.
   */
  public boolean deleteIndex(JSContext context, int idx) {
    checkAlive();
    return Bridge.cmd(context, 109, handle, idx) != null;
  }

  /**
   * Removes a property with key name.
   *
   * @param key could be a string or other.
   */
  public boolean deleteProperty(JSContext context, LongValue key) {
    checkAlive();
    return Bridge.cmd(context, 108, handle, new Object[]{key}) != null;
  }

  /**
   * Removes a property with key name.
   *
   * @param key a string.
   */
  public boolean deleteProperty(JSContext context, String key) {
    return deleteProperty(context, new JSString(key));
  }

  /**
   * Returns true if the object has the named own property.
   */
  public boolean hasOwnProperty(JSContext context, String key) {
    checkAlive();
    return Bridge.cmd(context, 115, handle, new Object[]{key}) != null;
  }

  /**
   * Returns true if the element at index has been set.
   */
  public boolean isIndexSet(JSContext context, int idx) {
    checkAlive();
    return Bridge.cmd(context, 105, handle, idx) != null;
  }

  /**
   * Returns true if value exists within this object.
   */
  public boolean containsValue(JSContext context, JSValue value) {
    checkAlive();
    return Bridge.cmd(context, 104, handle, new Object[]{value}) != null;
  }

  /**
   * Returns true if value exists within this object.
   */
  public boolean containsValue(JSContext context, String name) {
    return containsValue(context, new JSString(name));
  }

  // Returns the origin value, which may be null, whereas the base class returns this.
  @Override
  public final JSValue unwrap(JSContext context) {
    return getOrigin(context);
  }

  @Override
  public final boolean isBoxed(JSContext context) {
    // True without any native call when the handle is 0.
    return isNullHandle(context);
  }

  /**
   * Removes a property by an unique name.
   */
  public boolean removeNamed(JSContext context, String name) {
    checkAlive();
    return Bridge.cmd(context, 114, handle, new Object[]{name}) != null;
  }

  /**
   * Sets an indexed value onto the object.
   */
  public boolean setIndexed(JSContext context, int index, JSValue value) {
    checkAlive();
    // The index goes as a separate argument, and only the value is packed into the array.
    return Bridge.cmd(context, 101, handle, index, new Object[]{value}) != null;
  }

  /**
   * Sets a property onto the object.
   *
   * @param key should be a {@link JSString} normally.
   */
  public boolean setProperty(JSContext context, JSValue key, JSValue value) {
    checkAlive();
    // Key and value must stay in this order in the array.
    return Bridge.cmd(context, 100, handle, new Object[]{key, value}) != null;
  }

  /**
   * Sets a property onto the object.
   */
  public boolean setProperty(JSContext context, String key, JSValue value) {
    return setProperty(context, new JSString(key), value);
  }

  /**
   * Returns true if there is a value at the given index.
   *
   * @param index specify an index to check.
   */
  public boolean canIndex(JSContext context, int index) {
    checkAlive();
    return Bridge.cmd(context, 121, handle, index) != null;
  }

  /**
   * Defines a property onto the object by key.
   */
  public boolean defineProperty(JSContext context, String key, JSValue desc) {
    checkAlive();
    return Bridge.cmd(context, 112, handle, new Object[]{key, desc}) != null;
  }

  @Override
  public JSScopedValue scope(JSContext context) {
    // Retains the value natively, unlike the base scope. The result is tracked and may be null if
    // retaining yields no JSValue.
    return retainScope(context);
  }

  /**
   * Returns true if object is in the prototype chain of value.
   */
  public boolean isPrototypeOf(JSContext context, JSValue value) {
    checkAlive();
    return Bridge.cmd(context, 117, handle, new Object[]{value}) != null;
  }
}
