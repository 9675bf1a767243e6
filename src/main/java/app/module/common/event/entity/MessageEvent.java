package app.module.common.event.entity;

/**
 * EventBus event posted when a push message arrived; the message centre reloads.
 */
public class MessageEvent {
}
