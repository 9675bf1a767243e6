// Stand-in for LiteAV's TXLivePusher (camera capture and RTMP push, native): start/stop succeed and the push
// listener hears that pushing began; no camera or network is used.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    /** Event: pushing has begun. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    /** startPusher: the URL is not a push URL. */
    public static final int PUSH_ERR_INVALID_ADDRESS = -5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mListener;
    private TXCloudVideoView mPreviewView;
    private boolean mMirror;
    private boolean mFrontCamera = true;
    private boolean mFlashOn;
    private boolean mPushing;
    private boolean mPaused;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    public int startPusher(String url) {
        if (TextUtils.isEmpty(url) || !url.trim().toLowerCase().startsWith("rtmp://")) {
            return PUSH_ERR_INVALID_ADDRESS;
        }
        mPushing = true;
        mPaused = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPushing && mListener != null) {
                    mListener.onPushEvent(PUSH_EVT_PUSH_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
        mPaused = false;
    }

    /**
     * Pausing here only sets a flag, and this stub never reads mConfig. The real pusher, while
     * paused, keeps sending the pause image from its config at the configured frame rate.
     */
    public void pausePusher() {
        if (mPushing) {
            mPaused = true;
        }
    }

    public void resumePusher() {
        mPaused = false;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /** Only the back camera has a flash light. */
    public boolean turnOnFlashLight(boolean enable) {
        if (mFrontCamera) {
            return false;
        }
        mFlashOn = enable;
        return true;
    }
}
