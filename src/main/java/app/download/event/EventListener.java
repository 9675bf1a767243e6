/*
 * Callback that receives the event messages dispatched to the type it is registered under.
 */
package app.download.event;

public interface EventListener {
    void onEvent(EventMessage msg);
}
