/*
 * Runs one form-encoded HTTP GET or POST on an AsyncTask and hands the parsed JSON result to a
 * ResultCallback on the main thread. setGetUrl or setPostUrl must be called before execute,
 * because doInBackground reads url and method from the instance. doInBackground packs the HTTP
 * status, a message and the raw body into a string map under Code, MSG and DATA. onPostExecute
 * unpacks that map and reads the server's own code, status and data fields, and deliver passes
 * them on together with the tag field.
 */
package k.i0.c.h.http;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BaseHttpTask extends AsyncTask<Map<String, String>, Void, Map<String, String>> {
  private static final String TAG = BaseHttpTask.class.getSimpleName();
  public static final int CONNECT_TIMEOUT = 8000;
  public static final int READ_TIMEOUT = 8000;
  public static final String KEY_CODE = "Code";
  public static final String KEY_MSG = "MSG";
  public static final String KEY_DATA = "DATA";

  public interface ResultCallback {
    void onResult(int code, String msg, JSONObject object, String tag);
  }

  public ResultCallback listener;
  public String method;
  public String url;
  public String tag;

  public BaseHttpTask(ResultCallback callback) {
    listener = callback;
  }

  public BaseHttpTask setGetUrl(String url) {
    this.url = url;
    this.method = "GET";
    return this;
  }

  public BaseHttpTask setPostUrl(String url) {
    this.url = url;
    this.method = "POST";
    return this;
  }

  @Override
  public Map<String, String> doInBackground(Map<String, String>... params) {
    Map<String, String> mapResult = new HashMap<>();
    HttpURLConnection conn = null;
    BufferedReader br = null;
    // Stays 0 when no response arrives, as with a bad URL, a timeout or an I/O failure, so the
    // callback then gets code 0 and the exception message.
    int responseCode = 0;
    try {
      URL url = new URL(this.url);
      String paramStr = null;
      // Only the first map is used, and its encoded string is written only as a POST body.
      if (params.length > 0) {
        paramStr = buildQuery(params[0]);
      }

      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod(method);
      conn.setDoInput(true);
      conn.setDoOutput("POST".equals(method));
      conn.setUseCaches(false);
      conn.setConnectTimeout(CONNECT_TIMEOUT);
      conn.setReadTimeout(READ_TIMEOUT);
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

      if (paramStr != null && method.equals("POST")) {
        byte[] paramByte = paramStr.getBytes();
        conn.setRequestProperty("Content-Length", "" + paramByte.length);
        OutputStream out = conn.getOutputStream();
        out.write(paramByte);
      }

      responseCode = conn.getResponseCode();
      // The body is read only for 200, and its lines are joined without their line breaks.
      if (responseCode == HttpURLConnection.HTTP_OK) {
        InputStream in = conn.getInputStream();
        br = new BufferedReader(new InputStreamReader(in));
        String line;
        StringBuilder sb = new StringBuilder();
        while ((line = br.readLine()) != null) {
          sb.append(line);
        }
        mapResult.put(KEY_DATA, sb.toString());
      }
      // For 200 the message reads "200OK"; for another status it reads, for example, "404OK", and
      // onPostExecute passes that on as msg.
      mapResult.put(KEY_MSG, responseCode + "OK");
      return mapResult;
    } catch (MalformedURLException e) {
      e.printStackTrace();
      mapResult.put(KEY_MSG, e.getMessage());
    } catch (IOException e) {
      e.printStackTrace();
      mapResult.put(KEY_MSG, e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      mapResult.put(KEY_MSG, e.getMessage());
    } finally {
      // Runs on every path, including the early return, so onPostExecute can always parse
      // KEY_CODE.
      mapResult.put(KEY_CODE, responseCode + "");
      if (br != null) {
        try {
          br.close();
        } catch (Exception e) {
        }
      }

      if (conn != null) {
        conn.disconnect();
      }
    }
    return mapResult;
  }

  @Override
  public void onPostExecute(Map<String, String> map) {
    int code = Integer.parseInt(map.get(KEY_CODE));
    String msg = null;
    JSONObject obj = null;
    String temp;
    // On HTTP 200 the server's JSON "code" replaces the status, and "data" is read only when that
    // code is also 200. For example, {"code":500,"status":"fail"} yields code 500, msg "fail" and
    // a null object. If parsing throws, msg becomes the exception text and code keeps whatever was
    // read so far. An empty body gives code 200 with a null msg and object.
    if (code == 200) {
      temp = map.get(KEY_DATA);
      if (temp != null && !temp.equals("")) {
        try {
          JSONObject object = new JSONObject(temp);
          code = object.getInt("code");
          if (code == 200) {
            obj = object.getJSONObject("data");
          }
          msg = object.getString("status");
        } catch (Exception ex) {
          msg = ex.getMessage();
        }
      }
      deliver(code, msg, obj);
    } else {
      msg = map.get(KEY_MSG);
      deliver(code, msg, null);
    }
    super.onPostExecute(map);
  }

  public void deliver(int code, String msg, JSONObject object) {
    if (listener != null) {
      listener.onResult(code, msg, object, tag);
    }
  }

  /**
   * Joins entries as key=value pairs separated by &, URL-encoding only the values in UTF-8; for
   * example {a:"x y"} gives a=x+y. The trailing & is dropped, an empty map yields an empty string,
   * and a failure midway returns whatever was appended so far.
   */
  private String buildQuery(Map<String, String> paramMap) {
    StringBuilder sb = new StringBuilder();
    try {
      Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
      for (Map.Entry<String, String> entry : entrySet) {
        sb.append(entry.getKey());
        sb.append("=");
        sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        sb.append("&");
      }
      if (sb.length() > 1) {
        sb.deleteCharAt(sb.length() - 1);
      }
    } catch (Exception e) {
      String errorText = "zj_dsp_sdk.getParametersStr.e=" + e.toString();
    }
    return sb.toString();
  }
}
