/*
 * Mutable holder whose only state is the public result code field.
 */
package base.app.common.event.pay;

/**
 * EventBus event with a WeChat payment result; code 0 is success.
 */
public class PayEvent {

    public int code;
}
