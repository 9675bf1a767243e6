/*
 * Receives an event name and a message from ad handlers; the message may be empty.
 */
package eltaro.bridge;

public interface EventCallback {

    void eventCallBack(String eventName, String message);
}
