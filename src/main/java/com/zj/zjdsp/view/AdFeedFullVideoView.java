/*
 * Shows a feed ad with an image, a video and an info bar, and forwards playback and click events
 * to an InternalListener. initViews finds the children and registers this view as their click
 * handler and as the media listener; bind then fills them from the ad data. A tap on the card
 * reveals the play button, and while the video plays the button hides again after 2000 ms. The
 * nearest scrolling parent is looked up when the view is attached and cached weakly.
 */
package com.zj.zjdsp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ScrollingView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.widget.AdRelativeLayout;
import com.zj.zjdsp.widget.CircleImageButton;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import sdk.ad.action.AdError2;
import sdk.result.SdkError;

public class AdFeedFullVideoView extends AdRelativeLayout implements AdMediaView.VideoPlayListener, View.OnClickListener {

    public AdFeedFullVideoView(Context context) {
        super(context);
    }
    public AdFeedFullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AdFeedFullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Walks up the parents; stops searching once a ScrollingView or an Activity is reached
    private ScrollingView findScrollingParent(ViewParent parent) {
        // Only a match sets parentSearched; reaching the root (null) leaves it false, so a later
        // call searches again.
        if(parent!=null) {
            if(parent instanceof ScrollingView) {
                parentSearched = true;
                return (ScrollingView) parent;
            }else if(parent instanceof Activity){
                parentSearched = true;
                return null;
            }
            return findScrollingParent(parent.getParent());
        }
        return null;
    }

    public NetImageView imageView;
    public AdMediaView mediaView;
    public CircleImageButton playButton;
    public AdInfoView infoView;

    /**
     * Weak references keep this view from holding the Activity or the scrolling container alive.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<ScrollingView> scrollingViewRef;
    public Activity getActivity(){
        return activityRef != null ? activityRef.get() : null;
    }
    public ScrollingView getParentScrollingView(){
        // A live cached container is returned first. Otherwise the parents are searched once;
        // after parentSearched is set, an empty or cleared cache returns null without a new
        // search.
        if(scrollingViewRef!=null && scrollingViewRef.get()!=null){
            return scrollingViewRef.get();
        }
        if(!parentSearched){
            ScrollingView scrollingView = findScrollingParent(getParent());
            if(scrollingView!=null){
                scrollingViewRef = new WeakReference<>(scrollingView);
            }
            return scrollingView;
        }
        return null;
    }

    public ZjDspAdItemData adItemData;
    public boolean parentSearched;
    /**
     * initViews must run first, because bind dereferences mediaView, imageView and infoView;
     * adItemData.video must be non-null since its url is read directly.
     */
    public void bind(Activity activity, ZjDspAdItemData adItemData){
        this.activityRef = new WeakReference<>(activity);
        this.adItemData = adItemData;

        mediaView.setVideoUrl(adItemData.video.url);


        imageView.setImageURL(adItemData.image);
        infoView.setLogoUrl(adItemData.logo);
        infoView.setTitle(adItemData.title);
        infoView.setDesc(adItemData.desc);
    }
    public void initViews(){
        // The lookups need the children to exist already; the card, play button, info bar and its
        // state button all share this click handler.
        imageView = findViewById(R.id.zj_image_ad);
        setOnClickListener(this);
        mediaView = findViewById(R.id.zj_mediaView_video);
        mediaView.listener = this;
        playButton = findViewById(R.id.zj_button_play);
        playButton.setOnClickListener(this);
        infoView = findViewById(R.id.zj_infoView_ad);
        infoView.setOnClickListener(this);
        infoView.getStateButton().setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Searching as soon as the view has a parent caches the scrolling container early.
        getParentScrollingView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        String log = "X:"+scrollX+",Y:"+scrollY+"-->clampedX:"+clampedX+",clampedY:"+clampedY+"~:"+adItemData.title;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        String log = "X:"+l+",Y:"+t+"-->X:"+oldl+",Y:"+oldt+"~:"+adItemData.title;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        String log = visibility+"-"+adItemData.title;

    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        String log = changed+"> left:"+l+",top:"+t+"-->right:"+r+",bottom:"+b+"~:"+adItemData.title;
        ViewParent parent = getParent();
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onCountdown(int seconds) {
        if(listener != null) {
            // The seconds argument is ignored; progress comes from mediaView.getPlayDuration.
            listener.onPlayProgress(mediaView.getPlayDuration());
        }
    }
    @Override
    public void onComplete() {
        if(listener != null) {
            listener.onPlayComplete();
        }
    }
    @Override
    public void onMuteChanged(boolean mute) {
    }
    @Override
    public void onStateChanged(String state) {
    }

    @Override
    public void onVideoError(int what, String msg) {
        if(listener != null) {
            // what and msg are dropped, and every playback error is reported as
            // AdError2.MATERIAL_PLAY_ERROR.
            listener.onPlayError(AdError2.MATERIAL_PLAY_ERROR);
        }
    }
    @Override
    public void onPrepared2(int duration) {
        // Playback starts from position 0 as soon as the media is prepared, so the video starts by
        // itself.
        mediaView.playFrom(0);
    }

    /**
     * Latest auto-hide timer, kept so a play-button press can cancel a hide that is still pending.
     */
    public Timer hideTimer;
    @Override
    public void onClick(View v) {
        if(v==this){
            // A card tap acts only while the button is INVISIBLE; a tap while it is showing does
            // nothing.
            if(playButton.getVisibility() == View.INVISIBLE) {
                if (mediaView.isVideoPlaying()) {
                    playButton.setImageResource(R.drawable.zj_new_pause_video);
                } else {
                    playButton.setImageResource(R.drawable.zj_new_play_video);
                }
                playButton.setVisibility(View.VISIBLE);
                if (mediaView.isVideoPlaying()) {
                    // The button hides again only while the video plays. Each such tap makes a new
                    // Timer and replaces the hideTimer reference.
                    hideTimer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread; the hide is posted to the main thread.
                            playButton.post(new Runnable() {
                                @Override
                                public void run() {
                                    playButton.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    };
                    hideTimer.schedule(timerTask, 2000);
                }
            }
        }else{
            int viewId = v.getId();
            if(viewId == R.id.zj_button_play) {
                // Cancelling first stops a pending hide from firing after the toggle.
                if (hideTimer != null) {
                    hideTimer.cancel();
                }
                mediaView.togglePlayback();
                // After the toggle, playing hides the button at once, while paused keeps it
                // visible with the play icon.
                if (mediaView.isVideoPlaying()) {
                    playButton.setVisibility(View.INVISIBLE);
                } else {
                    playButton.setImageResource(R.drawable.zj_new_play_video);
                }
            }else if(viewId == R.id.zj_infoView_ad || viewId == R.id.zj_button_state){
                if(listener!=null){
                    listener.onInfoClick();
                }
            }
        }
    }
    public InternalListener listener;
    /**
     * Callbacks to the view's owner; each call is skipped while listener is null.
     */
    public interface InternalListener{
        void onPlayComplete();
        void onPlayProgress(int second);
        void onPlayError(SdkError err);
        void onInfoClick();
    }
    public void setInternalListener(InternalListener listener){
        this.listener = listener;
    }

    public void setState(String state){
        infoView.setState(state);
    }
}
