/*
 * Requests several express feed ads in one call and wraps each returned data item in its own
 * ExpressItemAd. Each item shares this loader's place, slot and options, and the whole list goes
 * to the listener at once. Set options before loadAds, because each item takes the reference that
 * is current when the data arrives.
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

public class ExpressFeedAd extends AdLoader {
    public ExpressFeedAdListener listener;
    public PairResult options;

    public ExpressFeedAd(Activity activity, String placeId, String slotId, ExpressFeedAdListener listener) {
        super(activity, placeId, slotId);
        logTag = "ExpressFullVideoFeed";
        this.listener = listener;
    }

    public interface ExpressFeedAdListener {
        void onFeedLoaded(List<ExpressItemAd> feedItems);
        void onError(SdkError error);
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {
        List<ExpressItemAd> feedAds = new ArrayList<>();
        for (ZjDspAdItemData itemData : adItemDataList) {
            // Items are not rendered here; the receiver calls render on each item, after
            // setListener if it wants render callbacks.
            ExpressItemAd feedAd = new ExpressItemAd(getActivity(), placeIdKey, slotId);
            feedAd.setItemData(itemData);
            feedAd.setOptions(options);
            feedAds.add(feedAd);
        }

        if (listener != null) {
            // An empty data list reaches the listener as an empty list, not as an error.
            listener.onFeedLoaded(feedAds);
        }
    }

    @Override
    public void onError(SdkError error) {
        if (listener != null) listener.onError(error);
    }

    public void loadAds(int adCount) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("ad_count", adCount);
        loadAdData(extra);
    }

    public void setOptions(PairResult options) {
        this.options = options;
    }
}
