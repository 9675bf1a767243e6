// Stand-in for LiteAV's TXLivePlayer (stream decoding and rendering, native): start/stop succeed and the play
// listener hears that playback began; nothing is downloaded or drawn.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** Event: playback has begun. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mView;
    private String mUrl;
    private boolean mPlaying;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    /**
     * The type argument is ignored here, whereas the real player uses it to choose the stream
     * format, such as RTMP or FLV; any non-empty URL counts as started.
     */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mUrl = url;
        mPlaying = true;
        mPaused = false;
        final String started = url;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlaying && started.equals(mUrl) && mListener != null) {
                    mListener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPaused = false;
        mUrl = null;
        return 0;
    }

    public void pause() {
        if (mPlaying) {
            mPaused = true;
        }
    }

    public void resume() {
        mPaused = false;
    }
}
