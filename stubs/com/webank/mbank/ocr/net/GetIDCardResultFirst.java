// Stand-in for the WeBank OCR SDK's ID card first side upload (com.webank.mbank.ocr.net.GetIDCardResultFirst): posts the image to the OCR server.
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;

public class GetIDCardResultFirst {

    public static class GetIDCardResultFirstResponse extends BaseResponse {
        public Result result;
    }

    public static WeReq a(String path, File image, WeReq.a<GetIDCardResultFirstResponse> callback) {
        return WeReq.post(OcrServer.url(path), OcrServer.imageBody(image), GetIDCardResultFirstResponse.class, callback);
    }

    /** The same upload under its plain name. */
    public static WeReq request(String path, File image, WeReq.a<GetIDCardResultFirstResponse> callback) {
        return a(path, image, callback);
    }
}
