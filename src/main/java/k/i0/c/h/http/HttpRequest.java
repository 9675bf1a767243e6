/*
 * Sends GET, POST or PUT requests through the xUtils HTTP client and reports the JSON reply's
 * code, msg and data to a ResponseListener. Each verb method stores the URL, builds RequestParams
 * from the map with the current timeout, and starts the request at once. setTimeout must therefore
 * be called before the verb method to take effect. Failures are split into network errors and
 * other errors by a Wi-Fi/mobile connectivity check.
 */
package k.i0.c.h.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zj.zjdsp.net.task.NetRequestBaseParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.x;

import org.xutils.http.RequestParams;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;

public class HttpRequest {

  public String url;
  public ResponseListener listener;
  /**
   * In seconds; it stays 0 until setTimeout gets a positive value, and buildRequest multiplies it
   * by 1000.
   */
  public int timeout = 0;

  public HttpRequest(ResponseListener listener) {
    this.listener = listener;
  }

  public HttpRequest get(String url, Map<String, String> map) {
    this.url = url;
    // Only GET adds the shared base parameters, and it writes them into the caller's map, so that
    // map must be mutable.
    map.putAll(NetRequestBaseParams.INSTANCE.getParams());
    RequestParams params = buildRequest(HttpMethod.GET, map);
    String paramsText = "mapparams=" + params.toString();
    execute(HttpMethod.GET, params);
    return this;
  }

  public HttpRequest post(String url, Map<String, String> map) {
    this.url = url;
    RequestParams params = buildRequest(HttpMethod.POST, map);
    execute(HttpMethod.POST, params);
    return this;
  }

  public HttpRequest put(String url, Map<String, String> map) {
    this.url = url;
    RequestParams params = buildRequest(HttpMethod.PUT, map);
    execute(HttpMethod.PUT, params);
    return this;
  }

  public HttpRequest setTimeout(int timeout) {
    if (timeout > 0) {
      this.timeout = timeout;
    }
    return this;
  }

  private void execute(HttpMethod method, RequestParams params) {
    x.http().request(method, params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String response) {
        handleSuccess(HttpRequest.this, response);
      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        if (listener != null) {
          // With a link up, a non-HTTP failure is the generic error. Otherwise the throwable is
          // cast to HttpException; when it is some other type the cast throws, and the listener
          // gets "网络错误11" with a null exception instead.
          if (hasNetwork(HttpRequest.this) && (!(ex instanceof HttpException))) {
            listener.onError(null, "其他请求错误");
          } else {
            try {
              listener.onError((HttpException) ex, "网络错误");
            } catch (Exception e) {
              listener.onError(null, "网络错误11");
            }
          }
        }
      }

      @Override
      public void onFinished() {
      }
    });
  }

  public static void handleSuccess(HttpRequest request, String response) {
    request.parseResponse(response);
  }

  public static boolean hasNetwork(HttpRequest request) {
    return request.isNetworkConnected();
  }

  /**
   * The listener is called from finally, so it gets a result even for invalid JSON. The fields
   * keep what was parsed before the failure; for example, a reply lacking "data" still reports its
   * code and msg with null data.
   */
  private void parseResponse(String response) {
    if (listener != null) {
      int code = 0;
      String msg = "";
      JSONObject data = null;
      try {
        JSONObject object = new JSONObject(response);
        code = object.getInt("code");
        msg = object.getString("msg");
        data = object.getJSONObject("data");
      } catch (JSONException e) {
      } finally {
        listener.onResult(code, msg, data, "");
      }
    }
  }

  public interface ResponseListener {
    void onResult(int code, String msg, JSONObject data, String tag);

    void onError(HttpException ex, String msg);
  }

  private boolean isNetworkConnected() {
    ConnectivityManager ma = (ConnectivityManager) x.app().getSystemService(
            Context.CONNECTIVITY_SERVICE);
    //判断WIFI与用户数据
    NetworkInfo siNetworkInfo_wifi = ma.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    boolean hasConnWifi = siNetworkInfo_wifi != null && siNetworkInfo_wifi.isConnected();
    NetworkInfo siNetworkInfo_data = ma.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    boolean hasConnData = siNetworkInfo_data != null && siNetworkInfo_data.isConnected();
    return hasConnWifi || hasConnData;
  }

  /**
   * Each entry goes into the body for POST, the query string for GET and the generic parameter set
   * for PUT.
   */
  private RequestParams buildRequest(HttpMethod method, Map<String, String> map) {
    RequestParams params = new RequestParams(url);
    for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
      if (method.equals(HttpMethod.POST)) {
        params.addBodyParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
      } else if (method.equals(HttpMethod.GET)) {
        params.addQueryStringParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
      } else if (method.equals(HttpMethod.PUT)) {
        params.addParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
      }
    }
    // For example, a timeout of 5 gives a 5000 ms connect timeout.
    params.setConnectTimeout(timeout * 1000);
    return params;
  }
}
