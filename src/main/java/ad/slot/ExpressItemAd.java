/*
 * Wraps one already-fetched express feed data item and turns it into a view through
 * FullVideoAdRender on demand. It fetches nothing itself: ExpressFeedAd supplies the item data and
 * options, and the load callbacks here do nothing. Call setItemData and setListener before render,
 * because render passes both to the renderer when it first creates it.
 */
package ad.slot;

import android.app.Activity;
import android.view.View;

import app.ad.render.FullVideoAdRender;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.AdLoader;
import sdk.result.PairResult;
import sdk.result.SdkError;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExpressItemAd extends AdLoader {
    public FullVideoAdRender adView;
    public PairResult options;
    public ZjDspAdItemData itemData;
    public ExpressItemListener listener;

    public ExpressItemAd(Activity activity, String placeId) {
        super(activity, placeId);
    }

    public ExpressItemAd(Activity activity, String placeId,String slotId) {
        super(activity, placeId,slotId);
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {

    }

    @Override
    public void onError(SdkError error) {
        // 子条目加载错误，由外层处理
    }

    public View getView() {
        return adView != null ? adView.getView() : null;
    }

    /**
     * Repeated calls reuse the existing renderer but call createView on it again each time.
     */
    public void render() {
        if (adView == null) adView = new FullVideoAdRender(itemData, activityRef, new WeakReference<>(this), listener);
        if (adView != null) {
            adView.createView(getActivity());
            if (adView.getView() != null) {
                // Width and height are reported as 0, not as measured sizes.
                if (listener != null) listener.onRenderSuccess(adView.getView(), 0, 0);
            }
        }
    }

    public void setItemData(ZjDspAdItemData itemData) {
        this.itemData = itemData;
    }

    public void setListener(ExpressItemListener listener) {
        this.listener = listener;
    }

    public void setOptions(PairResult options) {
        this.options = options;
    }
}
