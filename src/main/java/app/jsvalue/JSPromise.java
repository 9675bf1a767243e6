/*
 * Wraps a native promise handle and reads its state and settled result through bridge commands,
 * each guarded by checkAlive, so a disposed promise throws. Handler registration goes the same
 * way. then and catchError return the chained promise the native side hands back, or null if the
 * reply is missing or of another type. JSPromiseHandler allocates its own native object, and its
 * getNext, onFulfilled and onRejected calls go to the bridge in the same pattern.
 */
package app.jsvalue;

import com.alibaba.jsi.standard.js.Bridge;
import app.js.engine.core.JSContext;

@SuppressWarnings({"unused"})
public class JSPromise extends JSObject {

  // These are the codes getState returns, taken from the int value of the native Long reply.
  public static final int STATE_PENDING = 0;
  public static final int STATE_FULFILLED = 1;
  public static final int STATE_REJECTED = 2;
  public static final int STATE_CANCELLED = 3;

  // As a non-static inner class it can only be built through an existing JSPromise instance, and
  // its constructor creates a new native object instead of reusing the outer promise's handle.
  public class JSPromiseHandler extends JSObject {
    public JSPromiseHandler(JSContext context) {
      super(context, Bridge.createNative(context, 14));
    }

    @SuppressWarnings("UnusedReturnValue")
    public JSPromise getNext(JSContext context) {
      checkAlive();
      final Object ret = Bridge.cmd(context, 400, handle);
      return ret != null && (ret instanceof JSPromise) ? (JSPromise) ret : null;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean onFulfilled(JSContext context, JSValue fulfillment) {
      checkAlive();
      final Object ret = Bridge.cmd(context, 402, handle, new Object[]{fulfillment});
      // Success is signalled only by a non-null reply; the reply's contents are discarded.
      return ret != null;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean onRejected(JSContext context, JSValue fulfillment) {
      checkAlive();
      final Object ret = Bridge.cmd(context, 401, handle, new Object[]{fulfillment});
      return ret != null;
    }
  }

  public JSPromise(JSContext context, long valueHandle) {
    super(context, valueHandle);
  }

  @Override
  public boolean isPromise() {
    return true;
  }

  /**
   * Returns true if the promise is settled, i.e. if it is fulfilled or rejected.
   */
  public boolean isSettled(JSContext context) {
    checkAlive();
    return Bridge.cmd(context, 422, handle) != null;
  }

  /**
   * Registers fulfillment handlers.
   */
  public JSPromise then(JSContext context, JsFunction onFulfilled) {
    checkAlive();
    Object ret = Bridge.cmd(context, 421, handle, new Object[]{onFulfilled});
    return ret != null && (ret instanceof JSPromise) ? (JSPromise) ret : null;
  }

  /**
   * Registers a rejection handler.
   */
  public JSPromise catchError(JSContext context, JsFunction onRejected) {
    checkAlive();
    Object ret = Bridge.cmd(context, 420, handle, new Object[]{onRejected});
    return ret != null && (ret instanceof JSPromise) ? (JSPromise) ret : null;
  }

  /**
   * Returns the settled value.
   */
  public JSValue getResult(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 423, handle);
    return ret != null && (ret instanceof JSValue) ? (JSValue) ret : null;
  }

  /**
   * Returns the state of the promise.
   */
  public int getState(JSContext context) {
    checkAlive();
    Object ret = Bridge.cmd(context, 424, handle);
    // A null or non-Long reply gives STATE_FULFILLED (1), while a Long reply such as 2L becomes
    // STATE_REJECTED.
    return ret != null && (ret instanceof Long) ? ((Long) ret).intValue() : JSPromise.STATE_FULFILLED;
  }
}
