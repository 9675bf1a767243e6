// Stand-in for Umeng push's IUmengRegisterCallback (push service): the result of registering for push.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
