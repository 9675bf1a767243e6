/*
 * Downloads one URL to a local file through the xUtils HTTP client and relays its start, progress,
 * success and error events to a DownloadListener. The constructor stores the URL, target path and
 * listener. download() builds the request from them and starts it. The anonymous callback reads
 * the listener field each time an event fires, so a null listener drops events without error.
 * Errors are sorted into two kinds by a Wi-Fi/mobile connectivity check.
 */
package k.i0.c.h.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import org.xutils.x;

import org.xutils.http.RequestParams;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public class FileDownloader {
  public String url;
  public String savePath;
  public DownloadListener listener;

  public FileDownloader(String url, String savePath, DownloadListener listener) {
    this.url = url;
    this.savePath = savePath;
    this.listener = listener;
  }

  public void download() {
    RequestParams params = new RequestParams(url);
    // 下载目标路径
    params.setSaveFilePath(savePath);
    // Auto-resume lets xUtils continue a partial file already at savePath instead of starting the
    // download over.
    params.setAutoResume(true);
    x.http().get(params, new Callback.ProgressCallback<File>() {
      @Override
      public void onLoading(long current, long total, boolean isDownloading) {
        if (listener != null) {
          listener.onProgress(current, total, isDownloading);
        }
      }

      @Override
      public void onSuccess(File file) {
        if (listener != null) {
          listener.onSuccess(file);
        }
      }

      @Override
      public void onFinished() {

      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {

      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        if (listener != null) {
          // A non-HTTP failure while Wi-Fi or mobile data is connected is reported as "其他请求错误"
          // with a null exception. An HttpException, or any failure with no link up, is reported
          // as "网络错误", and the exception is passed only when it is an HttpException.
          if (isNetworkAvailable(FileDownloader.this) && (!(ex instanceof HttpException))) {
            listener.onError(null, "其他请求错误");
          } else {
            listener.onError(ex instanceof HttpException ? (HttpException) ex : null, "网络错误");
          }
        }
      }

      @Override
      public void onWaiting() {
      }

      @Override
      public void onStarted() {
        if (listener != null) {
          listener.onStart();
        }
      }
    });
  }

  /**
   * Static bridge that lets the anonymous callback run the private connectivity check on this
   * downloader.
   */
  public static boolean isNetworkAvailable(FileDownloader downloader) {
    return downloader.hasActiveNetwork();
  }

  /**
   * Only Wi-Fi and mobile links count; getNetworkInfo may return null on devices lacking either
   * type, which counts as not connected.
   */
  private boolean hasActiveNetwork() {
    ConnectivityManager ma = (ConnectivityManager) x.app().getSystemService(
            Context.CONNECTIVITY_SERVICE);
    //只判断Wifi 与用户数据的连接
    NetworkInfo siNetworkInfo_wifi = ma.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    boolean hasConnWifi = siNetworkInfo_wifi != null && siNetworkInfo_wifi.isConnected();
    NetworkInfo siNetworkInfo_data = ma.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    boolean hasConnData = siNetworkInfo_data != null && siNetworkInfo_data.isConnected();
    return hasConnWifi || hasConnData;
  }

  public interface DownloadListener {

    void onStart();

    void onProgress(long current, long total, boolean isDownloading);

    void onSuccess(File file);

    void onError(HttpException ex, String msg);
  }
}
