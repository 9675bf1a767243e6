/*
 * Describes a native ad view to subclasses. The defaults are an empty type name and a null
 * container, with layout params that fill the parent's width and wrap the content height.
 */
package ad.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class NativeAdViewBase {
    public Context context;

    public NativeAdViewBase(Context context) {
        this.context = context;
    }

    public String getTypeName() {
        return "";
    }

    public ViewGroup getContainer() {
        return null;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
