/*
 * Drives a StatusView that switches between loading, error, no-network and empty pages over a
 * content view. Callers show loading first, then pass each ApiResult to handleResponse, which
 * routes it by state. Error pages replace only the loading page, and failures show the empty page
 * when getDataCount reports no data. Retry buttons switch back to loading and call the subclass's
 * loadData.
 */
package ui.view;

import android.text.TextUtils;
import android.view.View;

import com.easyder.wrapper.R;

import app.net.response.ApiResult;
import app.status.StatusListener;
import app.status.StatusListenerAdapter;
import app.status.StatusPage;
import app.status.StatusView;

public abstract class StatusHelper {
    public StatusView statusView;

    /**
     * With a null contentView, statusView stays null, and the methods that check for it then do
     * nothing.
     */
    public StatusHelper(View contentView) {
        if (contentView != null) {
            initStatusView(contentView);
        }
    }

    public StatusView getStatusView() {
        return statusView;
    }

    public void initStatusView(View contentView) {
        statusView = new StatusView(contentView);
    }

    public void showLoading() {
        setStatus("loading");
    }

    public void handleResponse(ApiResult responseInfo) {
        dispatchResponse(responseInfo);
    }

    public void dispatchResponse(ApiResult responseInfo) {
        // State -1 goes to the load-error path, -2 and -3 go to the no-network path, and any other
        // value goes to handleFailure.
        switch (responseInfo.getState()) {
            case -1:
                handleLoadError(responseInfo);
                break;
            case -2:
            case -3:
                handleNoNetwork(responseInfo);
                break;
            default:
                handleFailure(responseInfo);
        }
    }

    public void handleLoadError(ApiResult responseInfo) {
        // The error page is shown only while the loading page is up, so a failed refresh over
        // visible content leaves that content in place.
        if (statusView != null && statusView.getStatus().equals("loading")) {
            showLoadErrorView();
        }
    }

    public void showLoadErrorView() {
        statusView.showStatusView("load_error", new StatusListenerAdapter() {
            @Override
            public void onCreated(String customTag, View customView) {
                customView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching to loading before reloading lets the next failed response pass
                        // the loading check and show the error page again.
                        statusView.switchStatus("loading");
                        loadData();
                    }
                });
            }
        });
    }

    public void handleNoNetwork(ApiResult responseInfo) {
        if (statusView != null && statusView.getStatus().equals("loading")) {
            showNoNetworkView();
        } else {
            // A no-network result that arrives outside the loading state goes to handleOtherError,
            // which does nothing by default.
            handleOtherError(responseInfo);
        }
    }

    public void showNoNetworkView() {
        statusView.showStatusView("no_network", new StatusListenerAdapter() {
            @Override
            public void onCreated(String customTag, View customView) {
                customView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusView.switchStatus("loading");
                        loadData();
                    }
                });
            }
        });
    }

    public void handleOtherError(ApiResult responseInfo) {
    }

    public void handleFailure(ApiResult responseInfo) {
        // A failure never covers a no-network or load-error page. For example, with the status at
        // loading, a getDataCount of 0 shows the empty page, while a count of 3 leaves the view
        // unchanged.
        if (statusView != null && !statusView.getStatus().equals("no_network") && !statusView.getStatus().equals("load_error")) {
            showEmptyIfNoData();
        }
    }

    public void showEmptyIfNoData() {
        if (getDataCount() <= 0) {
            showEmptyView();
        }
    }

    public void showEmptyView() {
        showStatus(null);
    }

    public void showStatus(String status) {
        if (statusView != null) {
            // Null or empty text shows the default empty page, and any other text goes to
            // showCustomEmpty.
            if (TextUtils.isEmpty(status)) {
                statusView.showEmpty();
            } else {
                statusView.showCustomEmpty(status);
            }
        }
    }

    public void showEmptyStatus() {
        statusView.switchStatus("empty");
    }

    public void showLoadingStatus() {
        statusView.switchStatus("loading");
    }

    public void showNoNetworkStatus() {
        statusView.switchStatus("no_network");
    }

    public void bindStatusData(StatusPage provider, StatusListener listener) {
        if (statusView != null) {
            statusView.addStatusPage(provider, listener);
        }
    }

    public abstract int getDataCount();

    public abstract void loadData();

    public void setStatus(String status) {
        if (statusView != null) {
            statusView.switchStatus(status);
        }
    }

}
