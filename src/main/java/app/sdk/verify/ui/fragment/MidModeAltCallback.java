/*
 * Receives the result of a mid-mode compare request for a FaceRecordFragment and turns it into a
 * task. Both handlers close any open cancel dialog. Each then hands a MidModeAltFailureTask or
 * MidModeAltSuccessTask, along with the value 50, to the preview layout's f(). The task is built
 * with this callback so it can reach the fragment and the upload key.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

public class MidModeAltCallback
  implements WeReq.a<GetFaceCompareResultMidMode.GetResultMidModeResponse>
{

    public final FaceRecordFragment fragment;

    public final String uploadKey;

    public MidModeAltCallback(FaceRecordFragment fragment, String uploadKey)
    {
        this.fragment = fragment;
        this.uploadKey = uploadKey;
    }

    public void a(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e)
    {
        if (FaceRecordFragment.getCancelDialog(fragment) != null)
        {
            FaceRecordFragment.getCancelDialog(fragment).dismiss();
            // Cleared after dismissing so that a later check finds no dialog to dismiss again.
            FaceRecordFragment.setCancelDialog(fragment, null);
        }
        FaceRecordFragment.getPreviewLayout(fragment).f().c(50, new MidModeAltFailureTask(this, msg, code));
    }

    public void b(WeReq req, GetFaceCompareResultMidMode.GetResultMidModeResponse response)
    {
        if (FaceRecordFragment.getCancelDialog(fragment) != null)
        {
            FaceRecordFragment.getCancelDialog(fragment).dismiss();
            FaceRecordFragment.setCancelDialog(fragment, null);
        }
        FaceRecordFragment.getPreviewLayout(fragment).f().c(50, new MidModeAltSuccessTask(this, response));
    }

    public void c(WeReq req) {}

    public void onFinish() {}
}
