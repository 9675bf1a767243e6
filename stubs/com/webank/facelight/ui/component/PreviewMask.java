// Stand-in for the WeBank face SDK's light-reflection mask (com.webank.facelight.ui.component.PreviewMask): flashes a
// sequence of screen colours over the preview so the liveness engine can see them reflected on the face. Keeps the
// ProGuard-renamed members the app calls: c() the colour settings (f(color) the first colour), d(listener, tick)
// runs the sequence, f() stops it.
package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.youtufacelive.listeners.IYTMaskStateListener;
import com.tencent.youtufacelive.listeners.TickCallback;

public class PreviewMask extends View {

    /** Colours of the sequence. */
    public static class Colors {
        private final int[] colors = {Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA};

        /** The first colour of the sequence. */
        public void f(int color) {
            colors[0] = color;
        }
    }

    private static final int STEP_MS = 150;
    private static final int DELAY_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Colors colors = new Colors();
    private int run;

    public PreviewMask(Context context) {
        this(context, null);
    }

    public PreviewMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Colors c() {
        return colors;
    }

    /** Start, one tick per colour, detect delay, end. */
    public void d(final IYTMaskStateListener listener, final TickCallback tick) {
        final int current = ++run;
        handler.removeCallbacksAndMessages(null);
        listener.onStateChanged(IYTMaskStateListener.STATE_START);
        final int count = colors.colors.length;
        for (int i = 0; i < count; i++) {
            final int index = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (current != run) {
                        return;
                    }
                    setBackgroundColor(colors.colors[index]);
                    if (tick != null) {
                        tick.onTick(index, count, STEP_MS);
                    }
                }
            }, (long) STEP_MS * i);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current == run) {
                    listener.onStateChanged(IYTMaskStateListener.STATE_DETECT_DELAY);
                }
            }
        }, (long) STEP_MS * count);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current == run) {
                    setBackgroundColor(Color.TRANSPARENT);
                    listener.onStateChanged(IYTMaskStateListener.STATE_END);
                }
            }
        }, (long) STEP_MS * count + DELAY_MS);
    }

    public void f() {
        run++;
        handler.removeCallbacksAndMessages(null);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
