/*
 * Contract for routing event messages to listeners keyed by a type string, with add, replace,
 * remove and query operations.
 */
package app.download.event;

public interface EventDispatcher {

    public void addListener(String type, EventListener listener);

    public void setListener(String type, EventListener l);

    public void removeListener(String type);

    public boolean hasListener(String type);

    public void dispatch(EventMessage msg);

    public void removeAllListeners();
}
