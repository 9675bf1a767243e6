/*
 * Connects WindVane JavaScript calls to the bridge. execute passes the action name, its params and
 * the plugin's mContext to JsBridgeDispatcher.dispatch, and returns the dispatcher's boolean to
 * WindVane. The anonymous JsBridgeCallback maps each dispatcher outcome onto the WindVane callback
 * context. JsResult objects are turned into strings by JsResultFormatter, plain strings and empty
 * results pass through unchanged, and events go out through fireEvent.
 */
package com.alibaba.security.realidentity.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.security.realidentity.build.JsBridgeCallback;
import com.alibaba.security.realidentity.build.JsBridgeDispatcher;
import com.alibaba.security.realidentity.build.JsResult;
import com.alibaba.security.realidentity.build.JsResultFormatter;

public class RP extends WVApiPlugin {
    @Override
    public boolean execute(final String action, final String params,
                           final WVCallBackContext callContext) {
        return JsBridgeDispatcher.dispatch(mContext, action, params, new JsBridgeCallback() {
            @Override
            public final void onError(JsResult result) {
                // Every handler checks callContext first, so a call that arrives without a context
                // still runs, but its results and events are dropped.
                if (callContext != null) {
                    callContext.error(JsResultFormatter.format(result));
                }
            }

            @Override
            public final void onSuccess(JsResult result) {
                if (callContext != null) {
                    callContext.success(JsResultFormatter.format(result));
                }
            }

            @Override
            public final void onError(String result) {
                if (callContext != null) {
                    callContext.error(result);
                }
            }

            @Override
            public final void onSuccess() {
                if (callContext != null) {
                    callContext.success();
                }
            }

            @Override
            public final void onError() {
                if (callContext != null) {
                    callContext.error();
                }
            }

            @Override
            public final void onSuccess(String result) {
                if (callContext != null) {
                    callContext.success(result);
                }
            }

            @Override
            public final void onEvent(String eventName, String eventContent) {
                if (callContext != null) {
                    callContext.fireEvent(eventName, eventContent);
                }
            }
        });
    }
}
