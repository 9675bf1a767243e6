/*
 * Acts as a FrameLayout that owns an inner container supplied by NativeExpressMediaViewAdapter and
 * routes child operations into it. The Context-and-AttributeSet constructor creates the adapter
 * and attaches its container directly to this frame with the adapter's layout params. After that,
 * addView, removeView and updateViewLayout keep a child on this frame when its runtime class name
 * equals the adapter's type name, and send every other child to the inner container.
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

import sdk.internal.ad.adapter.nativeexpress.impl.NativeExpressMediaViewAdapter;
import ad.nativead.NativeAdViewBase;

public class ZjMediaView extends FrameLayout {
    private NativeAdViewBase mediaViewAdapter;
    private ViewGroup container;
    private Context cacheContext;


    public ZjMediaView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one Android calls when inflating from XML, creates the adapter
     * and inner container; the other constructors leave both unset.
     */
    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.cacheContext = context;
        this.initContainer();
    }

    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public ZjMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initContainer(){

        //初始化媒体播放控件适配器
        mediaViewAdapter = new NativeExpressMediaViewAdapter(cacheContext);
        this.container = mediaViewAdapter.getContainer();
        // Calling super attaches the container to this frame without passing through the routing
        // in the overridden addView.
        super.addView(this.container,mediaViewAdapter.getLayoutParams());
    }

    private boolean isContentClass(View child){
        // The check compares exact class names, so a subclass of the adapter's type does not count
        // as content and is routed to the inner container.
        return child.getClass().getName().equals(mediaViewAdapter.getTypeName());
    }


    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        isContentClass(child);
        boolean bl = isContentClass(child);
        if(bl){
            super.addView(child,params);
        }else{
            // With no inner container, a non-matching child is dropped without any error.
            if(container!=null)
                container.addView(child,params);
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void removeView(View view) {
        boolean bl = isContentClass(view);
        if(bl){
            super.removeView(view);
        }else{
            if(container != null)
                container.removeView(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        boolean bl = isContentClass(view);
        if(bl){
            super.updateViewLayout(view,params);
        }else{
            if(container != null)
                container.updateViewLayout(view,params);
        }
    }
}
