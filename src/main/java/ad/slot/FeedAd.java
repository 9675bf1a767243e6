/*
 * Requests a batch of feed ads and wraps each returned data item in a FeedItemAd that shares this
 * loader's place, slot and options. It then delivers the list to the listener in one call. Options
 * must be set before loadAds to reach the items.
 */
package ad.slot;

import android.app.Activity;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.AdLoader;
import sdk.result.PairResult;
import sdk.result.SdkError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedAd extends AdLoader {
    public FeedAdListener listener;
    public PairResult options;//数值对参数

    public FeedAd(Activity activity, String placeId, String slotId, FeedAdListener listener) {
        super(activity, placeId, slotId);
        logTag = "Feed";
        this.listener = listener;
    }

    public interface FeedAdListener {
        void onFeedLoaded(List<FeedItemAd> feedItems);
        void onError(SdkError error);
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {
        List<FeedItemAd> feedAds = new ArrayList<>();
        for (ZjDspAdItemData itemData : adItemDataList) {
            // Items are left unrendered; the receiver sets a listener and calls render on each.
            FeedItemAd feedAd = new FeedItemAd(getActivity(), placeIdKey, slotId);
            feedAd.setItemData(itemData);
            feedAd.setOptions(options);
            feedAds.add(feedAd);
        }

        if (listener != null) {
            listener.onFeedLoaded(feedAds);
        }
    }

    @Override
    public void onError(SdkError error) {
        if (listener != null) listener.onError(error);
    }

    /**
     * adCount is sent under "ad_count", and the listener gets whatever list the response carries,
     * whatever its length.
     */
    public void loadAds(int adCount) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("ad_count", adCount);
        loadAdData(extra);
    }

    public void setOptions(PairResult options) {
        this.options = options;
    }
}
