// Stand-in for the WeBank face SDK's reflection-mode compare upload (com.webank.facelight.Request.
// GetFaceCompareResultReflectMode): posts the best photo and the session values to the face server.
// a: compare against the type's stored photo; b: compare against a source photo the app passes.
package com.webank.facelight.Request;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import app.http.client.DeviceProfile;

public class GetFaceCompareResultReflectMode {

    public static class Result {
        public String sign;
        public String retry;
        public String liveRate;
        public String similarity;
    }

    public static class GetResultReflectModeResponse extends BaseResponse {
        public Result result;
    }

    public static WeReq a(DeviceProfile profile, String url, String compareType, boolean sendVideo, boolean videoBroken,
                          String bestImagePath, String colorData, String uploadKey, String lux, String livenessType,
                          WeReq.a<GetResultReflectModeResponse> callback) {
        Map<String, Object> body = body(sendVideo, videoBroken, bestImagePath, colorData, uploadKey, lux, livenessType);
        body.put("compareType", compareType);
        return WeReq.post(FaceServer.url(profile, url), body, GetResultReflectModeResponse.class, callback);
    }

    public static WeReq b(DeviceProfile profile, String url, boolean sendVideo, String sourcePhoto, String sourcePhotoType,
                          boolean videoBroken, boolean compareCropped, String bestImagePath, String colorData,
                          String uploadKey, String lux, String livenessType,
                          WeReq.a<GetResultReflectModeResponse> callback) {
        Map<String, Object> body = body(sendVideo, videoBroken, bestImagePath, colorData, uploadKey, lux, livenessType);
        body.put("compareType", "sourceImage");
        body.put("sourcePhotoStr", sourcePhoto);
        body.put("sourcePhotoType", sourcePhotoType);
        body.put("compareCropped", compareCropped);
        return WeReq.post(FaceServer.url(profile, url), body, GetResultReflectModeResponse.class, callback);
    }

    private static Map<String, Object> body(boolean sendVideo, boolean videoBroken, String bestImagePath, String colorData,
                                            String uploadKey, String lux, String livenessType) {
        Map<String, Object> body = new HashMap<>();
        body.put("sendVideo", sendVideo);
        body.put("videoBroken", videoBroken);
        body.put("liveImage", FaceServer.fileBase64(bestImagePath));
        body.put("colorData", colorData);
        body.put("uploadKey", uploadKey);
        body.put("lux", lux);
        body.put("livenessType", livenessType);
        return body;
    }
}
