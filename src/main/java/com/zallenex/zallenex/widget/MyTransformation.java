/*
 * A ViewPager page transformer that shrinks pages and turns them about the vertical axis as they
 * move away from the centre; position 0 is the centred page and -1 or 1 is a page one full width
 * away. The scale is max(0.85, 1 - |position|), and the Y rotation is |position| times 20 degrees,
 * positive for pages on the left and negative for pages on the right.
 */
package com.zallenex.zallenex.widget;

import android.graphics.Camera;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MyTransformation implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    private static final float MAX_ROTATE = 30f;
    private Camera camera = new Camera();

    @Override
    public void transformPage(@NonNull View view, float position) {
        int w = view.getWidth() / 2;
        int h = view.getHeight() / 2;
        // Example: position 0.1 gives a scale of 0.9 and a 2 degree turn; at 0.5 the scale stops
        // at the 0.85 floor.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotate = Math.abs(position) * 20f;
        // Pages past -1 keep whatever scale and rotation they were last given.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position < 0) { // [-1,0)
          //向右滑动，或者向左滑动
            //缩小
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            //角度
            view.setRotationY(rotate);
        } else if (position >= 0 && position < 1) { // [0，1)
           //向左滑动，或者向右滑动
            //放大
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            //角度
            view.setRotationY(-rotate);
        } else if (position >= 1) { // [1,+Infinity)
            // This page is way off-screen to the right.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            //角度
            view.setRotationY(-rotate);
        }
    }

}
