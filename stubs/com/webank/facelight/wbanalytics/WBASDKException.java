// Stand-in for the WeBank face SDK's analytics error (com.webank.facelight.wbanalytics.WBASDKException).
package com.webank.facelight.wbanalytics;

public class WBASDKException extends Exception {
    public WBASDKException(String message) {
        super(message);
    }
}
