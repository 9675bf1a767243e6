/*
 * Decides between sendSuccessResult and failAndFinish from a reflect-mode compare response. The
 * response's code and message go onto the fragment first and are read back for the checks. Success
 * requires a result and a code equal to "0". Every other path records what it knows and falls
 * through to the one failure call under the server domain.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;

import app.core.util.Logger;

public class ReflectModeSuccessTask
        implements DynamicWave.c {

    public final ReflectModeCallback callback;
    public final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response;

    public ReflectModeSuccessTask(ReflectModeCallback callback, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void a() {
        GetFaceCompareResultReflectMode.Result result;
        if (response != null) {
            result = response.result;
            FaceLiveFragment.setFaceCode(callback.fragment, response.code);
            FaceLiveFragment.setFaceMsg(callback.fragment, response.msg);
            // Logged for any non-null response, before the result is checked.
            Logger.info(FaceLiveFragment.TAG, "Reflect Mode upload success! faceCode:" + FaceLiveFragment.getFaceCode(callback.fragment) + "; faceMsg:" + FaceLiveFragment.getFaceMsg(callback.fragment));
            if (result != null) {
                Logger.info(FaceLiveFragment.TAG, "Reflect Mode upload success! retry=" + result.retry);
                // A null retry leaves the fragment's earlier value untouched.
                if (result.retry != null) {
                    FaceLiveFragment.setRetry(callback.fragment, result.retry);
                }

                FaceLiveFragment.setLiveRate(callback.fragment, result.liveRate);
                FaceLiveFragment.setSimilarity(callback.fragment, result.similarity);
                // Null scores are swapped for a fixed text, so both fields are non-null from here
                // on.
                if (FaceLiveFragment.getLiveRate(callback.fragment) == null)
                {
                    FaceLiveFragment.setLiveRate(callback.fragment, "分数为空");
                }

                if (FaceLiveFragment.getSimilarity(callback.fragment) == null)
                {
                    FaceLiveFragment.setSimilarity(callback.fragment, "分数为空");
                }

                if (FaceLiveFragment.getFaceCode(callback.fragment) != null) {
                    // Only the exact string "0" succeeds; "1" logs and falls to failAndFinish with
                    // code "1" kept.
                    if (FaceLiveFragment.getFaceCode(callback.fragment).equals("0")) {
                        Logger.info(FaceLiveFragment.TAG, "Reflect Mode verify success! sign=" + result.sign);
                        // Sign is stored only on this success path, just before the result is
                        // sent; failures that carry a result leave the earlier sign untouched.
                        FaceLiveFragment.setSign(callback.fragment, result.sign);
                        FaceLiveFragment.sendSuccessResult(callback.fragment, callback.uploadKey);
                        return;
                    } else {
                        Logger.info(FaceLiveFragment.TAG, "Reflect Mode verify failed!");
                    }
                } else {
                    Logger.error(FaceLiveFragment.TAG, "Reflect Mode upload failed! faceCode is null!");
                    // A result without a code gets 51200 and a message naming the cause.
                    FaceLiveFragment.setFaceCode(callback.fragment, "51200");
                    FaceLiveFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed! faceCode is null!");
                }
            } else {
                Logger.info(FaceLiveFragment.TAG, "Reflect Mode upload failed,result is null！");
                // The code remains the response's, the message is rebuilt to include code and
                // message, and the sign is cleared.
                FaceLiveFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed，result is null! baseResponse.code=" + response.code + "; baseResponse.msg=" + response.msg);
                FaceLiveFragment.setSign(callback.fragment, null);
            }
        } else {
            Logger.info(FaceLiveFragment.TAG, "Reflect Mode upload failed! baseResponse is null！");
            FaceLiveFragment.setFaceCode(callback.fragment, "51200");
            FaceLiveFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed! baseResponse is null！");
            // With no response, the fragment gets code 51200, a fixed message and a null sign.
            FaceLiveFragment.setSign(callback.fragment, null);
        }
        FaceLiveFragment.failAndFinish(callback.fragment, "WBFaceErrorDomainCompareServer");
    }
}
