/*
 * Builds a pull-to-refresh header: a horizontal row holding a 34dp frame that stacks a rotatable
 * arrow over a frame-animated loading image, followed by a grey 12sp status label. Each state
 * method switches which image is visible, sets the label text, and starts or stops the arrow
 * rotation or the loading frames. Both arrow half-turn animations use fillAfter, so the last one
 * started stays attached to the view. showPulling and showReadyToRelease compare that attached
 * animation by identity so they don't replay a turn, and clearing it resets this tracking.
 */
package me.winds.widget.cluster.refresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.winds.widget.R;

import ui.screen.adapt.common.utils.ScreenUtils;

public class DeafultRefreshView extends LinearLayout implements IPullRefreshView {

    public ImageView arrowImage;
    public ImageView loadingImage;
    public TextView statusText;

    private AnimationDrawable loadingDrawable;
    /**
     * Forward turns the arrow from 0 to -180 degrees about its centre and back returns it; both
     * are kept as fields because their identity marks which way the arrow currently points.
     */
    private Animation rotateForwardAnimation, rotateBackAnimation;

    private final static int animationDuration = 150;
    private static final Interpolator interpolator = new DecelerateInterpolator();

    public DeafultRefreshView(Context context) {
        this(context, null);
    }

    private void initAnimations() {
        rotateForwardAnimation = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateForwardAnimation.setInterpolator(interpolator);
        rotateForwardAnimation.setDuration(animationDuration);
        rotateForwardAnimation.setFillAfter(true);

        rotateBackAnimation = new RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateBackAnimation.setInterpolator(interpolator);
        // The duration starts at 0 here, but showPulling sets it to 150 ms before each start.
        rotateBackAnimation.setDuration(0);
        rotateBackAnimation.setFillAfter(true);
    }

    @Override public void showPulling() {
        arrowImage.setVisibility(View.VISIBLE);

        // 箭头尚无动画或已转向时，才把它转回原位
        if (arrowImage.getAnimation() == null || arrowImage.getAnimation() == rotateForwardAnimation) {
            rotateBackAnimation.setDuration(animationDuration);
            arrowImage.startAnimation(rotateBackAnimation);
        }

        loadingImage.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.pulling);
    }

    @Override public void reset() {
        arrowImage.setVisibility(View.VISIBLE);
        // Only the loading view's attached animation is cleared; the arrow rotation stays
        // attached, so the next showPulling or showReadyToRelease still sees its last direction.
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.pulling);
    }

    @Override public void showRefreshing() {
        // Removing the rotation makes getAnimation() return null, so the next pulling or ready
        // call turns the arrow whatever its prior direction was.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingDrawable.start();
        statusText.setText(R.string.pulling_refreshing);
    }

    @Override public void showReadyToRelease() {
        arrowImage.setVisibility(View.VISIBLE);

        // 箭头尚无动画或处于原位时，才把它转向
        if (arrowImage.getAnimation() == null || arrowImage.getAnimation() == rotateBackAnimation) {
            arrowImage.startAnimation(rotateForwardAnimation);
        }

        loadingImage.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.pulling_refresh);
    }

    @Override public void showRefreshFinished() {
        // Restores the arrow drawable and stops the loading frames before hiding the loading
        // image.
        arrowImage.setImageResource(R.drawable.ic_refresh_arrow);
        arrowImage.setVisibility(View.VISIBLE);
        loadingDrawable.stop();
        loadingImage.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.pulling_refreshfinish);
    }

    /**
     * Gives no drag feedback; the display changes only through the show and reset calls.
     */
    @Override public void onPull(float pullDistance, float pullProgress) {}

    public DeafultRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        FrameLayout frameLayout = new FrameLayout(context);
        // The 34dp frame matches the loading image size, so the 28dp arrow sits centred inside it
        // with 3dp on each side.
        LayoutParams frameParams = new LayoutParams(ScreenUtils.dp2px(34.0f), ScreenUtils.dp2px(34.0f));

        arrowImage = new ImageView(context);
        arrowImage.setImageResource(R.drawable.ic_refresh_arrow);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(28.0f), ScreenUtils.dp2px(28.0f));
        arrowParams.gravity = Gravity.CENTER;
        frameLayout.addView(arrowImage, arrowParams);

        loadingImage = new ImageView(context);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(34.0f), ScreenUtils.dp2px(34.0f));
        loadingParams.gravity = Gravity.CENTER;
        frameLayout.addView(loadingImage, loadingParams);

        // The cast requires the ic_refresh_loading resource to be an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        loadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.ic_refresh_loading);
        loadingImage.setImageDrawable(loadingDrawable);
        loadingImage.setVisibility(INVISIBLE);
        addView(frameLayout, frameParams);

        statusText = new TextView(context);
        // This local LayoutParams shadows the statusText field, so the following lines reach the
        // TextView through this.statusText.
        LayoutParams statusText = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusText.leftMargin = ScreenUtils.dp2px(8.0f);
        this.statusText.setTextSize(12f);
        this.statusText.setTextColor(Color.parseColor("#777777"));
        addView(this.statusText, statusText);

        initAnimations();
    }
}
