/*
 * Read-only view of an event: its type, code, text message and data map, plus a settable payload.
 */
package app.download.event;

import java.util.Map;

public interface EventMessage {

    public void setPayload(Object payload);

    public Object getPayload();

    public int getCode();

    public Map<String, Object> getData();

    public String getType();

    public String getMessage();
}
