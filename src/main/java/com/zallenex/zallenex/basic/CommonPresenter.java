/*
 * Gives every hook inherited from BasePresenter an empty body, so screens built on it keep request
 * methods such as postData while calls to these hooks change nothing.
 */
package com.zallenex.zallenex.basic;

import mvp.presenter.BasePresenter;

/**
 * The presenter most screens use: requests only. The login and real-name hooks do nothing here;
 * screens that need them use app.video.RealNameAuth.
 */
public class CommonPresenter extends BasePresenter {

    @Override
    public void setClientType() {
    }

    @Override
    public void setShielding() {
    }

    @Override
    public void bindingPhone() {
    }

    @Override
    public void login() {
    }

    @Override
    public void loginOut() {
    }

    @Override
    public void showRealDialog(String msg) {
    }
}
