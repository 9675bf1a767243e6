/*
 * Every screen's onCreate builds its content in a fixed order. The TitleView is created, the
 * layout is inflated and passed through wrapContent, and the view tree is set. ButterKnife then
 * binds, the screen registers with EventBus, and initView and loadData run. onDestroy unregisters.
 * dispatchTouchEvent drops rapid repeat touch-downs, governed by one static switch shared by all
 * screens.
 */
package com.easyder.wrapper.base.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import me.winds.widget.usage.TitleView;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: inflates getViewLayout() under a TitleView (unless isUseTitle() is
 * false), binds the ButterKnife views, then calls initView and loadData.
 */
public abstract class WrapperActivity extends SupportActivity {

    /**
     * Milliseconds between two touch-downs below which the newer one is dropped.
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * When on, a touch that starts within CLICK_INTERVAL of the previous one is dropped, so a
     * quick double tap does not open a screen twice.
     */
    private static boolean invalidClick = true;

    public AppCompatActivity mActivity;
    public TitleView titleView;
    /**
     * uptimeMillis of the last touch-down this screen saw, whether it was dropped or not.
     */
    private long lastTouchDown;

    /**
     * The switch is static, so changing it affects every screen, including ones already open.
     */
    public static void setInvalidClick(boolean invalid) {
        invalidClick = invalid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Created before the layout so that it exists both for the title row and for initView.
        titleView = new TitleView(this);
        ViewGroup parent = findViewById(android.R.id.content);
        // Inflated against the content frame only for its layout params; wrapContent may return a
        // frame that holds it.
        View content = wrapContent(LayoutInflater.from(this).inflate(getViewLayout(), parent, false));
        if (isUseTitle()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A height of 0 with weight 1 gives the content all the height left under the title.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(content);
        }
        // Runs after setContentView because ButterKnife looks the views up in the activity's view
        // tree, which only then holds the layout.
        ButterKnife.bind(this);
        Subscribers.register(this);
        initView(savedInstanceState, titleView, getIntent());
        // initView may call finish(); loadData is then skipped, so no requests start for a closing
        // screen.
        if (!isFinishing()) {
            loadData(savedInstanceState, getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        Subscribers.unregister(this);
        super.onDestroy();
    }

    /**
     * Lets a subclass put the content in a frame of its own (the status pages).
     */
    View wrapContent(View content) {
        return content;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (invalidClick && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            long last = lastTouchDown;
            // Updated even for a dropped touch, so a burst keeps being dropped. Touch-downs at
            // 1000, 1300 and 1700 ms are each within 500 ms of the one before, so the last two are
            // dropped.
            lastTouchDown = now;
            if (now - last < CLICK_INTERVAL) {
                // Returning true consumes the touch-down without passing it to any view.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public abstract int getViewLayout();

    /**
     * Sets up the views; runs once after the layout is bound.
     */
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    }

    /**
     * Starts the screen's first requests; runs right after initView.
     */
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    /**
     * Whether the screen shows the TitleView above its layout.
     */
    public boolean isUseTitle() {
        return true;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast with an icon above the message.
     */
    @SuppressWarnings("deprecation")
    public void showToast(String message, int iconRes) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An ARGB colour with alpha 0xCC, a mostly opaque black. The corners are rounded by half
        // the padding, for example 8 dp.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(this);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);
        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
