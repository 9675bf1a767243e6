/*
 * Renders a full-screen video ad in the feed style. createView inflates AdFeedFullVideoView once,
 * makes this renderer its internal listener and binds it to the activity and the ad data. The
 * view's info click is passed into the shared handleClick, and button text reported by the
 * AdAction becomes the view's state. Playback progress, completion and error callbacks are
 * accepted but ignored.
 */
package app.ad.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.AdFeedFullVideoView;

import java.lang.ref.WeakReference;

import ad.slot.ExpressItemAd;
import ad.slot.ExpressItemListener;
import sdk.result.SdkError;

/**
 * 全屏视频广告
 */
public class FullVideoAdRender extends AdRender implements AdFeedFullVideoView.InternalListener {

    //广告view
    public AdFeedFullVideoView videoView;

    public ExpressItemListener listener;
    public WeakReference<ExpressItemAd> expressAdRef;

    public FullVideoAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity,
                             WeakReference<ExpressItemAd> expressAdRef,
                             ExpressItemListener listener) {
        super(adItemData, activity);
        this.expressAdRef = expressAdRef;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    // InternalListener
    @Override
    public void onButtonTextChanged(String buttonText) {
        if (videoView != null) {
            videoView.setState(buttonText);
        }
    }

    @Override
    public void onInfoClick() {
        handleClick();
    }

    @Override
    public void onPlayProgress(int progress) {
        //暂时不处理
    }

    @Override
    public void onPlayComplete() {
        //暂时不处理
    }

    @Override
    public void onPlayError(SdkError error) {
        //暂时不处理
    }

    @Override
    public View getView() {
        // Returns the video view because this class stores its view in videoView and never sets
        // the base view field.
        return videoView;
    }

    @Override
    public void createView(Context context) {
        // Because of this guard, repeated createView calls reuse the bound view and only refresh
        // its state label.
        if (this.videoView == null) {
            this.videoView = (AdFeedFullVideoView) LayoutInflater.from(context)
                    .inflate(R.layout.zj_dsp_ad_feed_full_video_view, null);
            videoView.initViews(); //绑定视图
            videoView.setInternalListener(this); //set Listener
            // The activity comes from the weak reference, so bind may receive null if the activity
            // has been collected.
            videoView.bind(getActivity2(), adItemData);
        }

        if (adAction != null) videoView.setState(adAction.getLabel());
    }

}
