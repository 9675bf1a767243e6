/*
 * Supplies one GDT MediaView, built the first time it is asked for, as the container that video is
 * bound to. It reports that view's class name as its type and asks to fill its parent in both
 * directions.
 */
package sdk.internal.ad.adapter.nativeexpress.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;

import ad.nativead.NativeAdViewBase;

/**
 * Gives ZjMediaView the GDT MediaView that the ad video is bound to.
 */
public class NativeExpressMediaViewAdapter extends NativeAdViewBase {

    private MediaView mediaView;

    public NativeExpressMediaViewAdapter(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        // The name is read from the class itself, so it always matches the type of the view that
        // getContainer returns.
        return MediaView.class.getName();
    }

    @Override
    public ViewGroup getContainer() {
        // The view is built once, and later calls return the same view, so the video stays bound
        // to one MediaView.
        if (mediaView == null) {
            mediaView = new MediaView(context);
        }
        return mediaView;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Each call gets a fresh params object, so a caller that changes it does not affect other
        // callers.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
