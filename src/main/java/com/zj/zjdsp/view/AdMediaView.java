/*
 * Embeds a full-screen video view from an inflated layout, tracks whether its player is prepared,
 * and forwards playback events to one VideoPlayListener. The prepared callback captures the
 * MediaPlayer, applies the looping and mute flags to it, and reports the duration once. Starting
 * playback through playFrom or togglePlayback schedules a 500 ms polling task on a Handler. Each
 * tick reports the remaining seconds, and the task ends itself by reporting STATE_STOP once the
 * video is no longer playing. Playback calls are ignored until preparation, and release stops
 * polling and frees the captured player.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import com.zj.zjdsp.R;
import com.zj.zjdsp.widget.AdFullScreenVideoView;
import com.zj.zjdsp.widget.AdRelativeLayout;

public class AdMediaView extends AdRelativeLayout {
    /**
     * State strings delivered through onStateChanged; the polling task sends STATE_STOP itself,
     * while any other value arrives only through dispatchState.
     */
    public final static String STATE_NONE = "State_NONE";
    public final static String STATE_PREPARED = "State_Prepared";
    public final static String STATE_PLAYING = "State_Playing";
    public final static String STATE_PAUSE = "State_Pause";
    public final static String STATE_STOP = "State_Stop";
    public boolean looping = true;
    public AdFullScreenVideoView videoView;
    private  MediaPlayer mediaPlayer;
    public MediaController mediaController;
    public int duration;
    public VideoPlayListener listener;
    public boolean durationReported;
    public boolean prepared;
    /**
     * Created with no arguments, so it posts to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    /***
     * 播放进度更新任务
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Integer division truncates, e.g. duration 30000 ms and position 12400 ms give 17600
            // / 1000 = 17 seconds left.
            if (videoView.isPlaying()) {
                int current = videoView.getCurrentPosition();
                if (null != listener) {
                    listener.onCountdown((videoView.getDuration() - current) / 1000);
                }
            } else {
                // A paused or finished video reports STOP and returns without reposting, which
                // ends the polling loop until playback is started again.
                if (null != listener) {
                    listener.onStateChanged(STATE_STOP);
                }
                return;
            }
            handler.postDelayed(progressTask, 500);
        }
    };

    private void setMediaPlayer(MediaPlayer player) {
        mediaPlayer = player;
        mediaPlayer.setLooping(looping);
        // Only mutes; when unmuted the player keeps its own volume, and setMute applies full
        // volume later.
        if (muted) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setVideoViewListener(VideoView videoView) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Set before anything else so isVideoPlaying, togglePlayback and playFrom start
                // working, even if no listener is attached.
                prepared=true;
                setMediaPlayer(mp);
                // Milliseconds truncated to whole seconds, e.g. 15900 ms becomes 15.
                duration = mp.getDuration() / 1000;
                // The player and duration are refreshed on every preparation, but onPrepared2
                // fires at most once per view, so a second setVideoUrl does not re-trigger the
                // listener's start logic.
                if (durationReported) {
                    return;
                }
                durationReported = true;
                if (null != listener) {
                    listener.onPrepared2(duration);
                }

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (null != listener) {
                    listener.onComplete();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                String message = "setOnErrorListene.what=" + what + ",,extra=" + extra;
                // Errors are forwarded only before preparation; returning true marks every error
                // handled, so VideoView shows no error dialog and the completion listener is not
                // invoked.
                if(!prepared){
                    if (null != listener) {
                        listener.onVideoError(what, ""+extra);
                    }
                }
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Any info event, such as the first rendered frame, clears the background, and
                // returning false leaves the event unhandled for other code.
                videoView.setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        });
    }

    public int getPlayDuration() {
        // Current position in milliseconds, read straight from the video view.
        return videoView.getCurrentPosition();
    }

    public void dispatchState(String state) {
        if (null != listener) {
            listener.onStateChanged(state);
        }
    }

    public boolean muted = false;

    public boolean isMuted() {
        return muted;
    }

    public boolean isVideoPlaying() {
        if (prepared) {
            return videoView.isPlaying();
        }
        return false;
    }

    public void attachController(Activity activity) {
        // The controller is built once and kept invisible, so repeat calls only repeat the focus
        // request.
        if (mediaController == null) {
            //创建一个MediaController
            mediaController = new MediaController(activity);
            mediaController.setVisibility(INVISIBLE);
            //设置mediaController控制的播放器为videoView
            mediaController.setMediaPlayer(videoView);
            //设置videoView的mediaController
            videoView.setMediaController(mediaController);
        }
        if (!prepared) {
            videoView.requestFocus();
        }
    }

    public int pauseAndGetPosition() {
        // Read before pausing so the value is the exact point the caller can later pass to
        // playFrom.
        int position = videoView.getCurrentPosition();
        videoView.pause();
        return position;
    }


    public void togglePlayback() {
        if (prepared) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
                // Removing the pending tick first keeps at most one polling loop running; pausing
                // needs no removal because the next tick sees the paused state and stops.
                handler.removeCallbacks(progressTask);
                handler.postDelayed(progressTask, 0);
            }
        }
    }

    public void release() {
        // Polling is stopped first so no further countdown or stop events reach the listener;
        // before preparation there is no captured player to release.
        handler.removeCallbacks(progressTask);
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /**
     * Has no effect until preparation. position is in milliseconds.
     */
    public void playFrom(int position) {
        if (prepared) {
            setVisibility(VISIBLE);
            // When called on the handler's thread, the zero-delay tick still runs on a later loop
            // pass, after seekTo and start below have run.
            handler.removeCallbacks(progressTask);
            handler.postDelayed(progressTask, 0);
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void stop(){
        mediaPlayer.stop();
    }

    public void setMute(boolean mute) {
        this.muted = mute;
        // Before preparation only the flag is stored, and setMediaPlayer applies it later; the
        // listener hears of the change only when a player exists.
        if(mediaPlayer!=null){
            if (mute) {
                mediaPlayer.setVolume(0.0f, 0.0f);
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
            if (null != listener) {
                listener.onMuteChanged(muted);
            }
        }
    }

    public void setVideoUrl(String url) {
        Uri uri = Uri.parse(url);
        videoView.setVideoURI(uri);
    }

    public AdMediaView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout into this view and wires the video callbacks; the
     * others just call the parent.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public AdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_media_view, this, true);
        videoView = findViewById(R.id.zj_videoView_ad);
        setVideoViewListener(videoView);
    }

    public AdMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Callbacks from the media view: onPrepared2 gets the duration in whole seconds, onCountdown
     * gets the seconds remaining, and onVideoError arrives only before preparation.
     */
    public interface VideoPlayListener {
        void onPrepared2(int duration);

        void onComplete();

        void onCountdown(int sec);

        void onVideoError(int what, String extra);

        void onStateChanged(String state);

        void onMuteChanged(boolean mute);
    }
}
