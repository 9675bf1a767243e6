/*
 * Stand-in for the obfuscated group-avatar combining library (k.x.a.*), not served on Maven
 * Central: k.x.a.b is its builder. a(context) starts one; j layout, o size in pixels, g gap,
 * h gap colour, p picture URLs, i target ImageView, l tap listener; b() loads the pictures (Glide)
 * off the main thread, combines them and shows the result in the ImageView.
 */
package k.x.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import k.x.a.e.c;

public class b {

    private final Context context;
    private c layout = new c();
    private int size = 180;
    private int gap;
    private int gapColor;
    private String[] urls = new String[0];
    private ImageView imageView;
    private k.x.a.f.c listener;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b j(c layout) {
        this.layout = layout;
        return this;
    }

    public b o(int size) {
        this.size = size;
        return this;
    }

    public b g(int gap) {
        this.gap = gap;
        return this;
    }

    public b h(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public b p(String... urls) {
        this.urls = urls == null ? new String[0] : urls;
        return this;
    }

    public b i(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public b l(k.x.a.f.c listener) {
        this.listener = listener;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void b() {
        final ImageView target = imageView;
        if (target == null) {
            return;
        }
        final int count = Math.min(urls.length, 9);
        final String[] list = urls;
        final RectF[] cells = layout.cells(size, gap, count);
        if (listener != null) {
            final k.x.a.f.c tap = listener;
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_UP || v.getWidth() == 0) {
                        return event.getAction() == MotionEvent.ACTION_DOWN;
                    }
                    float x = event.getX() * size / v.getWidth();
                    float y = event.getY() * size / v.getHeight();
                    for (int k = 0; k < cells.length; k++) {
                        if (cells[k].contains(x, y)) {
                            tap.a(k);
                            break;
                        }
                    }
                    return true;
                }
            });
        }
        final int cellSize = cells.length == 0 ? size : Math.max(1, (int) cells[0].width());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap[] bitmaps = new Bitmap[count];
                for (int k = 0; k < count; k++) {
                    try {
                        bitmaps[k] = Glide.with(context.getApplicationContext()).asBitmap().load(list[k])
                                .submit(cellSize, cellSize).get();
                    } catch (Exception e) {
                        bitmaps[k] = null;
                    }
                }
                final Bitmap combined = layout.combine(size, gap, gapColor, bitmaps);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.setImageBitmap(combined);
                    }
                });
            }
        }).start();
    }
}
