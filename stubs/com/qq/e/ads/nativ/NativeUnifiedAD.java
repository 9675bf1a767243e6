// Stand-in for the GDT SDK's unified native ad loader (com.qq.e.ads.nativ.NativeUnifiedAD): a load answers with
// placeholder image ads (or no-fill, see standin.ads.AdStandIn) on the main thread. Binding a placeholder fires
// exposure once its container is on screen, and a tap on a registered view fires click. No ad service is contacted.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIn;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This and the three video setters below drop their arguments here, while the SDK applies them
     * to the video ads a load returns.
     */
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new Data(posId));
            }
            listener.onADLoaded(ads);
        });
    }

    /** A placeholder image ad (pattern 1) that is not an app ad. */
    static final class Data implements NativeUnifiedADData {
        private final String posId;
        private NativeADEventListener eventListener;
        private boolean exposed;
        private boolean destroyed;

        Data(String posId) {
            this.posId = posId;
        }

        /**
         * Title, description, images, price and app fields are fixed here, while the SDK's values
         * come from the ad the server sent.
         */
        @Override
        public String getTitle() {
            return "AD " + posId;
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getImgUrl() {
            return null;
        }

        @Override
        public List<String> getImgList() {
            return Collections.emptyList();
        }

        @Override
        public String getCTAText() {
            return null;
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public int getPictureWidth() {
            return 0;
        }

        @Override
        public int getPictureHeight() {
            return 0;
        }

        @Override
        public int getVideoDuration() {
            return 0;
        }

        @Override
        public int getECPM() {
            return -1;
        }

        @Override
        public String getECPMLevel() {
            return null;
        }

        @Override
        public boolean isAppAd() {
            return false;
        }

        @Override
        public int getAppStatus() {
            return 0;
        }

        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public int getAppScore() {
            return 0;
        }

        @Override
        public double getAppPrice() {
            return 0;
        }

        @Override
        public long getDownloadCount() {
            return 0;
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews) {
            if (clickableViews != null) {
                for (View v : clickableViews) {
                    if (v != null) {
                        v.setOnClickListener(view -> {
                            if (!destroyed && eventListener != null) eventListener.onADClicked();
                        });
                    }
                }
            }
            if (container != null) {
                if (container.isAttachedToWindow()) {
                    AdStandIn.post(this::expose);
                } else {
                    container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            expose();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                }
            }
        }

        private void expose() {
            if (!exposed && !destroyed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        }

        /**
         * Does nothing here; the SDK plays the ad's video in the media view, but these ads are
         * never video.
         */
        @Override
        public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.eventListener = listener;
        }

        @Override
        public void setVideoMute(boolean mute) {
        }

        @Override
        public void startVideo() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            destroyed = true;
            eventListener = null;
        }
    }
}
