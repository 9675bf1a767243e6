/*
 * Adds nothing to AdLogEvent; the subclass only marks records of ads shown in a view slot.
 */
package sdk.core.ad.channel.log;

/**
 * Log record of an ad shown in a view slot (banner, interstitial, native).
 */
public class BannerAdLogEvent extends AdLogEvent {
    public BannerAdLogEvent(String platform, String posId) {
        super(platform, posId);
    }
}
