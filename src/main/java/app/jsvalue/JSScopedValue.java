/*
 * Pairs a value with its context so both can be released together through dispose. When retain is
 * true, the scope is registered with the runtime on construction; dispose unregisters it and
 * disposes the held value.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;
import app.js.engine.core.JSRuntime;

public class JSScopedValue implements Disposable {
  public JSValue value;

  public JSContext context;

  public JSScopedValue(JSContext context, JSValue value, boolean retain) {
    this.context = context;
    this.value = value;
    if (retain) {
      JSRuntime.track(context, this);
    }
  }

  @Override
  public void dispose() {
    JSRuntime.untrack(this.context, this);
    if (value != null) {
      value.dispose();
    }
  }

  /**
   * A missing value counts as null; otherwise the value's own isBoxed decides.
   */
  public boolean isNullValue(JSContext ctx) {
    if (value != null) {
      return value.isBoxed(ctx);
    } else {
      return true;
    }
  }

  public JSValue unwrap(JSContext ctx) {
    if (value != null) {
      return value.unwrap(ctx);
    } else return null;
  }
}
