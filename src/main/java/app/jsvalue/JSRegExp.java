/*
 * Creates and wraps native regular expressions and reads their source text back through the
 * bridge. unwrap and isBoxed route to the base class's origin lookup and null-handle check, and
 * scope retains the value natively.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class JSRegExp extends LongValue {
  /**
   * Creates a new regex.
   *
   * @param pattern the expression.
   * @param global  whether the expression is global.
   */
  public JSRegExp(JSContext context, String pattern, boolean global) {
    // The global flag is passed as a long, 1L for true and 0L for false, and the pattern goes in
    // the object array.
    super(context, Bridge.createNative(context, 5, global ? 1L : 0L, 0.0, new Object[]{pattern}));
  }

  public JSRegExp(JSContext context, long valueHandle) {
    super(context, valueHandle);
  }

  @Override
  public boolean isRegExp() {
    return true;
  }

  @Override
  public final JSValue unwrap(JSContext context) {
    return getOrigin(context);
  }

  @Override
  public final boolean isBoxed(JSContext context) {
    return isNullHandle(context);
  }

  /**
   * @return the JavaScript source.
   */
  public String getSource(JSContext context) {
    checkAlive();
    // A zero handle, or a reply that is not a String, yields null.
    if (handle != 0) {
      final Object data = Bridge.cmd(context, 80, handle);
      if (data != null && (data instanceof String)) {
        return (String) data;
      }
    }
    return null;
  }

  @Override
  public JSScopedValue scope(JSContext context) {
    return retainScope(context);
  }
}
