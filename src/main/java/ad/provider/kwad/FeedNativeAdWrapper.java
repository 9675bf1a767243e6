/*
 * Adapts one KsFeedAd to the ZjNativeAd interface for NativeExpressAdLoader. Once a caller sets an
 * interaction listener, the wrapper registers itself with the SDK ad. It then relays each click
 * and show both to that listener and to the owning loader. render attaches the ad's feed view to a
 * container so that the view has exactly one parent, and the wrapper's own ZjNativeAd callbacks do
 * nothing.
 */
package ad.provider.kwad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeAd;

public final class FeedNativeAdWrapper implements KsFeedAd.AdInteractionListener, ZjNativeAd {

    public Context context;
    private KsFeedAd feedAd;
    /**
     * The loader that created this wrapper; its click and show callbacks run for every SDK click
     * and show event, so it must not be null.
     */
    public NativeExpressAdLoader owner;
    public FeedFullVideoAdInteractionListener interactionListener;
    public FeedVideoPlayListener videoPlayListener;

    public FeedNativeAdWrapper(Context context, KsFeedAd feedAd, NativeExpressAdLoader owner) {
        this.feedAd = feedAd;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public View getExpressAdView() {
        // The feed view is requested from the SDK on each call, using the stored context.
        return feedAd !=null?feedAd.getFeedView(context):null;
    }

    @Override
    public void onAdClicked() {
        if (interactionListener != null) interactionListener.onAdClicked(getExpressAdView(), 0);
        // The owner is notified even when no listener has been set.
        owner.onZjAdClicked();
    }

    @Override
    public void onAdShow() {
        if (interactionListener != null) interactionListener.onAdShow(getExpressAdView(), 0);
        owner.onZjAdShow();
    }

    @Override
    public void onDislikeClicked() {}

    @Override
    public void onResume() {}

    /**
     * The wrapper's own ZjNativeAd callbacks are empty; click and show reporting goes through the
     * owner instead.
     */
    @Override
    public void onZjAdClicked() {

    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {

    }

    @Override
    public void onZjAdLoaded() {

    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener feedVideoPlayListener) {
        videoPlayListener = feedVideoPlayListener;
    }

    @Override
    public void render(ViewGroup container) {
        // Success is reported with a fixed 1080 by 1920 size before the view is checked, so a null
        // view still triggers onRenderSuccess.
        if (interactionListener != null) interactionListener.onRenderSuccess(getExpressAdView(), 1080, 1920);
        View expressAdView = getExpressAdView();
        if (expressAdView == null) return;
        // A view with no parent is appended; if the container was empty, the view is now its first
        // child and the next check returns.
        if (expressAdView != null && expressAdView.getParent() == null) container.addView(expressAdView);
        if (container.getChildCount() > 0 && container.getChildAt(0) == expressAdView) return;
        // Otherwise, for example when the container already held another view, the container is
        // cleared. This also detaches a view appended just above, and the view is moved over from
        // any other parent before it is added as the only child.
        if (container.getChildCount() > 0) container.removeAllViews();
        if (expressAdView.getParent() != null) ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
        container.addView(expressAdView);
    }

    @Override
    public void setCanInterruptVideoPlay(boolean b) {}

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener feedFullVideoAdInteractionListener) {
        // SDK events reach this wrapper only after this registration, so setting the listener is
        // what wires the SDK ad to it.
        interactionListener = feedFullVideoAdInteractionListener;
        if (feedAd != null) feedAd.setAdInteractionListener(this);
    }
}
