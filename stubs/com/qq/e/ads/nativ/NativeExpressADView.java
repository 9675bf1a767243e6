// Stand-in for the GDT SDK's express ad view (com.qq.e.ads.nativ.NativeExpressADView): a plain placeholder;
// render() fires render success, and exposure once the view is on screen; a tap fires click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.ads.AdStandIn;

public class NativeExpressADView extends FrameLayout {

    /** The ad's data; the placeholder is an image ad (pattern 1), never a video (2). */
    public static class BoundData {
        public int getAdPatternType() {
            return 1;
        }
    }

    private final NativeExpressAD.NativeExpressADListener listener;
    private final BoundData boundData = new BoundData();
    private boolean exposed;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        View placeholder = AdStandIn.placeholder(context, posId);
        placeholder.setOnClickListener(v -> listener.onADClicked(this));
        addView(placeholder);
    }

    public BoundData getBoundData() {
        return boundData;
    }

    /**
     * Does nothing here, and preloadVideo does nothing either; the SDK reports video events and
     * preloads video through these, but this ad is never a video.
     */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    public void render() {
        listener.onRenderSuccess(this);
        if (isAttachedToWindow()) {
            expose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
