/*
 * Ties a presenter, EventBus and a loading dialog to the dialog fragment's lifecycle. onCreate
 * builds the presenter from the type argument and attaches this fragment as its view. onCreateView
 * inflates and binds the layout, and onViewCreated runs initView and then loadData. onDestroy
 * undoes it all. The LoadView callbacks other than loading are empty hooks for subclasses.
 */
package com.easyder.wrapper.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.easyder.wrapper.core.model.BaseVo;

import app.net.response.ApiResult;
import butterknife.ButterKnife;
import mvp.presenter.BasePresenter;
import ui.view.LoadView;

/**
 * Dialog fragment with a presenter: inflates getViewLayout(), binds the ButterKnife views, then
 * calls initView and loadData; the presenter (the class named as P) calls back here.
 */
public abstract class WrapperDialogFragment<P extends BasePresenter> extends DialogFragment implements LoadView {

    public P presenter;
    private Dialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no class type argument is found; every later use of the presenter checks for
        // that.
        presenter = Presenters.create(getClass());
        if (presenter != null) {
            presenter.attachView(this);
        }
        Subscribers.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewLayout(), container, false);
        // Bound to the inflated view, so the bindings resolve inside this layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        loadData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Subscribers.unregister(this);
        // Dismisses a dialog that is still showing before the presenter is detached.
        onStopLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract int getViewLayout();

    public void initView(Bundle savedInstanceState) {
    }

    public void loadData(Bundle savedInstanceState) {
    }

    /**
     * Takes the context explicitly and ignores a null one, for example after the fragment is
     * detached.
     */
    public void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoading() {
        // No dialog is shown without a live activity to host it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Built once with the activity as context and reused for every later request.
        if (loadingDialog == null) {
            loadingDialog = Presenters.loadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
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
}
