/*
 * Per-item feed callbacks, each naming the FeedItemAd involved; FeedItemAd.render sends onExposed
 * and then onRendered.
 */
package ad.slot;

import android.view.View;

import sdk.result.SdkError;

public interface FeedItemListener {
    void onRendered(FeedItemAd feedItemAd, View view);
    void onExposed(FeedItemAd feedItemAd);
    void onClicked(FeedItemAd feedItemAd);
    void onClosed(FeedItemAd feedItemAd);
    void onLoadFailed(FeedItemAd feedItemAd, SdkError error);
    void onRenderFailed(FeedItemAd feedItemAd, SdkError error);
}
