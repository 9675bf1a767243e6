/*
 * Creates native symbols from a JSString description and reads that description back as a Java
 * String, returning null unless the bridge reply is a JSString.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

public class JSSymbol extends JSObject {
  public JSSymbol(JSContext context, JSString description) {
    super(context, Bridge.createNative(context, 17, new Object[]{description}));
  }

  public String getDescription(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 302, handle);
    return ret != null && (ret instanceof JSString) ? ((JSString) ret).getStringValue() : null;
  }

  public JSSymbol(JSContext context, long valueHandle) {
    super(context, valueHandle);
  }

  @Override
  public boolean isSymbol() {
    return true;
  }
}
