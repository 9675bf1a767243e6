/*
 * Wraps the screen's layout in a StatusView by overriding wrapContent, which the base onCreate
 * calls before binding, so statusHelper and statusView are ready in initView. The loading page
 * shows first. beforeSuccess or processShowContentView switch to the content, onError passes the
 * response to the helper, and the helper's retry runs this screen's loadData again.
 */
package com.easyder.wrapper.base.view;

import android.view.View;

import com.easyder.wrapper.core.model.BaseVo;

import app.net.response.ApiResult;
import app.status.StatusNames;
import app.status.StatusView;
import mvp.presenter.BasePresenter;
import ui.view.StatusHelper;

/**
 * Mvp screen whose content sits in a StatusView (through StatusHelper), so loading, no-network
 * and load-error pages can be shown over it; their retry button loads the data again. A
 * successful response shows the content again.
 */
public abstract class WrapperStatusActivity<P extends BasePresenter> extends WrapperMvpActivity<P> {

    public StatusHelper statusHelper;
    public StatusView statusView;

    @Override
    View wrapContent(View content) {
        statusHelper = new StatusHelper(content) {
            @Override
            public int getDataCount() {
                return 1;
            }

            /**
             * A refused first request (a server error code) shows the content, not the loading page.
             */
            @Override
            public void handleFailure(ApiResult responseInfo) {
                // Only the loading page is replaced; a screen already showing its content or
                // another status page keeps it.
                if (StatusNames.LOADING.equals(statusView.getStatus())) {
                    statusView.showContent();
                }
            }

            @Override
            public void loadData() {
                // A retry reuses the current intent but passes no saved state.
                WrapperStatusActivity.this.loadData(null, getIntent());
            }
        };
        statusView = statusHelper.getStatusView();
        // The loading page stays up until the first response (or processShowContentView).
        statusHelper.showLoading();
        return statusView.getView();
    }

    public void showLoadingStatus() {
        statusHelper.showLoadingStatus();
    }

    /**
     * Shows the content once data arrived by another way than the presenter (e.g. the IM SDK).
     */
    public void processShowContentView() {
        // Also dismisses the loading dialog, since the data may arrive while it is up.
        onStopLoading();
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void beforeSuccess() {
        super.beforeSuccess();
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // A null response is ignored; the base onError does nothing.
        if (responseInfo != null) {
            statusHelper.handleResponse(responseInfo);
        }
    }
}
