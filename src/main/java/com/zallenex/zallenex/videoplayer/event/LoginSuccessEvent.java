/*
 * Event telling listeners whether the user is now logged in.
 */
package com.zallenex.zallenex.videoplayer.event;

/**
 * 登录成功事件
 */
public class LoginSuccessEvent {
    public boolean isLogin;

    public LoginSuccessEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
