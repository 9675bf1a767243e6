package app.bridge.event.model;

/**
 * Posted on the EventBus when the home channels changed; the home tabs rebuild their channels.
 */
public class ChannelEvent {
}
