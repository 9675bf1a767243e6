/*
 * Splash renderer. showIn adds the view to a container, notifies onShown, starts a five-second
 * countdown and reports a show. A tap on the image or the skip label cancels the timer, reports
 * the click or the skip, notifies the listener, then removes the view and fires onDismissed. If
 * the countdown runs out first, the listener gets onTimeout, a finish event is reported, and the
 * view stays where it is.
 */
package app.ad.render;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

import ad.slot.SplashListener;
import app.event.report.EventReporter;

public class SplashAdRender extends AdRender {

    public SplashListener listener;
    //view
    public NetImageView splashImage;
    public TextView skipButton;
    //timer
    public CountDownTimer countDownTimer;

    public SplashAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity, SplashListener listener) {
        super(adItemData, activity);
        this.listener = listener;
    }

    @Override
    public void createView(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_splash_view, null);

        splashImage = view.findViewById(R.id.zj_image_ad);
        splashImage.setImageURL(adItemData.image);
        splashImage.setOnClickListener(this);

        skipButton = view.findViewById(R.id.zj_button_skip);
        skipButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zj_image_ad) {
            // countDownTimer is created only in startCountDown, so a tap must come after showIn.
            // Cancelling first stops onFinish from reporting a timeout after the user has already
            // acted.
            countDownTimer.cancel();
            handleClick();
            if (listener != null) {
                listener.onClicked();
            }
        } else if (id == R.id.zj_button_skip) {
            countDownTimer.cancel();
            EventReporter.sendEvent(adItemData, "EVENT_CLOSE", "Skip");
            if (listener != null) {
                listener.onSkipped();
            }
        }

        // Runs for every click, so both the image and the skip label end the splash.
        removeView2();
    }

    private void removeView2() {
        // Detaches only when the parent is a ViewGroup, yet onDismissed is still sent when the
        // view was never attached.
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(view);
        }

        //通知已移除
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void startCountDown() {
        // 5秒倒计时，每秒刷新
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds and integer division truncates it; for
                // example, 3400 ms left shows "3s".
                skipButton.setText("跳过 " + (l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                skipButton.setText("跳过");
                finishAd(SplashAdRender.this);
            }
        };
        countDownTimer.start();
    }

    public void showIn(ViewGroup containerLayout) {

        //显示
        containerLayout.addView(getView());

        //通知展示
        if (listener != null) {
            listener.onShown();
        }

        startCountDown();

        //报告展示事件
        EventReporter.report(adItemData, "EVENT_SHOW");

    }

    /**
     * Static entry point that lets the timer's anonymous callback reach the private onTimeOver.
     */
    public static void finishAd(SplashAdRender splashAdRender) {
        splashAdRender.onTimeOver();
    }

    private void onTimeOver() {
        if (listener != null) {
            listener.onTimeout();
        }
        //报告
        EventReporter.sendEvent(adItemData, "EVENT_FINISH", "TickOver");
    }

    @Override
    public void onButtonTextChanged(String buttonText) {

    }

}
