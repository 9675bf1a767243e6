/*
 * Handles a reflect-mode compare request for a FaceLiveFragment. Each handler logs, then closes
 * and clears any cancel dialog. It then gives a ReflectModeAltFailureTask or
 * ReflectModeAltSuccessTask, with the value 50, to the preview layout's f(). The tasks reach the
 * fragment and upload key through this callback's fields.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

import app.core.util.Logger;

public class ReflectModeAltCallback
  implements WeReq.a<GetFaceCompareResultReflectMode.GetResultReflectModeResponse>
{

    public final FaceLiveFragment fragment;

    public final String uploadKey;

    public ReflectModeAltCallback(FaceLiveFragment fragment, String uploadKey)
    {
        this.fragment = fragment;
        this.uploadKey = uploadKey;
    }

    public void a(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e)
    {
        // The failure text is logged here and then passed on to the task, which folds it into the
        // fragment's message.
        Logger.error(FaceLiveFragment.TAG, "upload onFailed！" + msg);
        if (FaceLiveFragment.getCancelDialog(fragment) != null)
        {
            FaceLiveFragment.getCancelDialog(fragment).dismiss();
            // Cleared so that a later check does not dismiss the same dialog again.
            FaceLiveFragment.setCancelDialog(fragment, null);
        }
        FaceLiveFragment.getPreviewLayout(fragment).f().c(50, new ReflectModeAltFailureTask(this, code, msg));
    }

    public void b(WeReq req, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response)
    {
        Logger.debug(FaceLiveFragment.TAG, "upload onSuccess");
        if (FaceLiveFragment.getCancelDialog(fragment) != null)
        {
            FaceLiveFragment.getCancelDialog(fragment).dismiss();
            FaceLiveFragment.setCancelDialog(fragment, null);
        }
        FaceLiveFragment.getPreviewLayout(fragment).f().c(50, new ReflectModeAltSuccessTask(this, response));
    }

    public void c(WeReq req) {}

    public void onFinish() {}
}
