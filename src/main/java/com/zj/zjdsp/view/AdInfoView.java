/*
 * Shows an ad's logo, title, description, state button and corner mark. Each child is found by id
 * on first use and cached, and the setters go through these getters, doing nothing when a child is
 * absent. Only the two-argument constructor inflates the zj_dsp_ad_info layout, so views built by
 * the other constructors get no children from it and no markView.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zj.zjdsp.R;
import com.zj.zjdsp.widget.AdRelativeLayout;

public class AdInfoView extends AdRelativeLayout {
    public TextView titleView, descView;
    public NetImageView logoView;
    public StateButton stateButton;
    public ShapeDrawable background;
    public AdMarkView markView;
    public TextView getDescTextView(){
        // findViewById runs again on every call until it returns a view, so a missing child is
        // looked up each time.
        if(descView == null) {
            descView = findViewById(R.id.zj_tt_ad_desc);
        }
        return descView;
    }
    public TextView getTitleTextView(){
        if(titleView == null) {
            titleView = findViewById(R.id.zj_tt_ad_title);
        }
        return titleView;
    }
    public NetImageView getLogoImageView(){
        if(logoView == null) {
            logoView = findViewById(R.id.zj_image_logo);
        }
        return logoView;
    }
    public StateButton getStateButton(){
        if(stateButton == null) {
            stateButton = findViewById(R.id.zj_button_state);
        }
        return stateButton;
    }

    public void setTitle(String title){
        if(getTitleTextView()!=null){
            getTitleTextView().setText(title);
        }
    }
    public void setDesc(String desc){
        if(getDescTextView()!=null){
            getDescTextView().setText(desc);
        }
    }
    public void setLogoUrl(String url){
        if(getLogoImageView()!=null){
            getLogoImageView().setImageURL(url);
        }
    }
    public void setState(String state){
        if(getStateButton()!=null){
            getStateButton().setText(state);
        }
    }

    public AdInfoView(Context context) {
        super(context);
    }

    public AdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views as children of this view; the
        // mark view is then found among them.
        markView = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_info, this, true).findViewById(R.id.zj_view_adMark);
        // Set before the first layout pass, where AdMarkView reads it for its background, so this
        // colour replaces the mark's default.
        markView.strokeColor  = "#ffffffff";
    }

    @RequiresApi(api = 21)
    public AdInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public AdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
