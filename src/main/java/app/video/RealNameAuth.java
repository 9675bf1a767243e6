/*
 * Presenter that opens the login screen or a RealNameDialog from an Android Context it resolves
 * from its attached view. The dialog receives this presenter and the message. The client-type,
 * shielding, phone-binding and logout hooks have empty bodies here.
 */
package app.video;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.bridge.ActivityLauncher;

import me.yokeyword.fragmentation.SupportFragment;

import mvp.presenter.BasePresenter;

public class RealNameAuth extends BasePresenter {

    @Override
    public void setClientType() {

    }

    @Override
    public void setShielding() {

    }

    @Override
    public void bindingPhone() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void login() {
        // The Context is resolved in this order: the view itself, then Fragment.getContext, then a
        // SupportFragment cast. A view of any other type makes the cast throw ClassCastException,
        // and a detached fragment yields null.
        Object view = getView();
        Context context;
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getContext();
        } else {
            context = ((SupportFragment) view).getContext();
        }
        ActivityLauncher.openLogin(context);
    }

    @Override
    public void loginOut() {

    }

    @Override
    public void showRealDialog(String msg) {
        Object view = getView();
        Context context;
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getContext();
        } else {
            context = ((SupportFragment) view).getContext();
        }
        new RealNameDialog(this, context, msg).show();
    }
}
