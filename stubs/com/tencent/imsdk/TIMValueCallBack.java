// Stand-in for the Tencent IM SDK V1 callback (com.tencent.imsdk.TIMValueCallBack).
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
