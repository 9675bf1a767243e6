package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

@SuppressWarnings({"unused"})
public class JSArray extends JSObject {

  public JSArray(JSContext context) {
    // Creates a new native array owned by this instance.
    super(context, Bridge.createNative(context, 10));
  }

  public JSArray(JSContext context, long valueHandle) {
    super(context, valueHandle);
  }

  @Override
  public boolean isArray() {
    return true;
  }

  /**
   * Returns true if this array has a value.
   */
  public boolean contains(JSContext context, JSValue value) {
    checkAlive();
    return Bridge.cmd(context, 262, handle, new Object[]{value}) != null;
  }

  /**
   * Retrieves the {@link JsArray} value of this array.
   */
  public JsArray get(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 265, handle);
    return ret != null && (ret instanceof JsArray) ? (JsArray) ret : null;
  }

  /**
   * Removes all elements from the array.
   */
  public void clear(JSContext context) {
    checkAlive();
    // The native result is ignored, so a failed clear is not reported.
    Bridge.cmd(context, 261, handle);
  }

  /**
   * Returns the number of elements in this instance.
   */
  public int size(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 260, handle);
    // Zero when the result is missing or not a Long. A Long outside int range is truncated by
    // intValue.
    return ret != null && (ret instanceof Long) ? ((Long) ret).intValue() : 0;
  }

  /**
   * Adds an element at the end of this list.
   */
  public boolean add(JSContext context, JSValue value) {
    checkAlive();
    return Bridge.cmd(context, 263, handle, new Object[]{value}) != null;
  }

  /**
   * Removes an element index or value.
   */
  public boolean remove(JSContext context, JSValue indexOrValue) {
    checkAlive();
    // One argument serves as index or value, and the native side decides which.
    return Bridge.cmd(context, 264, handle, new Object[]{indexOrValue}) != null;
  }
}
