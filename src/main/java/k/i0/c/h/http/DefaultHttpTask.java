/*
 * Runs the base request with the caller's parameters unchanged and adds no behaviour of its own.
 */
package k.i0.c.h.http;

import java.util.Map;

public class DefaultHttpTask extends BaseHttpTask {

  public DefaultHttpTask(ResultCallback callback) {
    super(callback);
  }

  @Override
  public Map<String, String> doInBackground(Map<String, String>... params) {
    return super.doInBackground(params);
  }
}
