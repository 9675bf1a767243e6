/*
 * Banner renderer. createView inflates an image layout, starts loading the ad image and makes this
 * renderer the image's click listener. addToGroup puts the view into the host container, fires
 * onExposed and reports a show. A tap on the image runs the shared click handling and then
 * notifies the listener.
 */
package app.ad.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

import app.event.report.EventReporter;
import ad.slot.BannerListener;

public class BannerAdRender extends AdRender {

    public BannerListener listener;
    public NetImageView bannerImage;

    public BannerAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity, BannerListener listener) {
        super(adItemData, activity);
        this.listener = listener;
    }

    @Override
    public void createView(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_banner_view, null);
        bannerImage = view.findViewById(R.id.zj_image_ad);
        bannerImage.setImageURL(adItemData.image);
        bannerImage.setOnClickListener(this);
    }

    public void addToGroup(ViewGroup containerLayout) {
        // Does nothing until createView has set view, so no exposure or show is reported for a
        // banner that was never built.
        if (view != null) {
            containerLayout.addView(view);
            if (listener != null) {
                listener.onExposed();
            }
            // 报告展示
            EventReporter.report(adItemData, "EVENT_SHOW");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id check keeps the click report tied to the ad image; any other view routed here is
        // ignored.
        if (id == R.id.zj_image_ad) {
            handleClick();
            if (listener != null) {
                listener.onClicked();
            }
        }
    }

    @Override
    public void onButtonTextChanged(String buttonText) {

    }
}
