// Stand-in for LiteAV's TXLivePushConfig (live push settings): holds the values set.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    Bitmap mPauseImg;
    int mPauseTime = 300;
    int mPauseFps = 5;
    int mPauseFlag;
    int mVideoEncodeGop = 3;

    public void setPauseImg(Bitmap bitmap) {
        mPauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        mPauseTime = time;
        mPauseFps = fps;
    }

    public void setPauseFlag(int flag) {
        mPauseFlag = flag;
    }

    public void setVideoEncodeGop(int gop) {
        mVideoEncodeGop = gop;
    }
}
