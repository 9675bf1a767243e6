/*
 * Records a failed upload on the fragment and routes it to the result page under the network error
 * domain.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.ui.component.DynamicWave;

import app.core.util.Logger;

public class MidModeAltFailureTask
  implements DynamicWave.c
{
    public final MidModeAltCallback callback;
    public final String msg;
    public final int code;

    public MidModeAltFailureTask(MidModeAltCallback callback, String msg, int code)
    {
        this.callback = callback;
        this.msg = msg;
        this.code = code;
    }

    public void a()
    {
        Logger.warn("FaceRecordFragment", "upload failed！" + msg);
        FaceRecordFragment.setErrorCode(callback.fragment, "51100");
        // The message joins the raw values: code 404 with msg "timeout" gives
        // "code=404,msg=timeout".
        FaceRecordFragment.setErrorMsg(callback.fragment, "code=" + code + ",msg=" + msg);
        // Values are read back through the fragment's getters, so the setters above must run
        // first; isRetry is whatever the fragment already holds.
        FaceRecordFragment.getResultBundle(callback.fragment).putString("faceCode", FaceRecordFragment.getErrorCode(callback.fragment));
        FaceRecordFragment.getResultBundle(callback.fragment).putString("faceMsg", FaceRecordFragment.getErrorMsg(callback.fragment));
        FaceRecordFragment.getResultBundle(callback.fragment).putString("isRetry", FaceRecordFragment.getIsRetry(callback.fragment));
        FaceRecordFragment.failToResultPageFor(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
