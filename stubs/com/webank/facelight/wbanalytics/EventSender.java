// Stand-in for the WeBank face SDK's analytics uploader (com.webank.facelight.wbanalytics.EventSender): posts the
// event batch to the analytics base URL the app configured, or to system property "analytics.server.url"
// when set (pointing the vendor host at this machine).
package com.webank.facelight.wbanalytics;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.client.DeviceProfile;

public class EventSender {

    public static class sendEventResponse extends BaseResponse {
    }

    public static WeReq a(DeviceProfile profile, List<?> events, WeReq.a<sendEventResponse> callback) {
        String url = System.getProperty("analytics.server.url", profile.getConfig().resolveUrl(null));
        Map<String, Object> body = new HashMap<>();
        body.put("batch", events);
        return WeReq.post(url, body, sendEventResponse.class, callback);
    }
}
