/*
 * Holds one fetched feed data item and renders it as a text feed view on request. FeedAd fills in
 * the item data and options, and this class's own load callbacks are no-ops. render builds the
 * TextFeedAdRender once and creates its view; when a view exists, it fires onExposed and then
 * onRendered on the listener.
 */
package ad.slot;

import android.app.Activity;
import android.view.View;

import app.ad.render.TextFeedAdRender;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.AdLoader;
import sdk.result.PairResult;
import sdk.result.SdkError;

import java.lang.ref.WeakReference;
import java.util.List;

public class FeedItemAd extends AdLoader {
    public TextFeedAdRender adView;
    public PairResult options;//数值对参数
    public ZjDspAdItemData itemData;
    public FeedItemListener listener;

    public FeedItemAd(Activity activity, String placeId) {
        super(activity, placeId);
    }
    public FeedItemAd(Activity activity, String placeId,String slotId) {
        super(activity, placeId,slotId);
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {
        // 子条目自己无需处理，由外层处理
    }

    @Override
    public void onError(SdkError error) {
        // 子条目加载错误，由外层处理
    }

    public View getView() {
        return adView != null ? adView.getView() : null;
    }

    public void render() {
        // Only the first call does anything; later calls neither render again nor resend
        // callbacks, so set the item data and listener before the first call.
        if (adView == null) {
            adView = new TextFeedAdRender(itemData, activityRef, new WeakReference<>(this), listener);

            adView.createView(getActivity());

            // If no view was produced, no callback is sent at all.
            if (adView.getView() != null) {
                // 通知曝光
                if (listener != null) listener.onExposed(this);
                // 通知渲染成功
                if (listener != null) listener.onRendered(this, adView.getView());
            }
        }
    }

    public void setItemData(ZjDspAdItemData itemData) {
        this.itemData = itemData;
    }

    public void setListener(FeedItemListener listener) {
        this.listener = listener;
    }

    // 用于外部loader调用
    public void setOptions(PairResult options) {
        this.options = options;
    }
}
