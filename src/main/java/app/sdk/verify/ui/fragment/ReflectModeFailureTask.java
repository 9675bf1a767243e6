/*
 * Sets code 51100 and a message from the request's code and text, then ends through failAndFinish
 * under the network domain.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.ui.component.DynamicWave;

public class ReflectModeFailureTask
  implements DynamicWave.c
{
    public final ReflectModeCallback callback;
    public final int code;
    public final String msg;
    
    public ReflectModeFailureTask(ReflectModeCallback callback, int code, String msg)
    {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }
    
    public void a()
    {
        FaceLiveFragment.setFaceCode(callback.fragment, "51100");
        // Fields are joined without a separator, so code 0 and msg "x" give "code=0msg=x".
        FaceLiveFragment.setFaceMsg(callback.fragment, "code=" + code + "msg=" + msg);
        FaceLiveFragment.failAndFinish(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
