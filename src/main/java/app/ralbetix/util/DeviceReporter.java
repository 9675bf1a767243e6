/*
 * Builds the device report and sends it as soon as a DeviceReporter is constructed; the object
 * keeps no state and needs no further calls. The body carries model, osVersion and
 * OcrConfig.getDeviceInfo, which may be null. Only a non-null response whose code is "0" counts as
 * success, so any other code and any network failure both end in callback.onFailed and cannot be
 * told apart.
 */
package app.ralbetix.util;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.http.HttpClient;
import app.ralbetix.data.OcrConfig;

/**
 * Sends the device report of the OCR session at once, then tells the config callback whether the
 * server took it (code "0").
 */
public class DeviceReporter {

    public DeviceReporter(String model, String osVersion, final WbCloudOcrSDK.ConfigCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("model", model);
        body.put("osVersion", osVersion);
        body.put("deviceInfo", OcrConfig.getDeviceInfo());
        String url = HttpClient.getInstance().url("api/device/report");
        WeReq.post(url, body, BaseResponse.class, new WeReq.Callback<BaseResponse>() {
            @Override
            public void onSuccess(WeReq req, BaseResponse response) {
                // With no callback, the result is dropped after the request has already been sent.
                if (callback == null) {
                    return;
                }
                if (response != null && "0".equals(response.code)) {
                    callback.onSuccess();
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }
}
