/*
 * Callbacks for an interstitial; InterstitialAd itself calls only onReady and onError.
 */
package ad.slot;

import sdk.result.SdkError;

public interface InterstitialListener {
    void onReady();
    void onError(SdkError error);
    void onShown();
    void onClicked();
    void onClosed();
}
