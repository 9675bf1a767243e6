/*
 * Draws the small corner label of an ad. The two-argument constructor inflates zj_dsp_ad_mark into
 * this layout. A layout pass that finds no background, or changed bounds, builds a rounded
 * ShapeDrawable in the colour from getCornerStrokeColor.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zj.zjdsp.R;

/**
 * 简要描述：【服务】 【角标】
 */
public class AdMarkView extends LinearLayout {

    public String label;
    public ShapeDrawable background;
    public String strokeColor;
    public String defaultStrokeColor = "#90CCCCCC";

    public AdMarkView(Context context) {
        super(context);
    }

    public AdMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_mark, this, true);
    }

    public AdMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public AdMarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public String getCornerStrokeColor(){
        // A set strokeColor wins over defaultStrokeColor; the result goes to Color.parseColor,
        // which throws IllegalArgumentException on a malformed string.
        if(strokeColor!=null){
            return strokeColor;
        }
        return defaultStrokeColor;
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(background==null || changed) {
            // The eight values are the x and y radii of the four outer corners, 4 px each. The
            // inset RectF(0,0,0,20) makes an inner rectangle flush with the top and sides that
            // ends 20 px above the bottom, with square corners because innerRadii is null.
            float[] Arr = {4, 4, 4, 4, 4, 4, 4, 4};
            RectF rectF = new RectF(0, 0, 0, 20);
            RoundRectShape rectShape = new RoundRectShape(Arr, rectF, null);
            background = new ShapeDrawable(rectShape);
            background.getPaint().setColor(Color.parseColor(getCornerStrokeColor()));
            background.getPaint().setStyle(Paint.Style.FILL);
            // A zero padding rect keeps the background from adding padding to this view.
            background.setPadding(new Rect(0,0,0,0));
            setBackgroundDrawable(background);
        }
    }
}
