/*
 * Turns a reflect-mode compare response into either sendSuccessResult with the upload key or
 * failAndFinish under the server domain. The response's code and message are stored on the
 * fragment and read back for the decision. Only a non-null result with code exactly "0" succeeds.
 * Every other path sets what it knows and falls through to the single failure call.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;

import app.core.util.Logger;

public class ReflectModeAltSuccessTask
        implements DynamicWave.c {

    public final ReflectModeAltCallback callback;
    public final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response;

    public ReflectModeAltSuccessTask(ReflectModeAltCallback callback, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void a() {
        GetFaceCompareResultReflectMode.Result result;
        if (response != null) {
            result = response.result;
            // Stored before any checks, so failed paths keep the server's code unless it is
            // replaced below.
            FaceLiveFragment.setFaceCode(callback.fragment, response.code);
            FaceLiveFragment.setFaceMsg(callback.fragment, response.msg);
            if (result != null) {
                Logger.info(FaceLiveFragment.TAG, "Reflect Mode upload success! faceCode:" + FaceLiveFragment.getFaceCode(callback.fragment) + "; faceMsg:" + FaceLiveFragment.getFaceMsg(callback.fragment) + "; retry=" + result.retry);
                // Retry changes only when the result carries one; otherwise the earlier value
                // stays.
                if (result.retry != null) {
                    FaceLiveFragment.setRetry(callback.fragment, result.retry);
                }

                // Sign is set before the code check, so a non-zero code still leaves the result's
                // sign on the fragment.
                FaceLiveFragment.setSign(callback.fragment, result.sign);
                FaceLiveFragment.setLiveRate(callback.fragment, result.liveRate);
                FaceLiveFragment.setSimilarity(callback.fragment, result.similarity);
                // A null score is replaced by a fixed text, so both fields are non-null past this
                // point.
                if (FaceLiveFragment.getLiveRate(callback.fragment) == null) {
                    FaceLiveFragment.setLiveRate(callback.fragment, "分数为空");
                }

                if (FaceLiveFragment.getSimilarity(callback.fragment) == null) {
                    FaceLiveFragment.setSimilarity(callback.fragment, "分数为空");
                }

                if (FaceLiveFragment.getFaceCode(callback.fragment) != null) {
                    // Plain string equality: "0" succeeds and returns, while "1" logs and falls to
                    // failAndFinish with code "1" kept.
                    if (FaceLiveFragment.getFaceCode(callback.fragment).equals("0")) {
                        Logger.info(FaceLiveFragment.TAG, "Reflect Mode verify success! sign=" + result.sign);
                        FaceLiveFragment.sendSuccessResult(callback.fragment, callback.uploadKey);
                        return;
                    } else {
                        Logger.info(FaceLiveFragment.TAG, "Reflect Mode verify failed!");
                    }
                } else {
                    Logger.error(FaceLiveFragment.TAG, "Reflect Mode upload failed! faceCode is null!");
                    // A missing code becomes 51200, with a message naming the cause.
                    FaceLiveFragment.setFaceCode(callback.fragment, "51200");
                    FaceLiveFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed! faceCode is null!");
                }
            } else {
                Logger.info(FaceLiveFragment.TAG, "Reflect Mode upload failed,result is null！ baseResponse.code:" + response.code + "; baseResponse.msg:" + response.msg);
                // Here the code stays the response's, the message is replaced to include it, and
                // the sign is cleared.
                FaceLiveFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed，result is null! baseResponse.code=" + response.code + "; baseResponse.msg=" + response.msg);
                FaceLiveFragment.setSign(callback.fragment, null);
            }
        } else {
            Logger.info(FaceLiveFragment.TAG, "Reflect Mode upload failed! baseResponse is null！");
            FaceLiveFragment.setFaceCode(callback.fragment, "51200");
            FaceLiveFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed! baseResponse is null！");
            FaceLiveFragment.setSign(callback.fragment, null);
        }
        FaceLiveFragment.failAndFinish(callback.fragment, "WBFaceErrorDomainCompareServer");
    }
}
