/*
 * Exercises the JS value wrappers against one JSContext. Object properties are set and read back,
 * and a missing key reads as undefined. Arrays are built, joined to text, and shrunk by index and
 * by value. Maps are keyed by number values, boxed numbers are read, and reading a disposed value
 * throws. The second test calls a JsFunction directly and through a promise chain, and checks the
 * text form of a JsException.
 */
package app.jsvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.js.engine.core.JSContext;

@RunWith(RobolectricTestRunner.class)
public class JsValueWrappersTest {

    @Test
    public void objectsArraysAndMapsHoldWhatIsSetAndConvertToText() {
        // One context per test, passed to every wrapper and call.
        JSContext ctx = new JSContext();
        JSObject user = new JSObject(ctx);
        user.setProperty(ctx, "name", new JSString("Li Lei"));
        user.setProperty(ctx, "age", new NumberValue(18));
        assertEquals("Li Lei", user.getProperty(ctx, "name").asString(ctx));
        assertTrue(user.hasOwnProperty(ctx, "age"));
        assertTrue(user.getProperty(ctx, "missing").isUndefined());

        JSArray list = new JSArray(ctx);
        list.add(ctx, new NumberValue(1));
        list.add(ctx, new JSString("b"));
        list.add(ctx, user);
        assertEquals(3, list.size(ctx));
        // The elements are joined with commas, and the object inside turns into "[object Object]",
        // as JavaScript's Array toString does.
        assertEquals("1,b,[object Object]", list.asString(ctx));
        // A whole number is taken as an index, anything else as the value to remove.
        assertTrue(list.remove(ctx, new NumberValue(0)));
        // After removing index 0 (the number 1) and then the string "b", only the object is left,
        // now at index 0.
        assertTrue(list.remove(ctx, new JSString("b")));
        assertTrue(((JSObject) list.getIndex(ctx, 0)).getNamed(ctx, "name").isSameAs(new JSString("Li Lei")));

        JsMap map = new JsMap(ctx);
        // Key 1 and key 1.0 find the same entry but the string "1" does not, so keys are matched
        // by value and type, not by their text.
        map.setProperty2(ctx, new NumberValue(1), new JSString("one"));
        assertEquals("one", map.getProperty2(ctx, new NumberValue(1.0)).asString(ctx));
        assertFalse(map.hasProperty2(ctx, new JSString("1")));

        NumberObject boxed = new NumberObject(ctx, 2.5);
        assertTrue(boxed.isBoxed(ctx));
        assertEquals(2.5, boxed.getValue3(ctx), 0);

        user.dispose();
        // A read after dispose must throw a RuntimeException whose message starts with the
        // deleted-value text.
        try {
            user.getProperty(ctx, "name");
            throw new AssertionError("a disposed value must not be read");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("JSValue has been deleted"));
        }
    }

    @Test
    public void functionsCallTheirHandlerAndPromisesPassTheResultOn() {
        JSContext ctx = new JSContext();
        JsFunction twice = new JsFunction(ctx, new ValueHandler() {
            @Override
            public JSValue onCall(Arguments arguments) {
                // The handler casts the first argument to NumberValue and doubles it, so 21 gives
                // 42.0, the double's text form.
                NumberValue x = (NumberValue) arguments.getItem(0);
                return new NumberValue(x.getDouble() * 2);
            }
        }, "twice");
        assertEquals("42.0", twice.call(ctx, null, new JSValue[]{new NumberValue(21)}).asString(ctx));
        assertEquals("twice", twice.getName(ctx));

        // A handler built on a throwaway promise hands out, through getNext, the promise that it
        // settles.
        JSPromise.JSPromiseHandler handler = new JSPromise(ctx, 0).new JSPromiseHandler(ctx);
        JSPromise promise = handler.getNext(ctx);
        JSPromise doubled = promise.then(ctx, twice);
        // then on an unsettled promise returns a pending one. Fulfilling the source with 5 runs
        // twice, which settles that promise with 10.0.
        assertEquals(JSPromise.STATE_PENDING, doubled.getState(ctx));
        handler.onFulfilled(ctx, new NumberValue(5));
        assertTrue(promise.isSettled(ctx));
        assertEquals("10.0", doubled.getResult(ctx).asString(ctx));

        // The stack text is "Error: " followed by the message, and the wrapped value is an object
        // whose message property holds the same text.
        JsException error = new JsException(ctx, "boom");
        assertEquals("Error: boom", error.getStack(ctx));
        assertEquals("boom", ((JSObject) error.getValue(ctx)).getNamed(ctx, "message").asString(ctx));
    }
}
