package app.bridge.event.model;

/**
 * EventBus event posted when the submit-video switch in the configs was saved; the home screens
 * re-read it for their release-video button.
 */
public class ReleasedVideoEvent {
}
