// Stand-in for the GDT SDK's express2 ad loader (com.qq.e.ads.nativ.express2.NativeExpressAD2): a load answers
// with placeholder ads (or no-fill, see standin.ads.AdStandIn) on the main thread. render() builds the placeholder
// view and fires render success, exposure once the view is on screen; a tap fires click. No ad service is contacted.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

public class NativeExpressAD2 {

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final String posId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The size and the video option are dropped here, while the SDK lays out and renders the
     * express ad by them.
     */
    public void setAdSize(int width, int height) {
    }

    public void setVideoOption2(VideoOption2 option) {
    }

    public void loadAd(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new Data(context, posId));
            }
            listener.onLoadSuccess(ads);
        });
    }

    static final class Data implements NativeExpressADData2 {
        private final Context context;
        private final String posId;
        private AdEventListener eventListener;
        private View adView;
        private boolean exposed;

        Data(Context context, String posId) {
            this.context = context;
            this.posId = posId;
        }

        @Override
        public void setAdEventListener(AdEventListener listener) {
            this.eventListener = listener;
        }

        @Override
        public void setMediaListener(MediaEventListener listener) {
        }

        @Override
        public void render() {
            if (adView == null) {
                adView = AdStandIn.placeholder(context, posId);
                adView.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onClick();
                });
                adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (!exposed && eventListener != null) {
                            exposed = true;
                            eventListener.onExposed();
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            if (eventListener != null) {
                eventListener.onRenderSuccess();
            }
        }

        @Override
        public View getAdView() {
            return adView;
        }

        @Override
        public void destroy() {
            eventListener = null;
            adView = null;
        }
    }
}
