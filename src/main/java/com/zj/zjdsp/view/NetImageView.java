/*
 * An image view that keeps the last URL given to setImageURL and loads it with Glide. An empty or
 * null URL clears the picture instead of loading anything.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image view of an ad creative that loads its picture from a URL.
 */
public class NetImageView extends AppCompatImageView {

    public String imageUrl;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURL(String url) {
        // Set before the empty check, so imageUrl always matches the latest call, even one that
        // clears the image.
        this.imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        try {
            // Glide loads asynchronously and puts the picture into this view when it is ready.
            Glide.with(getContext()).load(url).into(this);
        } catch (Exception ignored) {
            // a finished activity or a bad URL leaves the view empty
        }
    }
}
