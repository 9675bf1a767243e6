/*
 * Builds one wheel row in code: a horizontal, centered row 45 dp tall holding an image, hidden
 * until setImage is called, followed by a single-line text. Each constructor runs initLayout, and
 * the fields keep the two children so the setters can update them.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.wheel.view.util.DensityUtils;

public class WheelItem extends FrameLayout {
    private TextView textView;
    private ImageView imageView;
    public WheelItem(Context context) {
        super(context);
        initLayout();
    }



    private void initLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 45));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(20, 20, 20, 20);
        layout.setGravity(Gravity.CENTER);
        addView(layout, layoutParams);

        imageView = new ImageView(getContext());
        // Tags 100 and 101 let outside code find the image and the text with findViewWithTag.
        imageView.setTag(100);
        imageView.setVisibility(View.GONE);
        LayoutParams imageLayoutParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLayoutParam.rightMargin = 20;
        layout.addView(imageView, imageLayoutParam);

        textView = new TextView(getContext());
        textView.setTag(101);
        // Single line with an end ellipsis, so long labels are cut short instead of wrapping
        // inside the fixed-height row.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);

        // In the horizontal row, the text takes the width left after the image and its margin.
        LayoutParams layoutParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.addView(textView, layoutParam);


    }

    public void setImage(int resourceRes) {
        // Once shown, the image stays visible, and nothing in this class hides it again.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resourceRes);
    }


    public void setText(CharSequence cs) {
        textView.setText(cs);
    }

    public WheelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public WheelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
}
