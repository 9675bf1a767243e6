/*
 * Builds a reward-video ad screen: a media view, cover image, countdown label, mute and close
 * buttons, and a top and a bottom info panel. initViews must run first because it assigns every
 * view field. adItem must be set before bindAd loads the video URL, images and text. The view
 * serves as the media view's listener: preparation starts playback at skipTime, ticks update the
 * countdown, completion swaps the top panel for the bottom one and shows close, and errors become
 * one SDK error. Clicks reach RewardVideoListener as close, ad click or a mute toggle, and the
 * mute choice lives in a static flag shared by every instance.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.widget.AdRelativeLayout;

import sdk.ad.action.AdError2;
import sdk.result.SdkError;

public class AdRewardVideoView extends AdRelativeLayout implements AdMediaView.VideoPlayListener, View.OnClickListener {
    public AdMediaView mediaView;
    public NetImageView coverImage;
    public TextView countDownText;
    public ImageButton muteButton;
    public ImageButton closeButton;
    public boolean completed = false;
    public ProgressBar progressBar;
    /**
     * Static, so a mute toggle in one ad view carries over to the next one created in the process.
     */
    public static boolean muted;
    public StateButton stateButton;

    public LinearLayout infoLayout;
    public AdInfoView infoView;
    public NetImageViewCorner logoImage;
    public TextView titleText;
    public TextView descText;

    public int skipTime;
    public ZjDspAdItemData adItem;

    public RewardVideoListener listener;

    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zj_dsp_ad_reward_video_view, this, true);
        coverImage = view.findViewById(R.id.zj_image_ad);
        coverImage.setVisibility(GONE);
        mediaView = view.findViewById(R.id.zj_mediaView_video);
        mediaView.listener = this;
        // With looping off the player reaches its end and fires completion; a looping player would
        // never report onComplete.
        mediaView.looping = false;

        countDownText = view.findViewById(R.id.zj_video_button_countDown);

        muteButton = view.findViewById(R.id.zj_button_mute);
        muteButton.setOnClickListener(this);
        closeButton = view.findViewById(R.id.zj_button_close);
        closeButton.setOnClickListener(this);

        infoView = view.findViewById(R.id.zj_infoView_ad);
        infoView.setOnClickListener(this);
        infoView.getStateButton().setOnClickListener(this);

        logoImage = view.findViewById(R.id.zj_image_logo_bottom);
        titleText = view.findViewById(R.id.zj_tt_ad_title_bottom);
        descText = view.findViewById(R.id.zj_tt_ad_desc_bottom);
        stateButton = view.findViewById(R.id.zj_button_state_bottom);
        stateButton.setOnClickListener(this);
        infoLayout = view.findViewById(R.id.zj_ad_info_bottom_ll);
        infoLayout.setOnClickListener(this);
        progressBar=view.findViewById(R.id.zj_videoView_ad_pb);
    }

    @Override
    public void onCountdown(int sec) {
        muteButton.setVisibility(VISIBLE);
        countDownText.setVisibility(VISIBLE);
        // The label shows seconds remaining, while the listener below receives seconds elapsed,
        // e.g. position 12400 ms gives 12.
        countDownText.setText(sec + "");
        if (null != listener) {
            listener.onCountdown(mediaView.getPlayDuration() / 1000);
        }
    }

    @Override
    public void onStateChanged(String state) {

    }

    @Override
    public void onComplete() {
        // This flag stops onPrepared2 from restarting the video and makes resumeAt jump to the end
        // instead of playing.
        completed = true;
        closeButton.setVisibility(VISIBLE);
        mediaView.setVisibility(VISIBLE);
        infoView.setVisibility(GONE);
        infoLayout.setVisibility(VISIBLE);
        countDownText.setVisibility(INVISIBLE);
        if (null != listener) {
            listener.onComplete();
        }
    }

    public int getPlayPosition() {
        // Pauses playback as a side effect; the value is in milliseconds.
        return mediaView.pauseAndGetPosition();
    }

    @Override
    public void onPrepared2(int duration) {
        if (completed) {
            return;
        }
        infoView.setVisibility(VISIBLE);
        mediaView.playFrom(skipTime);
        // Mixes units: duration is in seconds and skipTime in milliseconds, e.g. duration 30 and
        // skipTime 12500 give (30000 - 12500) / 1000 = 17.
        String tip = String.valueOf((duration * 1000 - skipTime) / 1000);
        countDownText.setText(tip);
        // Pushes the shared static flag into the newly prepared player, which also triggers
        // onMuteChanged to refresh the button icon.
        mediaView.setMute(muted);
        if (null != listener) {
            listener.onPrepared(duration);
        }
    }

    @Override
    public void onVideoError(int what, String extra) {
        if (null != listener) {
            // The error codes are dropped; every playback failure maps to the same material-play
            // error.
            listener.onAdError(AdError2.MATERIAL_PLAY_ERROR);
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (muteButton != null) {
            if (mute) {
                muteButton.setImageResource(R.drawable.zj_splash_unmute);
            } else {
                muteButton.setImageResource(R.drawable.zj_splash_mute);
            }
        }
    }


    public AdRewardVideoView(Context context) {
        super(context);
    }

    public AdRewardVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdRewardVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void resumeAt(int position) {
        // Storing the position means that if the player is not yet prepared and playFrom below
        // does nothing, onPrepared2 later starts from this point instead.
        skipTime = position;
        if (!completed) {
            skipTime = position;
            mediaView.playFrom(position);
        } else {
            // Seeks to the truncated duration, e.g. a 15.9 s video seeks to 15000 ms, and shows
            // the finished layout without starting playback.
            mediaView.videoView.seekTo(mediaView.duration * 1000);
            mediaView.setVisibility(VISIBLE);
            muteButton.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            coverImage.setVisibility(GONE);
        }
    }

    public void releasePlayer() {
        mediaView.release();
    }

    public void bindAd(Activity activity) {
        // Assumes adItem and its video entry are non-null, and that initViews has already run.
        mediaView.setVideoUrl(adItem.video.url);
        coverImage.setImageURL(adItem.image);
        mediaView.attachController(activity);

        infoView.setLogoUrl(adItem.logo);
        infoView.setTitle(adItem.title);
        infoView.setDesc(adItem.desc);

        logoImage.setImageURL(adItem.logo);
        titleText.setText(adItem.title);
        descText.setText(adItem.desc);
    }

    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zj_button_mute) {
            // Flips the static flag, so the new mute state also applies to ad views created
            // afterwards.
            muted = !muted;
            mediaView.setMute(muted);
        } else if (id== R.id.zj_button_close) {
            if (null != listener) {
                // Only notifies; hiding or finishing the screen is left to the listener.
                listener.onClose();
            }
        } else if (id== R.id.zj_infoView_ad|| id== R.id.zj_button_state||id== R.id.zj_button_state_bottom||id== R.id.zj_ad_info_bottom_ll) {
            if(null!=listener){
                listener.onAdClick();
            }
        }
    }

    public void setInternalListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Outward events: onCountdown gives elapsed seconds, and onPrepared receives the video
     * duration in whole seconds.
     */
    public interface RewardVideoListener {
        void onCountdown(int second);

        void onClose();

        void onComplete();

        void onAdClick();

        void onPrepared(int tip);

        void onAdError(SdkError sdkError);
    }

    public void setState(String state) {
        // Only the top info view receives the state; the bottom stateButton is not updated here.
        infoView.setState(state);
    }
}
