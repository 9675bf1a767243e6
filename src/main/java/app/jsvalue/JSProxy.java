/*
 * Represents a native proxy object built around a JSRegExp and lets that regex be read back;
 * getRegExp returns null when the reply is missing or not a JSRegExp.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

@SuppressWarnings("unused")
public class JSProxy extends JSObject {

  public JSProxy(JSContext context, long valueHandle) {
    super(context, valueHandle);
  }

  public JSProxy(JSContext context, JSRegExp exp) {
    super(context, Bridge.createNative(context, 18, new Object[]{exp}));
  }

  public JSRegExp getRegExp(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 303, handle);
    return ret != null && (ret instanceof JSRegExp) ? (JSRegExp) ret : null;
  }

  @Override
  public boolean isProxy() {
    return true;
  }
}
