/*
 * A RelativeLayout that plays a floating heart when a logged-in user produces two touch events
 * less than 400 ms apart, and shows a login prompt toast for each touch event otherwise. Each
 * double touch adds a new ImageView near the touch point and runs one AnimatorSet on it, built
 * from the static animator builders below. The view is removed from the layout when the set ends.
 * The only state carried between touches is the time of the previous event, and every event is
 * passed on to RelativeLayout afterwards.
 */
package com.zallenex.zallenex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import app.device.ToastUtils;

import java.util.Random;

public class LoveV2 extends RelativeLayout {
    /**
     * Stored by each constructor so that heart views and the toast can be created later, during
     * touch handling.
     */
    private Context context;
    /**
     * Recomputed on every event; true only when this event arrived within 400 ms of the previous
     * one.
     */
    private boolean isDoubleClick;
    /**
     * Time of the previous touch event seen while logged in, in milliseconds; it starts at 0, so
     * the first event is never a double touch.
     */
    private long lastClickTime;
    private long clickTime;

    public LoveV2(Context context) {
        super(context);
        initContext(context);
    }

    public LoveV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public LoveV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    /**
     * Candidate tilt angles in degrees; each heart picks one at random, so it is upright or tilted
     * 25 or 35 degrees either way.
     */
    public float[] rotations = new float[]{-35, -25, 0, 25, 35};

    /**
     * 透明度渐变动画
     *  从  from -- to
     */
    public static ObjectAnimator alphaAnimator(final View target, float from, float to, long time, long delayTime) {
        // Fades alpha linearly from one value to the other over time ms, after delayTime ms; the
        // caller must start it, directly or through an AnimatorSet.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", from, to);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delayTime);
        alpha.setDuration(time);
        return alpha;
    }

    public static ObjectAnimator rotationAnimator(final View target, long time, long delayTime, float... values) {
        // With a single value the animator runs from the view's current rotation to that value;
        // the heart passes a zero duration, so the tilt is applied at once.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "rotation", values);
        scaleX.setDuration(time);
        scaleX.setStartDelay(delayTime);
        //设置 匀速插值器
        scaleX.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return scaleX;
    }

    public static ObjectAnimator propertyAnimator(final View target, String propertyName, float from, float to, long time, long delayTime) {
        // propertyName must name a float property that View exposes through a setter, such as
        // scaleX or scaleY, or ObjectAnimator cannot animate it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, propertyName, from, to);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delayTime);
        scaleX.setDuration(time);
        return scaleX;
    }

    /**
     * 平移X轴 动画 移动
     */
    public static ObjectAnimator translationXAnimator(final View target, float from, float to, long time, long delayTime) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "translationX", from, to);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delayTime);
        scaleX.setDuration(time);
        return scaleX;
    }

    /**
     * 平移Y轴 动画 移动
     */
    public static ObjectAnimator translationYAnimator(final View target, float from, float to, long time, long delayTime) {
        // Negative values move the view upward; the heart rises from 0 to -600 pixels.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "translationY", from, to);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delayTime);
        scaleX.setDuration(time);
        return scaleX;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any MotionEvent action reaching this method counts toward the double touch, not only
        // presses.
        if (WrapperApplication.isLoggedIn() && WrapperApplication.isLoggedIn()) {
            clickTime = System.currentTimeMillis();
            isDoubleClick = false;
            // Example: events at 1000 and 1300 ms differ by 300, which is below 400, so the second
            // event launches a heart; the time is stored either way, so a third event at 1600 ms
            // launches another.
            if (clickTime - lastClickTime < 400) {
                isDoubleClick = true;
            }
            lastClickTime = clickTime;
            if (isDoubleClick) {
                final ImageView heart = new ImageView(context);
                // 200 x 200 pixel box; a touch at (400, 900) places it from (250, 600) to (450,
                // 800), centred 50 px left of the finger and 200 px above it.
                LayoutParams layoutParams = new LayoutParams(200, 200);
                //设置leftMargin 增值可以使点赞view 位置居中
                layoutParams.leftMargin = (int) event.getX() - 150;
                //设置topMargin 可以让view 在点击位置往上提一个view 方便我们观察效果
                layoutParams.topMargin = (int) event.getY() - 300;
                heart.setImageDrawable(getResources().getDrawable(R.mipmap.vertical_icon_like));
                heart.setLayoutParams(layoutParams);
                // Each double touch adds its own view, so several hearts can animate at the same
                // time.
                addView(heart);
                //创建动画组合
                AnimatorSet animatorSet = new AnimatorSet();
                // Every animator is joined with with(), so all start together and each delay
                // counts from the set's start. From 0 to 100 ms the heart shrinks from 2x to 0.9x
                // and fades in, and the tilt is set at once. From 150 to 200 ms it settles to 1x.
                // From 400 ms it rises over 800 ms, fades out by 700 ms and grows to 3x by 1100
                // ms, so the set ends at 1200 ms.
                AnimatorSet.Builder builder =
                        animatorSet.play(propertyAnimator(heart, "scaleX", 2f, 0.9f, 100, 0))
                                .with(propertyAnimator(heart, "scaleY", 2f, 0.9f, 100, 0))
                                .with(rotationAnimator(heart, 0, 0, rotations[new Random().nextInt(rotations.length)]))
                                .with(alphaAnimator(heart, 0f, 1f, 100, 0))
                                .with(propertyAnimator(heart, "scaleX", 0.9f, 1f, 50, 150))
                                .with(propertyAnimator(heart, "scaleY", 0.9f, 1f, 50, 150))
                                .with(translationYAnimator(heart, 0f, -600f, 800, 400))
                                .with(alphaAnimator(heart, 1f, 0f, 300, 400))
                                .with(propertyAnimator(heart, "scaleX", 1f, 3f, 700, 400))
                                .with(propertyAnimator(heart, "scaleY", 1f, 3f, 700, 400));
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removes the heart once the set finishes, so finished hearts do not pile
                        // up in the layout.
                        removeViewInLayout(heart);
                    }
                });
            }
        }else{
            // Shown for each touch event received while logged out.
            ToastUtils.show(context,"登录后即可点赞",Toast.LENGTH_LONG);
        }
        return super.onTouchEvent(event);
    }
}
