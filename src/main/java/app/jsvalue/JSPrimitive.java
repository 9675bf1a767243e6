/*
 * Marks a value as primitive; the no-argument constructor leaves it with a zero handle, so the
 * runtime never tracks it.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;

public class JSPrimitive extends JSValue {
  public JSPrimitive(JSContext context, long valueHandle) {
    super(context, valueHandle);
  }

  @SuppressWarnings("unused")
  public JSPrimitive() {
    super(null);
  }

  @Override
  public boolean isPrimitive() {
    return true;
  }
}
