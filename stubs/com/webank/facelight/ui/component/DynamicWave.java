// Stand-in for the WeBank face SDK's upload wave view (com.webank.facelight.ui.component.DynamicWave). Keeps the
// ProGuard-renamed members the app calls: b(ms, factor) rises the wave from the initial to the end height,
// c(ms, task) runs the task on the main thread after the given delay; c is the task.
package com.webank.facelight.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class DynamicWave extends View {

    public interface c {
        void a();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float initHeight;
    private float endHeight;
    private float height;

    public DynamicWave(Context context) {
        this(context, null);
    }

    public DynamicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x99, 0x40, 0x7b, 0xff));
    }

    public void setInitHeight(float initHeight) {
        this.initHeight = initHeight;
        this.height = initHeight;
    }

    public void setEndHeight(float endHeight) {
        this.endHeight = endHeight;
    }

    public void b(int durationMs, float factor) {
        ValueAnimator animator = ValueAnimator.ofFloat(initHeight, initHeight + (endHeight - initHeight) * factor);
        animator.setDuration(durationMs);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                height = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void c(int delayMs, final c task) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.a();
                }
            }
        }, delayMs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), paint);
    }
}
