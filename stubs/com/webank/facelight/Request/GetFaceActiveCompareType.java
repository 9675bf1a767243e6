// Stand-in for the WeBank face SDK's action list request (com.webank.facelight.Request.GetFaceActiveCompareType):
// asks the face server which actions (e.g. "1,2") the user must do.
package com.webank.facelight.Request;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import app.http.client.DeviceProfile;

public class GetFaceActiveCompareType {

    public static class Result {
        public String activeType;
    }

    public static class GetFaceCompareTypeResponse extends BaseResponse {
        public Result result;
    }

    public static WeReq a(DeviceProfile profile, String url, String compareType, boolean sendVideo, boolean compareCropped,
                          String retry, WeReq.a<GetFaceCompareTypeResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("compareType", compareType);
        body.put("sendVideo", sendVideo);
        body.put("compareCropped", compareCropped);
        body.put("retry", retry);
        return WeReq.post(FaceServer.url(profile, url), body, GetFaceCompareTypeResponse.class, callback);
    }
}
