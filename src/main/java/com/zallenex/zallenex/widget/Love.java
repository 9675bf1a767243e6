/*
 * Touch-driven like effect: each touch event received adds a 200 px like icon near the finger. One
 * AnimatorSet pops the icon in and tilts it, then lifts it 600 px while it grows and fades, and
 * removes it at the end. The static factories build the single-property animators that the set is
 * made from.
 */
package com.zallenex.zallenex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zallenex.zallenex.R;

import java.util.Random;

public class Love extends RelativeLayout {
    public Love(Context context) {
        super(context);
        setContext(context);
    }

    private Context context;

    /**
     * The factories share one pattern: linear timing, a duration in ms and a start delay in ms.
     * Parts joined with with() start together and are staggered by their delays.
     */
    public static ObjectAnimator createAlphaAnimator(View target, float start, float end, long time, long delayTime) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delayTime);
        anim.setDuration(time);
        return anim;
    }

    /**
     * The interpolator returns its input, so timing is linear. With a single value in val, the
     * animator runs from the current rotation to that value; with a time of 0 it jumps there.
     */
    public static ObjectAnimator createRotationAnimator(View target, long time, long delayTime, float... val) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "rotation", val);
        anim.setDuration(time);
        anim.setStartDelay(delayTime);
        anim.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        return anim;
    }

    public static ObjectAnimator createPropertyAnimator(View target, String property, float start, float end, long time, long delayTime) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, property, start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delayTime);
        anim.setDuration(time);
        return anim;
    }

    public static ObjectAnimator createTranslationXAnimator(View target, float val, float val2, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", val, val2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delayTime);
        animator.setDuration(time);
        return animator;
    }

    public static ObjectAnimator createTranslationYAnimator(View target, float val, float val2, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", val, val2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delayTime);
        animator.setDuration(time);
        return animator;
    }

    public Love(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public Love(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Tilt angles in degrees, from which the touch handler picks.
     */
    public float[] rotationAngles = {-30, -20, 0, 20, 30};

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There is no action check, so every event passed here adds its own icon.
        final ImageView child = new ImageView(context);
        LayoutParams params = new LayoutParams(200, 200);
        // The 200 px icon is shifted 150 left and 300 up from the touch point; a touch at (500,
        // 800) gives margins 350 and 500.
        params.leftMargin = (int) event.getX() - 150;
        params.topMargin = (int) event.getY() - 300;
        child.setImageDrawable(getResources().getDrawable(R.mipmap.vertical_icon_like));
        child.setLayoutParams(params);
        addView(child);
        AnimatorSet set = new AnimatorSet();
        // Timeline: scale 2 to 0.9 and fade-in from 0 to 100 ms, with the tilt applied at once.
        // Scale 0.9 to 1 runs from 150 to 200 ms. From 400 ms come an 800 ms rise, a 300 ms
        // fade-out and a 700 ms scale from 1 to 3, so the set ends near 1200 ms.
        set.play(createPropertyAnimator(child, "scaleX", 2, 0.9f, 100, 0))
                .with(createPropertyAnimator(child, "scaleY", 2, 0.9f, 100, 0))
                .with(createRotationAnimator(child, 0, 0, rotationAngles[new Random().nextInt(4)]))
                .with(createAlphaAnimator(child, 0, 1, 100, 0))
                .with(createPropertyAnimator(child, "scaleX", 0.9f, 1, 50, 150))
                .with(createPropertyAnimator(child, "scaleY", 0.9f, 1, 50, 150))
                .with(createTranslationYAnimator(child, 0, -600, 800, 400))
                .with(createAlphaAnimator(child, 1, 0, 300, 400))
                .with(createPropertyAnimator(child, "scaleX", 1, 3, 700, 400))
                .with(createPropertyAnimator(child, "scaleY", 1, 3, 700, 400));
        set.start();
        // The listener is added after start but long before the set ends, so it still fires;
        // removeViewInLayout removes the icon without requesting a layout.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(child);
            }
        });
        // The base result is false for a non-clickable view, so such a view then sees only the
        // first event of each gesture.
        return super.onTouchEvent(event);
    }
}
