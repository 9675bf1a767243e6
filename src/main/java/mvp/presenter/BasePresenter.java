/*
 * Sends a screen's GET, POST or upload requests through RequestDispatcher and delivers each answer
 * to whichever LoadView is attached when it arrives. Every request is tagged with the view that
 * started it, and detachView hands that same view to the dispatcher. The dialog choice is read
 * from needDialog when a request is sent, so one setNeedDialog(false) affects every later request
 * until it is set back. After an error has been shown, a 401 or 30007 state goes on to the
 * abstract login or showRealDialog hooks.
 */
package mvp.presenter;

import android.text.TextUtils;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.File;
import java.util.Map;

import app.cache.RequestDispatcher;
import app.net.http.HttpManager;
import app.net.response.ApiResult;
import app.net.response.RequestInfo;
import ui.view.LoadView;

/**
 * Presenter of a screen: the screen attaches itself with attachView(view) and detaches with
 * detachView(), which also cancels its open requests. getData/postData reach the backend and
 * call back on the view: onLoading/onStopLoading around the request when a dialog is wanted,
 * then beforeSuccess and showContentView(url, vo), or onError(result).
 */
public abstract class BasePresenter extends BasePresenter2<LoadView> {

    /**
     * Defaults to true, so requests show the dialog until a subclass turns it off.
     */
    private boolean needDialog = true;

    /** Whether the following requests show the loading dialog. */
    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }

    public void getData(String url, Class<? extends BaseVo> voClass) {
        request(new RequestInfo(url, RequestInfo.TYPE_GET, voClass));
    }

    /**
     * Posts the common and body parameters; a File among the body values makes it a multipart
     * upload.
     */
    public void postData(String url, Map<String, ?> commonParams, Map<String, ?> bodyParams, Class<? extends BaseVo> voClass) {
        // One File value anywhere in bodyParams switches the whole request to TYPE_UPLOAD; a null
        // or File-free map stays TYPE_POST.
        int type = RequestInfo.TYPE_POST;
        if (bodyParams != null) {
            for (Object value : bodyParams.values()) {
                if (value instanceof File) {
                    type = RequestInfo.TYPE_UPLOAD;
                    break;
                }
            }
        }
        request(new RequestInfo(url, type, voClass).putParams(commonParams).putParams(bodyParams));
    }

    private void request(final RequestInfo requestInfo) {
        final LoadView view = getView();
        // Copied so that the callback stops the dialog only if this request started it, even if
        // setNeedDialog changes meanwhile.
        final boolean dialog = needDialog;
        requestInfo.tag = view;
        requestInfo.mock = HttpManager.getInstance().isMock();
        if (view != null && dialog) {
            view.onLoading();
        }
        RequestDispatcher.getInstance().request(requestInfo, new ResultCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The view is fetched again: if the screen detached while waiting, the answer is
                // dropped and no stop-loading call is made.
                LoadView view = getView();
                if (view == null) {
                    return;
                }
                if (dialog) {
                    view.onStopLoading();
                }
                view.beforeSuccess();
                view.showContentView(requestInfo.getUrl(), result.getVo());
            }

            @Override
            public void onError(ApiResult result) {
                LoadView view = getView();
                if (view == null) {
                    return;
                }
                // Failures without an answer carry no path; the screens tell requests apart by it.
                if (TextUtils.isEmpty(result.getUrl())) {
                    result.setUrl(requestInfo.getUrl());
                }
                if (dialog) {
                    view.onStopLoading();
                }
                view.onError(result);
                // These hooks run after the view has handled the error, so the screen's own
                // handling comes first.
                if (result.getState() == ApiResult.CODE_401) {
                    login();
                } else if (result.getState() == ApiResult.CODE_30007) {
                    showRealDialog(result.getMessage());
                }
            }
        });
    }

    @Override
    public void detachView() {
        // The view is read before the superclass runs, and it is the same object that request put
        // in requestInfo.tag.
        LoadView view = getView();
        if (view != null) {
            RequestDispatcher.getInstance().detach(view);
        }
        super.detachView();
    }

    public abstract void setClientType();

    public abstract void setShielding();

    public abstract void bindingPhone();

    /** Called when the server answers that the user must log in (401). */
    public abstract void login();

    public abstract void loginOut();

    /** Called when the server answers that real-name verification is needed (30007). */
    public abstract void showRealDialog(String msg);
}
