// Stand-in for the WeBank face SDK's action-mode compare upload (com.webank.facelight.Request.
// GetFaceCompareResultMidMode): posts the best photo and the session values to the face server.
// a: compare against the type's stored photo; b: compare against a source photo the app passes.
package com.webank.facelight.Request;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import app.http.client.DeviceProfile;

public class GetFaceCompareResultMidMode {

    public static class Result {
        public String sign;
        public String retry;
        public String liveRate;
        public String similarity;
    }

    public static class GetResultMidModeResponse extends BaseResponse {
        public Result result;
    }

    public static WeReq a(DeviceProfile profile, String url, String compareType, boolean sendVideo, boolean videoEmpty,
                          String userData, String bestImagePath, String activeTypes, String liveImageFlag,
                          WeReq.a<GetResultMidModeResponse> callback) {
        Map<String, Object> body = body(sendVideo, videoEmpty, userData, bestImagePath, activeTypes, liveImageFlag);
        body.put("compareType", compareType);
        return WeReq.post(FaceServer.url(profile, url), body, GetResultMidModeResponse.class, callback);
    }

    public static WeReq b(DeviceProfile profile, String url, boolean sendVideo, String sourcePhoto, String sourcePhotoType,
                          boolean videoEmpty, boolean compareCropped, String userData, String bestImagePath,
                          String activeTypes, String liveImageFlag, WeReq.a<GetResultMidModeResponse> callback) {
        Map<String, Object> body = body(sendVideo, videoEmpty, userData, bestImagePath, activeTypes, liveImageFlag);
        body.put("compareType", "sourceImage");
        body.put("sourcePhotoStr", sourcePhoto);
        body.put("sourcePhotoType", sourcePhotoType);
        body.put("compareCropped", compareCropped);
        return WeReq.post(FaceServer.url(profile, url), body, GetResultMidModeResponse.class, callback);
    }

    private static Map<String, Object> body(boolean sendVideo, boolean videoEmpty, String userData, String bestImagePath,
                                            String activeTypes, String liveImageFlag) {
        Map<String, Object> body = new HashMap<>();
        body.put("sendVideo", sendVideo);
        body.put("videoEmpty", videoEmpty);
        body.put("userData", userData);
        body.put("liveImage", FaceServer.fileBase64(bestImagePath));
        body.put("activeTypes", activeTypes);
        body.put("extra", liveImageFlag);
        return body;
    }
}
