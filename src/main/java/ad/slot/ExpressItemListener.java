/*
 * Callbacks for one express feed item; ExpressItemAd.render calls onRenderSuccess, and the same
 * listener is handed to its FullVideoAdRender.
 */
package ad.slot;

import android.view.View;

import sdk.result.SdkError;

public interface ExpressItemListener {
    /**
     * 模板Feed广告渲染成功
     */
    void onRenderSuccess(View view, float width, float height);

    /**
     * 模板Feed广告渲染失败
     */
    void onRenderFailed(View view, SdkError error);

    /**
     * 模板Feed广告点击
     */
    void onAdClicked(View view, int type);

    /**
     * The ad view was shown.
     */
    void onShown(View view);

    /**
     * 模板Feed广告关闭
     */
    void onClosed(View view);
}
