// Stand-in for the WeBank OCR SDK's ID card second side upload (com.webank.mbank.ocr.net.GetIDCardResultSecond): posts the image to the OCR server.
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;

public class GetIDCardResultSecond {

    public static class GetIDCardResultSecondResponse extends BaseResponse {
        public Result result;
    }

    public static WeReq a(String path, File image, WeReq.a<GetIDCardResultSecondResponse> callback) {
        return WeReq.post(OcrServer.url(path), OcrServer.imageBody(image), GetIDCardResultSecondResponse.class, callback);
    }

    /** The same upload under its plain name. */
    public static WeReq request(String path, File image, WeReq.a<GetIDCardResultSecondResponse> callback) {
        return a(path, image, callback);
    }
}
