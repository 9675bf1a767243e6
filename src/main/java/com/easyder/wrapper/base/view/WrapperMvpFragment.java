/*
 * Adds a presenter and a loading dialog to the base fragment. The presenter is created after
 * super.onCreate, which has already registered with EventBus, and before the view exists, so
 * initView and loadData can use it. The dialog is built once on the hosting activity. onDestroy
 * dismisses it and detaches the presenter before the base unregisters.
 */
package com.easyder.wrapper.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.core.model.BaseVo;

import app.net.response.ApiResult;
import mvp.presenter.BasePresenter;
import ui.callback.HolderHelper;
import ui.view.LoadView;

/**
 * Fragment with a presenter: the presenter (the class named as P) is created and attached when
 * the fragment is created, and its requests call back here.
 */
public abstract class WrapperMvpFragment<P extends BasePresenter> extends WrapperFragment implements LoadView {

    public P presenter;
    private Dialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = Presenters.create(getClass());
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        onStopLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onLoading() {
        // With no activity, or a finishing one, there is nothing to show the dialog on.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // The activity, not the fragment, is the dialog's context; the same dialog is reused
            // for every later request.
            loadingDialog = Presenters.loadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            // If the dialog is already showing, nothing happens, so overlapping requests share one
            // dialog.
            loadingDialog.show();
        }
    }

    @Override
    public void onStopLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void beforeSuccess() {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    @Override
    public void onError(ApiResult responseInfo) {
    }

    /**
     * Inflates a layout for the given parent (not attached) and lets the helper bind its views.
     */
    public View getHelperView(ViewGroup parent, int layoutRes, HolderHelper helper) {
        // requireContext throws IllegalStateException when the fragment is not attached, so these
        // helpers only work while it is attached.
        return Presenters.helperView(requireContext(), parent, layoutRes, helper);
    }

    /**
     * An empty-list view: the image (none for -1 or 0) over the text.
     */
    public View getEmptyView(RecyclerView parent, int image, CharSequence text) {
        return Presenters.emptyView(requireContext(), image, text);
    }

    /**
     * The end-of-list footer: the text, or "没有更多了" when it is empty.
     */
    public View getFooterView(RecyclerView parent, String text) {
        return Presenters.footerView(requireContext(), text);
    }
}
