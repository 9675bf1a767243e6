/*
 * Loads a batch of KsAdSDK feed ads and hands them to a native express list listener, each one
 * wrapped in a FeedNativeAdWrapper. loadAd requests the given count for the numeric position id,
 * with this object as the callback. onFeedAdLoad applies the autoplay flag to each ad's sound
 * setting, wraps the ad with this loader as owner and reports loaded before delivering the list.
 * The wrappers call back into this loader's click and show methods.
 */
package ad.provider.kwad;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeAd;
import com.zj.eltaro.ad.ZjNativeExpressAdListListener;
import com.zj.eltaro.ad.ZjSize;

import java.util.ArrayList;
import java.util.List;

import ad.base.BaseNativeExpressAdList;

public class NativeExpressAdLoader extends BaseNativeExpressAdList implements KsLoadManager.FeedAdListener {
    private static final String TAG = "h";

    private boolean loading;
    /**
     * The last requested count, used as the scene's adNum.
     */
    private int adCount = 1;


    public NativeExpressAdLoader(Activity activity, String posId, ZjNativeExpressAdListListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public void loadAd(int i) {
        adCount = i;
        loading = true;
        try {
            // i is passed as adNum. A non-numeric posId throws inside the try, and the catch
            // reports it through the error callback.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(adCount)
                    .build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, this);
        } catch (Exception e) {
            onZjAdError(new ZjAdError(-1, String.valueOf(e.getMessage())));
        }
    }

    @Override
    public void onError(int i, String s) {
        "KsNative.onError=".concat(String.valueOf(s));
        // SDK load errors keep their code and message.
        onZjAdError(new ZjAdError(i, s));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        List<ZjNativeAd> zjNativeAdList = new ArrayList<>();
        for (KsFeedAd ksFeedAd : list) {
            // The autoplay flag is applied as the ad's video sound setting, so setAutoPlay must
            // run before the load result arrives to take effect.
            ksFeedAd.setVideoSoundEnable(isAutoPlay);
            // Passing this loader as owner routes each wrapper's click and show events to
            // onZjAdClicked and onZjAdShow below.
            FeedNativeAdWrapper feedNativeAdWrapper = new FeedNativeAdWrapper(getActivity(), ksFeedAd, this);
            zjNativeAdList.add(feedNativeAdWrapper);
        }
        // Loaded is signalled even for an empty list, and the listener then receives an empty
        // list.
        super.onZjAdLoaded();
        if (adListener != null) adListener.onZjNativeExpressAd(zjNativeAdList);
    }

    @Override
    public void onZjAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
    }

    @Override
    public void setAutoPlay(boolean b) {
        // The flag is also kept in isAutoPlay, which onFeedAdLoad reads.
        super.setAutoPlay(b);
        isAutoPlay = b;
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }


}
