// Stand-in for the WeBank OCR SDK's login request (com.webank.mbank.ocr.net.LoginRequest): posts the signed login
// query to the OCR server; the answer carries the csrfToken of the session.
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.util.HashMap;

public class LoginRequest {

    public static class LoginResponse extends BaseResponse {
    }

    public static WeReq request(String url, WeReq.a<LoginResponse> callback) {
        return WeReq.post(OcrServer.url(url), new HashMap<String, String>(), LoginResponse.class, callback);
    }
}
