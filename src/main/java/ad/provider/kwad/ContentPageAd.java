/*
 * Wraps a KsAdSDK content page as a ContentAd. The constructor builds a scene from the position
 * id, asks the SDK load manager for the page and registers itself for page and video events.
 * showAd places the page's fragment into a host view once and shows it, and hideAd hides it. Each
 * of them runs its own fragment transaction on the activity's support fragment manager.
 */
package ad.provider.kwad;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zj.eltaro.ad.ZjContentAdListener;

import ad.base.ContentAd;

public final class ContentPageAd extends ContentAd implements KsContentPage.PageListener, KsContentPage.VideoListener {

    /**
     * Scene built once from the numeric position id and used for the single content-page load in
     * the constructor.
     */
    public KsScene scene;
    private KsContentPage contentPage;
    /**
     * Null until the first showAd, then holds the page's fragment so later calls reuse it instead
     * of adding a second copy.
     */
    public Fragment fragment = null;

    public ContentPageAd(Activity activity, ZjContentAdListener listener, String posId) {
        super(activity, listener, posId);
        // posId is the numeric position id; a non-numeric value makes the constructor throw.
        scene = new KsScene.Builder(Long.parseLong(posId)).build();
        // The page is requested eagerly here, so a constructed instance already holds its page
        // before showAd is called.
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setPageListener(this);
        contentPage.setVideoListener(this);
    }

    /**
     * Queues a hide on the caller's transaction, and does nothing before the first showAd because
     * the fragment is still null.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (fragment != null) fragmentTransaction.hide(fragment);
    }

    @Override
    public final void hideAd() {
        super.hideAd();
        // The cast requires activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        FragmentTransaction beginTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        hideFragment(beginTransaction);
        beginTransaction.commit();
    }

    @Override
    public final void showAd(int viewId) {
        super.showAd(viewId);
        FragmentTransaction beginTransaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
        // The fragment is fetched and added to viewId only on the first call, so later calls
        // ignore viewId and show the fragment where it was first added.
        if (fragment == null) beginTransaction.add(viewId, fragment = contentPage.getFragment());
        hideFragment(beginTransaction);
        // The show follows the hide queued just before it in the same transaction, so after commit
        // the fragment is shown.
        beginTransaction.show(fragment);
        beginTransaction.commit();
    }
}
