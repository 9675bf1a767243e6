/*
 * Marks the fragment's upload as failed with code 51100 and a message built from the raw error. It
 * copies code, message and retry flag into the result bundle, then fails to the result page under
 * the network domain.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.ui.component.DynamicWave;

import app.core.util.Logger;

public class MidModeFailureTask
  implements DynamicWave.c
{
    public final MidModeCallback callback;

    public final String msg;

    public final int code;

    public MidModeFailureTask(MidModeCallback callback, String msg, int code)
    {
        this.callback = callback;
        this.msg = msg;
        this.code = code;
    }

    public void a()
    {
        Logger.warn("FaceRecordFragment", "upload failed！" + msg);
        FaceRecordFragment.setErrorCode(callback.fragment, "51100");
        // For code 0 and msg null this yields "code=0,msg=null", since string concatenation prints
        // null.
        FaceRecordFragment.setErrorMsg(callback.fragment, "code=" + code + ",msg=" + msg);
        FaceRecordFragment.getResultBundle(callback.fragment).putString("faceCode", FaceRecordFragment.getErrorCode(callback.fragment));
        FaceRecordFragment.getResultBundle(callback.fragment).putString("faceMsg", FaceRecordFragment.getErrorMsg(callback.fragment));
        FaceRecordFragment.getResultBundle(callback.fragment).putString("isRetry", FaceRecordFragment.getIsRetry(callback.fragment));
        FaceRecordFragment.failToResultPageFor(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
