/*
 * Records a network failure on the fragment with code 51100 and finishes through failAndFinish.
 */
package app.sdk.verify.ui.fragment;

import com.webank.facelight.ui.component.DynamicWave;

public class ReflectModeAltFailureTask
  implements DynamicWave.c
{
    public final ReflectModeAltCallback callback;

    public final int code;

    public final String msg;

    public ReflectModeAltFailureTask(ReflectModeAltCallback callback, int code, String msg)
    {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    public void a()
    {
        FaceLiveFragment.setFaceCode(callback.fragment, "51100");
        // There is no separator before msg: code 500 and msg "err" give "code=500msg=err".
        FaceLiveFragment.setFaceMsg(callback.fragment, "code=" + code + "msg=" + msg);
        FaceLiveFragment.failAndFinish(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
