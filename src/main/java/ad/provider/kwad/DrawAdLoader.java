/*
 * Loads draw-format video ads through KsAdSDK and hands them to a full-video feed listener. loadAd
 * builds a scene from the numeric position id with the requested count and passes this object as
 * the SDK callback. onDrawAdLoad wraps each returned KsDrawAd in a DrawAdWrapper, or reports an
 * error when nothing came back. A loading flag drops overlapping requests until a result or an
 * error arrives.
 */
package ad.provider.kwad;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoListener;

import java.util.ArrayList;
import java.util.List;

import ad.express.ExpressFullVideoFeedAdCore;

public final class DrawAdLoader extends ExpressFullVideoFeedAdCore implements KsLoadManager.DrawAdListener {

    /**
     * Set when a request starts and cleared by both SDK callbacks; while it is true, further
     * loadAd calls return without requesting.
     */
    private boolean loading = false;

    public DrawAdLoader(Activity activity, String posId, ZjSize size, ZjExpressFeedFullVideoListener listener) {
        super(activity, posId, size, listener);
    }


    @Override
    public void loadAd() {
        // The no-argument form asks for a single ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (loading) return;
        loading = true;
        // count becomes the scene's adNum, so loadAd(3) asks for up to three ads.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(count).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, this);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        loading = false;
        // A null or empty list counts as a failure and is reported with code 99999 instead of as
        // an empty load.
        if (list != null && !list.isEmpty()) {
            List<ZjExpressFeedFullVideoAd> list2 = new ArrayList<>();
            for (KsDrawAd ksDrawAd : list) list2.add(new DrawAdWrapper(getActivity(), ksDrawAd));
            // Loaded is signalled to the base class before the wrapped list reaches the listener.
            super.onZjAdLoaded();
            if (adListener != null) adListener.onZjFeedFullVideoLoad(list2);
        } else super.onZjAdError(new ZjAdError(99999, "广告数据为空"));
    }

    @Override
    public void onError(int i, String s) {
        loading = false;
        super.onZjAdError(new ZjAdError(i, s));
    }
}
