// Stand-in for the WeBank OCR SDK's driving licence upload (com.webank.mbank.ocr.net.GetDriverLicenseResult): posts the image to the OCR server.
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;

public class GetDriverLicenseResult {

    public static class GetDriverLicenseResultResponse extends BaseResponse {
        public ResultOfDriverLicense result;
    }

    public static WeReq a(String path, File image, WeReq.a<GetDriverLicenseResultResponse> callback) {
        return WeReq.post(OcrServer.url(path), OcrServer.imageBody(image), GetDriverLicenseResultResponse.class, callback);
    }

    /** The same upload under its plain name. */
    public static WeReq request(String path, File image, WeReq.a<GetDriverLicenseResultResponse> callback) {
        return a(path, image, callback);
    }
}
