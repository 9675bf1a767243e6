// Stand-in for the Baidu Mobads SDK's banner view (com.baidu.mobads.AdView): it loads when created, filling
// itself with a placeholder (or failing on no-fill, see standin.ads.AdStandIn); show fires once it is on
// screen, click on tap.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.ads.AdStandIn;

public class AdView extends FrameLayout {
    private final String adPlaceId;
    private AdViewListener listener;
    private boolean ready;
    private boolean shown;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        AdStandIn.post(this::load);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    private void load() {
        if (AdStandIn.isNoFill()) {
            if (listener != null) listener.onAdFailed(AdStandIn.NO_FILL_MSG);
            return;
        }
        View placeholder = AdStandIn.placeholder(getContext(), adPlaceId);
        placeholder.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(new JSONObject());
        });
        addView(placeholder);
        ready = true;
        if (listener != null) listener.onAdReady(this);
        if (isAttachedToWindow()) show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) show();
    }

    private void show() {
        if (!shown) {
            shown = true;
            if (listener != null) listener.onAdShow(new JSONObject());
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
