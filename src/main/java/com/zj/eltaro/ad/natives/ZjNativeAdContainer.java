/*
 * Acts as a FrameLayout that wraps an inner container from NativeExpressContainerAdapter and
 * routes child operations into it. The Context-and-AttributeSet constructor, used for XML
 * inflation, creates the adapter and attaches its container directly to this frame. addView and
 * updateViewLayout keep any NativeAdContainer child on this frame and forward other children to
 * the inner container. getContainer returns that container to callers that add views to it
 * directly.
 */
package com.zj.eltaro.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import sdk.internal.ad.adapter.nativeexpress.impl.NativeExpressContainerAdapter;
import ad.nativead.NativeAdContainerBase;

public class ZjNativeAdContainer extends FrameLayout {

    private ViewGroup container;
    private NativeAdContainerBase containerAdapter;
    private Context cacheContext;

    public ZjNativeAdContainer(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor sets up the inner container. With the others, container stays null and
     * any child that is not a NativeAdContainer is ignored by addView.
     */
    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.cacheContext = context;
        this.initContainer();
    }

    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public ZjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initContainer(){
        containerAdapter = new NativeExpressContainerAdapter(cacheContext);
        this.container = containerAdapter.getContainer();
        // super.addView attaches the container to this frame without going through the routing in
        // the overridden addView.
        super.addView(this.container,containerAdapter.getLayoutParams());
    }


    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // instanceof also matches subclasses of NativeAdContainer.
        if(child instanceof NativeAdContainer){
            super.addView(child,params);
        }else{
            if(container!=null)
                container.addView(child,params);
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        if(view instanceof NativeAdContainer){
            super.removeView(view);
        }else{
            if(container != null)
                container.removeView(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if(view instanceof NativeAdContainer){
            super.updateViewLayout(view,params);
        }else{
            if(container != null)
                container.updateViewLayout(view,params);
        }
    }
}
