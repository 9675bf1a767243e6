/*
 * Callbacks for a banner; BannerAd itself calls only onExposed and onError.
 */
package ad.slot;

import sdk.result.SdkError;

public interface BannerListener {
    void onExposed();
    void onClicked();
    void onClosed();
    void onError(SdkError error);
    void onLoaded();
}
