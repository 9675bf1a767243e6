/*
 * A loaded Draw ad that the caller lays out itself. It offers a title and button text to display,
 * the ad view to place, and listeners for show, clicks and video taps, plus settings for
 * downloads, video interruption and the pause icon.
 */
package com.zj.eltaro.ad.natives;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One full-video feed (Draw) ad; the caller places getAdView() and registers its views for clicks.
 */
public interface ZjNativeFullVideoFeedAd {

    interface InteractionListener {
        void onAdShow(ZjNativeFullVideoFeedAd ad);

        void onAdClicked(View view, ZjNativeFullVideoFeedAd ad);

        void onAdCreativeClick(View view, ZjNativeFullVideoFeedAd ad);
    }

    interface FeedVideoListener {
        void onClick();

        void onClickRetry();
    }

    String getTitle();

    String getButtonText();

    View getAdView();

    /**
     * Two view lists are registered separately, matching the two click callbacks of
     * InteractionListener, and the container holds the ad.
     */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, InteractionListener listener);

    void setActivityForDownloadApp(Activity activity);

    void setFeedVideoListener(FeedVideoListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    /**
     * The pause icon is passed together with its width in one call.
     */
    void setPauseIcon(Bitmap pauseIcon, int iconWidth);
}
