package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;
import app.js.engine.core.JSRuntime;

/**
 * Holds a persistent reference to a JavaScript value.
 */
@SuppressWarnings("unused")
public class JSValueRef implements Disposable {
  /**
   * Native handle of the persistent value.
   */
  public long handle;

  @Override
  public void dispose() {
    if (handle != 0) {
      // Released with no context. Zeroing the handle makes a second dispose do nothing.
      Bridge.cmd(null, 752, handle);
      handle = 0;
      JSRuntime.untrackGlobal(this);
    }
  }

  /**
   * Auto-unboxing means a null Long throws NullPointerException.
   */
  public JSValueRef(Long handle) {
    this.handle = handle;
    if (this.handle != 0) {
      JSRuntime.trackGlobal(this);
    }
  }

  /**
   * Returns the referenced value in the given context, or null if it is not available.
   */
  public JSValue getValue(JSContext ctx) {
    // Null unless the native result is a JSValue.
    Object ret = Bridge.cmd(ctx, 751, handle);
    return ret != null && (ret instanceof JSValue) ? (JSValue) ret : null;
  }
}
