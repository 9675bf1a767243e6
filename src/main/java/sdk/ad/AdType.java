/*
 * Holds string constants naming ad formats, each implicitly public, static and final.
 */
package sdk.ad;

public interface AdType {
    String SPLASH = "Splash";
    String INTERSTITIAL = "Interstitial";
    String BANNER = "Banner";
    String FEED = "Feed";
    String EXPRESS_FULL_VIDEO_FEED = "ExpressFullVideoFeed";
    String REWARD_VIDEO = "RewardVideo";
}
