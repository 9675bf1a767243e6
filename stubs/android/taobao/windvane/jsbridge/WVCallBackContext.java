// Stand-in for WindVane's JS call context (android.taobao.windvane.jsbridge.WVCallBackContext): hands each answer
// to a listener in place of the web page.
package android.taobao.windvane.jsbridge;

public class WVCallBackContext {

    public interface Listener {
        void onResult(boolean success, String result);

        void onEvent(String eventName, String eventContent);
    }

    private final Listener listener;

    public WVCallBackContext(Listener listener) {
        this.listener = listener;
    }

    public void success() {
        success("{}");
    }

    public void success(String result) {
        if (listener != null) listener.onResult(true, result);
    }

    public void error() {
        error("{}");
    }

    public void error(String result) {
        if (listener != null) listener.onResult(false, result);
    }

    public void fireEvent(String eventName, String eventContent) {
        if (listener != null) listener.onEvent(eventName, eventContent);
    }
}
