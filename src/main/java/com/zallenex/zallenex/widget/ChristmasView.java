/*
 * Floating hearts: showHeart adds an ImageView pinned to the bottom centre and plays a 300 ms
 * fade-and-scale pop-in. It then moves the heart for 3000 ms along a random cubic Bezier curve to
 * the top edge while it fades, and removes it when the set ends. The curve uses the size stored by
 * onMeasure and the icon size read in the constructor. Each call builds its own view and
 * animators, so several hearts can fly at once.
 */
package com.zallenex.zallenex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zallenex.zallenex.R;

import java.util.Random;

public class ChristmasView extends RelativeLayout{
    /**
     * All six entries are the same image, so every heart looks alike whichever index is drawn.
     */
    private int[] icons = {
            R.mipmap.vertical_icon_like,
            R.mipmap.vertical_icon_like,
            R.mipmap.vertical_icon_like,
            R.mipmap.vertical_icon_like,
            R.mipmap.vertical_icon_like,
            R.mipmap.vertical_icon_like};
    private Random random = new Random();
    /**
     * Sizes from the last onMeasure call; both stay 0 until the view is first measured.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Intrinsic size of the like drawable, used to centre the start point and to bound the end x.
     */
    private int iconHeight;
    private int iconWidth;
    private Context context;
    public ChristmasView(Context context) {
        this(context, null);
    }

    private void addHeartView(final Context context) {
        final ImageView heart = new ImageView(context);
        heart.setBackgroundResource(icons[random.nextInt(icons.length - 1)]);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // These rules only place the heart until the path starts, because each path update sets x
        // and y directly.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        heart.setLayoutParams(params);
        addView(heart);

        AnimatorSet set = createHeartAnimator(heart);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }

    private AnimatorSet createHeartAnimator(ImageView heart) {
        AnimatorSet allSet = new AnimatorSet();

        AnimatorSet appletSet = new AnimatorSet();
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(heart, "alpha", 0.3f, 1f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(heart, "scaleX", 0.3f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(heart, "scaleY", 0.3f, 1f);
        appletSet.setDuration(300);
        appletSet.playTogether(animator0, animator1, animator2);

        allSet.playSequentially(appletSet, createPathAnimator(heart));
        return allSet;
    }

    /**
     * The measured width must exceed the icon width and the height must be at least 2 px;
     * otherwise random.nextInt gets a bound of zero or less and throws. Example at 1080 by 1920
     * with a 100 px icon: start (490, 1820), first control y 0..959, second control y 960..1919,
     * end y 0 with x 0..979.
     */
    private ValueAnimator createPathAnimator(final ImageView heart) {
        // 初始值
        PointF startP = new PointF((screenWidth - iconWidth) / 2, screenHeight - iconHeight);
        //控制点1
        PointF controlP1 = new PointF(random.nextInt(screenWidth), random.nextInt(screenHeight/2));
        //控制点2
        PointF controlP2 = new PointF(random.nextInt(screenWidth), random.nextInt(screenHeight/2)+screenHeight/2);
        // 结束点
        PointF endP = new PointF(random.nextInt(screenWidth-iconWidth), 0);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(controlP1, controlP2), startP, endP);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 根据执行动画的进度，动态设置图片控件的x,y的值
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                //这里也可以设置x轴y轴缩放比例以及透明度渐变等
                float fraction = animation.getAnimatedFraction();
                // Alpha is 1.2 at the start, 0.7 halfway and 0.2 at the end, so the heart is still
                // faint when it is removed.
                heart.setAlpha(1 - fraction + 0.2f);
            }
        });
        return animator;
    }

    public void showHeart() {
        addHeartView(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the spec sizes, which can be 0 under an UNSPECIFIED spec.
        screenWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        screenHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChristmasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.vertical_icon_like);
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
    }

    public class BezierEvaluator implements TypeEvaluator<PointF> {
        private PointF controlPoint1;
        private PointF controlPoint2;
        public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }
        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            //用来封装 xy 坐标点
            PointF point = new PointF();
            // Cubic Bezier with weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3 on start, control 1,
            // control 2 and end. At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125; at t =
            // 0 or 1 the point is exactly the start or the end.
            float x = startValue.x * (1 - t) * (1 - t) * (1 - t) + 3 * controlPoint1.x * t * (1 - t) * (1 - t) + 3 * controlPoint2.x * t * t * (1 - t) + endValue.x * t * t * t;
            point.x = x;
            float y = startValue.y * (1 - t) * (1 - t) * (1 - t) + 3 * controlPoint1.y * t * (1 - t) * (1 - t) + 3 * controlPoint2.y *t *t * (1 - t) + endValue.y * t * t * t;
            point.y = y;
            return point;
        }
    }
}
