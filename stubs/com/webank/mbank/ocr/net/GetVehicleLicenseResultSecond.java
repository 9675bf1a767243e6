// Stand-in for the WeBank OCR SDK's vehicle licence second page upload (com.webank.mbank.ocr.net.GetVehicleLicenseResultSecond): posts the image to the OCR server.
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;

public class GetVehicleLicenseResultSecond {

    public static class GetVehicleLicenseResultResponse extends BaseResponse {
        public VehicleLicenseResult result;
    }

    public static WeReq a(String path, File image, WeReq.a<GetVehicleLicenseResultResponse> callback) {
        return WeReq.post(OcrServer.url(path), OcrServer.imageBody(image), GetVehicleLicenseResultResponse.class, callback);
    }

    /** The same upload under its plain name. */
    public static WeReq request(String path, File image, WeReq.a<GetVehicleLicenseResultResponse> callback) {
        return a(path, image, callback);
    }
}
