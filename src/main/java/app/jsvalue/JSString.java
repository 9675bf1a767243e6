/*
 * Holds a JavaScript string only on the Java side. The handle is 0, so the base constructor never
 * tracks it with the runtime, and reading it needs no bridge call.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal"})
public class JSString extends LongValue {
  public String value;

  public JSString(String value) {
    super(null, 0L);
    this.value = value;
  }

  public String getStringValue() {
    return value;
  }

  @Override
  public String asString(JSContext context) {
    return value;
  }

  // Returns a fresh copy, not this instance.
  @Override
  public JSValue getResolved(JSContext context) {
    return new JSString(value);
  }

  @Override
  public boolean isSameAs(JSValue other) {
    if (!other.isString()) {
      return false;
    }
    return this.value.equals(((JSString) other).value);
  }

  @Override
  public boolean isString() {
    return true;
  }
}
