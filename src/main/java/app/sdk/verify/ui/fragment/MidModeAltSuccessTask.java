/*
 * Interprets a mid-mode compare response and sends the fragment to the success or failure result
 * page. The response's code and message are copied onto the fragment first. Only a non-null result
 * whose code equals exactly "0" reaches successToResultPageFor with the callback's upload key.
 * Every other path falls through to failToResultPageFor with the server error domain.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;

import app.core.util.Logger;

public class MidModeAltSuccessTask
        implements DynamicWave.c {
    public final MidModeAltCallback callback;
    public final GetFaceCompareResultMidMode.GetResultMidModeResponse response;

    public MidModeAltSuccessTask(MidModeAltCallback callback, GetFaceCompareResultMidMode.GetResultMidModeResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void a() {
        GetFaceCompareResultMidMode.Result result;
        // A null response records code 51200, a fixed message and a null sign before the shared
        // failure call.
        if (response != null) {
            result = response.result;
            FaceRecordFragment.setErrorCode(callback.fragment, response.code);
            FaceRecordFragment.setErrorMsg(callback.fragment, response.msg);
            if (result != null) {
                Logger.info("FaceRecordFragment", "Mid Mode upload  faceCode=" + FaceRecordFragment.getErrorCode(callback.fragment) + "; faceMsg=" + FaceRecordFragment.getErrorMsg(callback.fragment) + "; sign=" + result.sign + "; retry=" + result.retry);
                FaceRecordFragment.setSign(callback.fragment, result.sign);
                // Missing scores are replaced by a fixed text, so both score fields are non-null
                // after this branch.
                FaceRecordFragment.setLiveRate(callback.fragment, result.liveRate);
                FaceRecordFragment.setSimilarity(callback.fragment, result.similarity);
                if (FaceRecordFragment.getLiveRate(callback.fragment) == null) {
                    FaceRecordFragment.setLiveRate(callback.fragment, "分数为空");
                }

                if (FaceRecordFragment.getSimilarity(callback.fragment) == null) {
                    FaceRecordFragment.setSimilarity(callback.fragment, "分数为空");
                }

                // Retry is overwritten only when present, so a null keeps the fragment's earlier
                // value.
                if (result.retry != null) {
                    FaceRecordFragment.setIsRetry(callback.fragment, result.retry);
                }

                if (FaceRecordFragment.getErrorCode(callback.fragment) != null) {
                    // This is an exact string match: "0" succeeds, while "00" or "1" only logs and
                    // falls through to failure with the response code kept.
                    if (FaceRecordFragment.getErrorCode(callback.fragment).equals("0")) {
                        Logger.info("FaceRecordFragment", "Mid Mode verify success");
                        FaceRecordFragment.successToResultPageFor(callback.fragment, callback.uploadKey);
                        return;
                    } else {
                        Logger.info("FaceRecordFragment", "mid Mode verify failed!");
                    }
                } else {
                    Logger.error("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    // A result without a code is failed with code 51200, and the message stays as
                    // the response gave it.
                    FaceRecordFragment.setErrorCode(callback.fragment, "51200");
                }
            } else {
                Logger.error("FaceRecordFragment", "Mid Mode upload failed! result is null! baseResponse.code:" + response.code + "; baseResponse.msg:" + response.msg);
                // Code and message keep the response's values; only the sign is cleared.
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
