/*
 * Receives KsAdSDK reward video load results for one RewardVideoAd. Errors are passed to the owner
 * unchanged. A successful result stores the first ad in the owner, then reports it as loaded and
 * cached.
 */
package ad.provider.kwad;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.zj.eltaro.ad.ZjAdError;

import java.util.List;

public final class RewardVideoLoadCallback implements KsLoadManager.RewardVideoAdListener {

    public final RewardVideoAd owner;

    public RewardVideoLoadCallback(RewardVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int i, String s) {
        ZjAdError error = new ZjAdError(i, s);
        owner.onZjAdError(error);
    }

    @Override
    public final void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // Null or empty results are reported as error 88888 and leave the owner's ad null.
        if (list == null || list.size() <= 0) {
            ZjAdError zjAdError = new ZjAdError(88888, "没有获取到广告内容");
            owner.onZjAdError(zjAdError);
            return;
        }
        // The ad is stored before the loaded and cached callbacks, so a show triggered from them
        // finds it.
        owner.rewardVideoAd = list.get(0);
        owner.onZjAdLoaded(owner.posId);
        owner.onZjAdVideoCached();
    }
}
