/*
 * Receives the outcome of a reflect-mode compare request for a FaceLiveFragment and defers it into
 * a task. Both handlers log, then dismiss and clear any cancel dialog. Each gives a
 * ReflectModeFailureTask or ReflectModeSuccessTask, together with 50, to the preview layout's f().
 * This callback is passed along so the task can reach the fragment and upload key.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

import app.core.util.Logger;

public class ReflectModeCallback
  implements WeReq.a<GetFaceCompareResultReflectMode.GetResultReflectModeResponse>
{

    public final FaceLiveFragment fragment;
  public final String uploadKey;
  
  public ReflectModeCallback(FaceLiveFragment fragment, String uploadKey)
  {
    this.fragment = fragment;
    this.uploadKey = uploadKey;
  }
  
  public void a(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e)
  {
    // The failure text is logged here and carried to the task, which folds it into the fragment's
    // message.
    Logger.error(FaceLiveFragment.TAG, "upload onfailed！" + msg);
    if (FaceLiveFragment.getCancelDialog(fragment) != null)
    {
      FaceLiveFragment.getCancelDialog(fragment).dismiss();
      FaceLiveFragment.setCancelDialog(fragment, null);
    }
    FaceLiveFragment.getPreviewLayout(fragment).f().c(50, new ReflectModeFailureTask(this, code, msg));
  }
  
  public void b(WeReq req, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response)
  {
    Logger.debug(FaceLiveFragment.TAG, "upload onSuccess！");
    if (FaceLiveFragment.getCancelDialog(fragment) != null)
    {
      FaceLiveFragment.getCancelDialog(fragment).dismiss();
      FaceLiveFragment.setCancelDialog(fragment, null);
    }
    FaceLiveFragment.getPreviewLayout(fragment).f().c(50, new ReflectModeSuccessTask(this, response));
  }
  
  public void c(WeReq req) {}
  
  public void onFinish() {}
}
