/*
 * Creates one GDT NativeAdContainer for this adapter the first time it is asked for and returns
 * that same instance after that, so every caller that binds ad data or adds children works on one
 * view.
 */
package sdk.internal.ad.adapter.nativeexpress.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ad.nativead.NativeAdContainerBase;

/**
 * Gives ZjNativeAdContainer the GDT container that the ad data is bound to.
 */
public class NativeExpressContainerAdapter extends NativeAdContainerBase {

    private NativeAdContainer container;

    public NativeExpressContainerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewGroup getContainer() {
        // The container is built from the context kept by the base class, and only on the first
        // call.
        if (container == null) {
            container = new NativeAdContainer(context);
        }
        return container;
    }
}
