/*
 * Both public share overloads build an optional thumbnail and then fall into the private share.
 * That method wraps link, title and description in a UMWeb and starts a ShareAction with a
 * listener that turns the SDK's outcome into one of three int codes. notifyResult passes each code
 * to the one listener held in static state. Registering a listener replaces the previous one and
 * passing null clears it. A result goes to whichever listener is registered when the SDK calls
 * back, not the one that was registered when the share started.
 */
package app.order.db;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zallenex.zallenex.module.webview.vo.ShareDataVo;

import java.lang.ref.WeakReference;

/**
 * Shares a web link to WeChat or QQ through the share SDK and reports the outcome to the screen
 * registered with setShareResultListener.
 */
public class ShareHelper {

    public static final int SHARE_FAILED = 0;
    public static final int SHARE_SUCCESS = 1;
    public static final int SHARE_CANCELLED = 2;

    /** Told how the last share ended: SHARE_SUCCESS, SHARE_FAILED or SHARE_CANCELLED. */
    public interface ShareResultListener {
        void shareCallback(int result);
    }

    // Weak, so a registered screen is not kept alive after it closes.
    private static WeakReference<ShareResultListener> listenerRef;

    public static void setShareResultListener(ShareResultListener listener) {
        // A null listener clears the reference instead of wrapping null, so notifyResult can test
        // the reference directly.
        listenerRef = listener == null ? null : new WeakReference<>(listener);
    }

    public static void share(Activity activity, ShareDataVo data, SHARE_MEDIA platform) {
        UMImage thumb = null;
        // imgUrl wins over drawable_imgUrl; 0 counts as no drawable, so with neither set the link
        // is shared with no thumbnail.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            thumb = new UMImage(activity, data.imgUrl);
        } else if (data.drawable_imgUrl != 0) {
            thumb = new UMImage(activity, data.drawable_imgUrl);
        }
        share(activity, data.url, data.title, thumb, data.describe, platform);
    }

    public static void share(Activity activity, String url, String title, String imageUrl, String desc, SHARE_MEDIA platform) {
        // An empty or null imageUrl gives no thumbnail instead of an image with no source.
        share(activity, url, title, TextUtils.isEmpty(imageUrl) ? null : new UMImage(activity, imageUrl), desc, platform);
    }

    private static void share(Activity activity, String url, String title, UMImage thumb, String desc, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // The thumbnail is optional; title and description are always set, even when null.
        if (thumb != null) {
            web.setThumb(thumb);
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Nothing is reported when the share starts; the listener hears only how it
                    // ended.
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        notifyResult(SHARE_SUCCESS);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        notifyResult(SHARE_FAILED);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        notifyResult(SHARE_CANCELLED);
                    }
                })
                .share();
    }

    private static void notifyResult(int result) {
        // If the registered screen has already been collected, the weak reference is empty and the
        // result is dropped without notice.
        ShareResultListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.shareCallback(result);
        }
    }
}
