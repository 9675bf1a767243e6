/*
 * Turns a mid-mode compare response into a success or failure result page for the fragment. The
 * response's code and message are stored first, and later checks read them back. Success needs a
 * non-null response, a non-null result and a code equal to "0". Any other combination ends in
 * failToResultPageFor with the server domain.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;

import app.core.util.Logger;

public class MidModeSuccessTask
        implements DynamicWave.c {
    public final MidModeCallback callback;
    public final GetFaceCompareResultMidMode.GetResultMidModeResponse response;

    public MidModeSuccessTask(MidModeCallback callback, GetFaceCompareResultMidMode.GetResultMidModeResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void a() {
        GetFaceCompareResultMidMode.Result result;
        // With no response, code 51200, a fixed message and a null sign are recorded before the
        // shared failure call.
        if (response != null) {
            result = response.result;
            FaceRecordFragment.setErrorCode(callback.fragment, response.code);
            FaceRecordFragment.setErrorMsg(callback.fragment, response.msg);
            if (result != null) {
                Logger.info("FaceRecordFragment", "Mid Mode upload  faceCode=" + FaceRecordFragment.getErrorCode(callback.fragment) + "; faceMsg=" + FaceRecordFragment.getErrorMsg(callback.fragment) + "; sign=" + result.sign + "; retry=" + result.retry);
                // Sign and scores are copied whatever the code, so a failed comparison still
                // leaves them on the fragment.
                FaceRecordFragment.setSign(callback.fragment, result.sign);
                FaceRecordFragment.setLiveRate(callback.fragment, result.liveRate);
                FaceRecordFragment.setSimilarity(callback.fragment, result.similarity);
                // Null scores become a fixed text, keeping these fields non-null once a result
                // arrives.
                if (FaceRecordFragment.getLiveRate(callback.fragment) == null) {
                    FaceRecordFragment.setLiveRate(callback.fragment, "分数为空");
                }

                if (FaceRecordFragment.getSimilarity(callback.fragment) == null) {
                    FaceRecordFragment.setSimilarity(callback.fragment, "分数为空");
                }

                // A null retry leaves the fragment's previous retry value in place.
                if (result.retry != null) {
                    FaceRecordFragment.setIsRetry(callback.fragment, result.retry);
                }

                if (FaceRecordFragment.getErrorCode(callback.fragment) != null) {
                    // The code is compared as a string: "0" returns early after success, while "1"
                    // logs and reaches the failure call with code "1" intact.
                    if (FaceRecordFragment.getErrorCode(callback.fragment).equals("0")) {
                        Logger.info("FaceRecordFragment", "Mid Mode verify success");
                        FaceRecordFragment.successToResultPageFor(callback.fragment, callback.uploadKey);
                        return;
                    } else {
                        Logger.info("FaceRecordFragment", "mid Mode verify failed!");
                    }
                } else {
                    Logger.error("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    // Only the code is replaced; the message keeps the response's value.
                    FaceRecordFragment.setErrorCode(callback.fragment, "51200");
                }
            } else {
                Logger.error("FaceRecordFragment", "Mid Mode upload failed! result is null! baseResponse.code:" + response.code + "; baseResponse.msg:" + response.msg);
                // With no result, code and message remain the response's and the sign is cleared.
                FaceRecordFragment.setSign(callback.fragment, null);
            }
        } else {
            Logger.info("FaceRecordFragment", "mid Mode upload failed! baseResponse is null！");
            FaceRecordFragment.setErrorCode(callback.fragment, "51200");
            FaceRecordFragment.setErrorMsg(callback.fragment, "返回baseResponse为空");
            FaceRecordFragment.setSign(callback.fragment, null);
        }
        FaceRecordFragment.failToResultPageFor(callback.fragment, "WBFaceErrorDomainCompareServer");
    }
}
