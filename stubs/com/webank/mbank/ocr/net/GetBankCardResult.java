// Stand-in for the WeBank OCR SDK's bank card upload (com.webank.mbank.ocr.net.GetBankCardResult): posts the image to the OCR server.
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;

public class GetBankCardResult {

    public static class GetBankCardResultResponse extends BaseResponse {
        public ResultOfBank result;
    }

    public static WeReq a(String path, File image, WeReq.a<GetBankCardResultResponse> callback) {
        return WeReq.post(OcrServer.url(path), OcrServer.imageBody(image), GetBankCardResultResponse.class, callback);
    }

    /** The same upload under its plain name. */
    public static WeReq request(String path, File image, WeReq.a<GetBankCardResultResponse> callback) {
        return a(path, image, callback);
    }
}
