/*
 * Feed ad renderer that picks its layout from adItemData.adLayout.image_location. "Center"
 * inflates an image-only layout, while "Left", "Top", "Right" and "Bottom" inflate layouts that
 * also have a title and a description. Taps on the image or text run the shared click handling and
 * then onClicked. Any exception while building the view is turned into onRenderFailed with error
 * code 90008.
 */
package app.ad.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

import ad.slot.FeedItemAd;
import ad.slot.FeedItemListener;
import sdk.result.SdkError;

public class TextFeedAdRender extends AdRender {

    public WeakReference<FeedItemAd> feedListenerRef;
    public FeedItemListener listener;
    public NetImageView feedImage;
    public TextView titleView;
    public TextView descView;

    public TextFeedAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity,
                            WeakReference<FeedItemAd> feedListenerRef, FeedItemListener listener) {
        super(adItemData, activity);
        this.feedListenerRef = feedListenerRef;
        this.listener = listener;
    }

    @Override
    public void createView(Context context) {
        try {
            String logText = "ZjDspFeedAdRender.adItemData.adLayout.image_location=" + adItemData.adLayout.image_location;

            // The comparison is exact and case-sensitive; a null adLayout or image_location throws
            // and ends in the catch.
            if (adItemData.adLayout.image_location.equals("Center")) {
                this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_feed_view_image, null);
            } else {
                // A value other than the four names leaves view unset, so the lookups below throw
                // and the render is reported as failed.
                if (adItemData.adLayout.image_location.equals("Left"))
                    this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_feed_view_image_left, null);
                else if (adItemData.adLayout.image_location.equals("Top"))
                    this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_feed_view_image_top, null);
                else if (adItemData.adLayout.image_location.equals("Right"))
                    this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_feed_view_image_right, null);
                else if (adItemData.adLayout.image_location.equals("Bottom"))
                    this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_feed_view_image_bottom, null);

                // 纯图布局没有标题和描述
                titleView = view.findViewById(R.id.zj_textView_title);
                // The title and description also use this renderer as their click listener, so
                // tapping either one counts as an ad click.
                titleView.setOnClickListener(this);
                titleView.setText(adItemData.title);

                descView = view.findViewById(R.id.zj_textView_desc);
                descView.setOnClickListener(this);
                descView.setText(adItemData.desc);
            }

            // Shared by every layout; the feed shows image_thumb rather than image.
            feedImage = view.findViewById(R.id.zj_image_ad);
            feedImage.setImageURL(adItemData.image_thumb);
            feedImage.setOnClickListener(this);

        } catch (Exception e) {
            // The listener receives feedListenerRef.get(), which is null once the feed item has
            // been collected.
            if (listener != null)
                listener.onRenderFailed(feedListenerRef.get(),
                        new SdkError(90008, "渲染失败！"));
        }
    }

    @Override
    public void onClick(View v) {
        // 点击处理 与交互无关
        handleClick();
        if (listener != null) {
            listener.onClicked(feedListenerRef.get());
        }
    }

    @Override
    public void onButtonTextChanged(String buttonText) {

    }
}
