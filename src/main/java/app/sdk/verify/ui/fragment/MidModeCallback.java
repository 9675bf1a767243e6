/*
 * Handles the outcome of a mid-mode compare request for a FaceRecordFragment by wrapping it in a
 * task. Each handler first closes an open cancel dialog. It then passes a MidModeFailureTask or
 * MidModeSuccessTask, with the value 50, to the preview layout's f(). Those tasks reach the
 * fragment and upload key through this callback.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

public class MidModeCallback
  implements WeReq.a<GetFaceCompareResultMidMode.GetResultMidModeResponse>
{

    public final FaceRecordFragment fragment;

    public final String uploadKey;

    public MidModeCallback(FaceRecordFragment fragment, String uploadKey)
    {
        this.fragment = fragment;
        this.uploadKey = uploadKey;
    }

    public void a(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e)
    {
        if (FaceRecordFragment.getCancelDialog(fragment) != null)
        {
            FaceRecordFragment.getCancelDialog(fragment).dismiss();
            // Nulling the field after dismissing keeps a later check from dismissing the same
            // dialog again.
            FaceRecordFragment.setCancelDialog(fragment, null);
        }
        FaceRecordFragment.getPreviewLayout(fragment).f().c(50, new MidModeFailureTask(this, msg, code));
    }

    public void b(WeReq req, GetFaceCompareResultMidMode.GetResultMidModeResponse response)
    {
        if (FaceRecordFragment.getCancelDialog(fragment) != null)
        {
            FaceRecordFragment.getCancelDialog(fragment).dismiss();
            FaceRecordFragment.setCancelDialog(fragment, null);
        }
        FaceRecordFragment.getPreviewLayout(fragment).f().c(50, new MidModeSuccessTask(this, response));
    }

    public void c(WeReq req) {}

    public void onFinish() {}
}
