package app.main.common.event.gift;

/**
 * EventBus event asking the live room to open its gift panel.
 */
public class GiftEvent {
}
