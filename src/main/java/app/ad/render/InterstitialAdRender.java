/*
 * Interstitial renderer. createView inflates an ad image and a close button, and show2 wraps that
 * view in an AdDialog, shows it, reports a show and notifies the listener. A tap on either control
 * reports the matching click or close event, notifies the listener, and then cancels the dialog.
 */
package app.ad.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

import ad.slot.InterstitialListener;
import app.event.report.EventReporter;
import dsp.sdk.core.ui.AdDialog;

public class InterstitialAdRender extends AdRender {

    public InterstitialListener listener;

    //页面
    public AdDialog dialog;
    public ImageButton closeButton;
    public NetImageView adImage;

    public InterstitialAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity, InterstitialListener listener) {
        super(adItemData, activity);
        this.listener = listener;
    }

    @Override
    public void createView(Context context) {
        // Must run before show2, which hands this.view to the dialog.
        this.view = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_interstitial_view, null);
        adImage = view.findViewById(R.id.zj_image_ad);
        adImage.setImageURL(adItemData.image);
        adImage.setOnClickListener(this);
        closeButton = view.findViewById(R.id.zj_button_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Image tap: the shared click handling, which may run the ad's action, is followed by the
        // listener's onClicked.
        if (id == R.id.zj_image_ad) {
            handleClick();
            if (listener != null) {
                listener.onClicked();
            }
        } else if (id == R.id.zj_button_close) {
            EventReporter.report(adItemData, "EVENT_CLOSE");
            if (listener != null) {
                listener.onClosed();
            }
        }
        // Runs after both branches, so tapping the image also closes the interstitial. Before
        // show2, dialog is null and nothing happens.
        dismissDialog();
    }

    @Override
    public void onButtonTextChanged(String buttonText) {

    }

    public void show2(Activity activity) {
        // Each call creates a new dialog and replaces the field, so dismissDialog cancels only the
        // most recent one.
        dialog = new AdDialog(activity, this.view);
        dialog.show();

        //报告展示事件
        EventReporter.report(adItemData, "EVENT_SHOW");

        if (listener != null) {
            listener.onShown();
        }
    }

    public void onShown(Activity activity) {

    }

    /**
     * 取消对话框
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void onDismiss() {

    }
}
