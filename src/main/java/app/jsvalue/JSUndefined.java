/*
 * Covers both JavaScript undefined and null in one handle-less class: value true means undefined
 * and false means null, with the no-argument constructor choosing undefined.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;

public class JSUndefined extends JSPrimitive {

  public boolean value;

  public boolean isTrue() {
    return value;
  }

  public boolean isFalse() {
    return !value;
  }

  public JSUndefined() {
    this.value = true;
  }

  public JSUndefined(boolean value) {
    this.value = value;
  }

  @Override
  public String asString(JSContext context) {
    // For example, a value of false prints as Void(null).
    return String.format("Void(%s)", value ? "undefined" : "null");
  }

  @Override
  public boolean isUndefined() {
    return true;
  }

  @Override
  public JSValue getResolved(JSContext context) {
    return new JSUndefined(this.value);
  }

  @Override
  public boolean isSameAs(JSValue other) {
    if (!other.isUndefined()) {
      return false;
    }
    // Equality needs the other value to be undefined-typed and to carry the same flag, so
    // undefined never matches null.
    return this.value == ((JSUndefined) other).value;
  }
}
