/*
 * Default callbacks for the functions and objects built from a ValueHandler: call and construct
 * return null, and each property or index hook disposes the wrappers it receives and returns null,
 * 0 or true. getTypeName returns null.
 */
package app.jsvalue;

import app.js.engine.core.JSContext;

public class ValueHandler {
    public JSValue onConstruct(Arguments arguments)
    {
        return null;
    }

    public JSValue onCall(Arguments arguments)
    {
        return null;
    }

    public void onAssignProperty(JSContext context, JSValue self, String name, JSValue value)
    {
        // Both the receiver and the assigned value are released here, so an override that skips
        // super keeps them alive unless it disposes them itself.
        self.dispose();
        value.dispose();
    }

    public JSValue onDefineProperty(JSContext context, JSValue self, String name, JSValue value)
    {
        self.dispose();
        value.dispose();
        return null;
    }

    public JSValue onDefineIndex(JSContext context, JSValue self, int index, JSValue value)
    {
        self.dispose();
        value.dispose();
        return null;
    }

    public int onCountProperty(JSContext context, JSValue self, String name)
    {
        self.dispose();
        return 0;
    }

    public int onCountIndex(JSContext context, JSValue self, int index)
    {
        self.dispose();
        return 0;
    }

    public JSValue onGetAttribute(JSContext context, JSValue self, String name)
    {
        self.dispose();
        return null;
    }

    public JSValue onGetProperty(JSContext context, JSValue self, String name)
    {
        self.dispose();
        return null;
    }

    public JSValue onGetIndex(JSContext context, JSValue self, int index)
    {
        self.dispose();
        return null;
    }

    public JSValue[] onGetKeys(JSContext context, JSValue self)
    {
        // The default key list is null, not an empty array.
        self.dispose();
        return null;
    }

    public JSValue[] onGetItems(JSContext context, JSValue self)
    {
        self.dispose();
        return null;
    }

    /**
     * The setter hooks default to true, while the other hooks return null or 0.
     */
    public boolean onSetProperty(JSContext context, JSValue self, String name)
    {
        self.dispose();
        return true;
    }

    public boolean onSetIndex(JSContext context, JSValue self, int index)
    {
        self.dispose();
        return true;
    }

    public String getTypeName() { return null; }
}
