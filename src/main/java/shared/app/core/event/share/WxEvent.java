/*
 * A plain holder with one public int field, created and posted as an event.
 */
package shared.app.core.event.share;

/**
 * EventBus event with a WeChat share result; type is the result the web page gets back.
 */
public class WxEvent {

    public int type;
}
