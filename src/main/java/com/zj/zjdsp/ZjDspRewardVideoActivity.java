/*
 * Shows a full-screen reward video ad inside an Activity and relays the view's playback events to
 * the shared RewardAdRender. onCreate takes the current render and reads its ad data, then binds
 * that data into AdRewardVideoView. Countdown ticks drive both the one-time reward and the close
 * button. The playback position is saved on pause and restored shortly after resume.
 */
package com.zj.zjdsp;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.AdRewardVideoView;

import sdk.result.SdkError;
import app.ad.render.RewardAdRender;

/**
 * 激励视频
 */
public class ZjDspRewardVideoActivity extends Activity implements AdRewardVideoView.RewardVideoListener, RewardAdRender.VideoStateListener {
    /**
     * Holds the latest value from onCountdown and is compared against the ad's skip_duration.
     */
    public int playedSeconds;


    public AdRewardVideoView videoView;
    public RewardAdRender rewardController;

    /**
     * Ensures onReward fires at most once for each instance of this Activity.
     */
    public boolean rewardGranted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // On API 28 and above, lets the video draw into the short-edge display cutout area.
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_zj_dsp_reward_video);

        // This must be set before getAdItemData runs below, because that method reads adItemData
        // from this controller.
        rewardController = RewardAdRender.getCurrentInstance();

        videoView = findViewById(R.id.zj_ad_RewardVideoView);
        videoView.initViews();

        // Registers this Activity for view callbacks before bindAd, so events raised while binding
        // reach it.
        videoView.setInternalListener(this);

        videoView.adItem = getAdItemData();
        videoView.bindAd(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the view's player after the Activity is torn down.
        videoView.releasePlayer();
    }

    @Override
    public void onPause() {
        // Captures the position before super.onPause, while the view still reports it.
        captureElapsedTime();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {


        super.onResume();
        // The restore runs 10 ms after onResume rather than inline.
        Handler postHandler = new Handler();
        postHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                restoreTimeFor(ZjDspRewardVideoActivity.this);
            }
        }, 10);
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 获取广告数据
     */
    public ZjDspAdItemData getAdItemData(){
        return rewardController.adItemData;
    }

    public RewardAdRender getRewardController() {
        return rewardController;
    }

    @Override
    public void onClose() {
        // The render is notified before finish, so it learns of the close before the Activity goes
        // away.
        getRewardController().onClose();
        finish();
    }

    @Override
    public void onAdClick() {
        getRewardController().onAdClick();
    }

    @Override
    public void onAdError(SdkError error) {
        getRewardController().onError(error);
        finish();
    }

    @Override
    public void onCountdown(int remainSeconds) {
        // 记录已播放的秒数
        this.playedSeconds = remainSeconds;

        // 当播放时间达到 valid_duration 时，发放奖励
        if (remainSeconds >= getAdItemData().video.valid_duration && !rewardGranted) {
            rewardGranted = true;
            getRewardController().onReward();
        }

        // 显示关闭按钮条件：
        // 播放时间 >= skip_duration 秒
        if (this.playedSeconds >= getAdItemData().video.skip_duration) {
            // This is called again on every tick at or past skip_duration.
            videoView.showCloseButton();
        }
    }

    @Override
    public void onComplete() {
        getRewardController().onVideoComplete();
    }

    @Override
    public void setState2(String state) {
        // The check guards against a state change arriving before onCreate has assigned videoView.
        if(null != videoView) videoView.setState(state);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换到横屏
        } else {
            int orientation = getResources().getConfiguration().orientation;
            //切换到竖屏
        }
    }

    @Override
    public void onPrepared(int totalSeconds) {
        // The ad counts as shown once the video is prepared, not when the Activity is created.
        getRewardController().onShow();
    }

    // 系统物理返回按钮：返回键交给系统处理，其余按键全部拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key except back; back returns false, so it is reported as
        // unhandled.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public int savedPosition;

    private void captureElapsedTime() {
        savedPosition = videoView.getPlayPosition();
    }

    private void restoreElapsedTime() {
        videoView.resumeAt(savedPosition);
    }

    /**
     * Static entry point used by the delayed runnable in onResume, which calls the private restore
     * on the given instance.
     */
    public static void restoreTimeFor(ZjDspRewardVideoActivity activity) {
        activity.restoreElapsedTime();
    }


}
