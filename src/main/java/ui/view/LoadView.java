package ui.view;

import com.easyder.wrapper.core.model.BaseVo;

import app.net.response.ApiResult;

/**
 * Callbacks a presenter drives around a data request.
 */
public interface LoadView {
    /**
     * 加载数据时
     */
    void onLoading();

    /**
     * 停止加载数据
     */
    void onStopLoading();

    void beforeSuccess();

    /**
     * customTag tells apart responses when one view issues several requests.
     */
    void showContentView(String customTag, BaseVo baseVo);

    void onError(ApiResult responseInfo);
}
