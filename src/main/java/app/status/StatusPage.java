/*
 * Base for one status overlay whose view is created on the first show and reused afterward. show
 * inflates it through createView, adds it to the container, then makes it visible and frontmost.
 * hide only sets it to GONE, while remove detaches it and drops the reference, so the next show
 * builds a new view. Each step notifies the optional listener.
 */
package app.status;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * @Description:    状态页面基类
 */
public abstract class StatusPage {
    /**
     * 状态名称
     */
    public String status;
    /**
     * 视图容器
     */
    public FrameLayout container;
    /**
     * 状态视图
     */
    public View view;
    /**
     * 状态监听器
     */
    public StatusListener listener;

    public StatusPage(@NonNull String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void hide() {
        if (null != this.view) {
            this.view.setVisibility(View.GONE);
        }
        if (null != listener) {
            listener.onHidden(this.status, view);
        }
    }

    /**
     * True before the first show and after remove, because view is null then.
     */
    public boolean isHidden() {
        return null == this.view || this.view.getVisibility() == View.GONE;
    }

    public abstract View createView(ViewGroup containerView);

    /**
     * 移除状态
     */
    public void remove() {
        if (null != this.view) {
            ViewParent parent = this.view.getParent();
            // Detaches the view only when it is attached to a ViewGroup.
            if (null != parent && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            // Clearing the reference makes isHidden true and forces the next show to call
            // createView again.
            this.view = null;
        }
        if (null != listener) {
            listener.onRemoved(this.status, view);
        }
    }

    /**
     * 设置状态监听
     */
    public StatusPage setListener(StatusListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 显示状态页面
     *
     * @param container 容器
     */
    public void show(ViewGroup container) {
        // The view is built and added only once; later calls reuse it, so the container argument
        // has no effect after the first show unless remove ran in between.
        if (this.view == null) {
            this.view = createView(container);
            if (this.listener != null) {
                // onCreated fires before addView, so the listener sees the view while it has no
                // parent yet.
                this.listener.onCreated(this.status, this.view);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(this.view, layoutParams);
        }
        this.view.setVisibility(View.VISIBLE);
        // bringToFront draws this view above the container's other children.
        this.view.bringToFront();

        if (this.listener != null) {
            this.listener.onShown(status, view);
        }
    }
}
