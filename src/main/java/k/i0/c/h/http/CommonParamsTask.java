/*
 * Merges the app and device common parameters into a copy of the caller's first map, then runs the
 * base request. They are added last, so they override caller keys of the same name.
 */
package k.i0.c.h.http;

import java.util.HashMap;
import java.util.Map;

import app.device.AppInfo;
import app.device.DeviceParams;

public class CommonParamsTask extends BaseHttpTask {

  public CommonParamsTask(ResultCallback callback) {
    super(callback);
  }

  @Override
  public Map<String, String> doInBackground(Map<String, String>... params) {
    Map<String, String> mapParamsNew = new HashMap<>();
    if (params.length > 0) {
      mapParamsNew.putAll(params[0]);
    }
    mapParamsNew.putAll(AppInfo.getCommonParams());
    mapParamsNew.putAll(DeviceParams.getCommonParams());
    return super.doInBackground(mapParamsNew);
  }
}
