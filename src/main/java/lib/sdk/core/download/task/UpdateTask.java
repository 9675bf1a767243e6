/*
 * Adapts FileDownloader to a two-method callback. The constructor works out the save path, and
 * execute starts FileDownloader with this object as its listener. Only the success and error
 * events are passed on; start and progress are dropped.
 */
package lib.sdk.core.download.task;

import android.net.Uri;

import java.io.File;

import k.i0.c.h.download.FileDownloader;

import org.xutils.ex.HttpException;

/**
 * Downloads one apk into the download directory and tells the callback the local path, or the
 * failure message. Without a name the file takes the last segment of the url.
 */
public class UpdateTask implements FileDownloader.DownloadListener {

    public interface Callback {
        void downloadFailure(String strMsg);

        void downloadSucceed(String apkLocalPath);
    }

    private final Callback callback;
    private final String url;
    private final String savePath;

    public UpdateTask(Callback callback, String url, String name, String downloadPath) {
        this.callback = callback;
        this.url = url;
        // A url ending in /files/update.apk with no name given saves as update.apk inside
        // downloadPath.
        String fileName = name != null ? name : Uri.parse(String.valueOf(url)).getLastPathSegment();
        this.savePath = new File(downloadPath, String.valueOf(fileName)).getAbsolutePath();
    }

    /** Starts the download; the callback runs when it ends. */
    public void execute() {
        new FileDownloader(url, savePath, this).download();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long current, long total, boolean isDownloading) {
    }

    @Override
    public void onSuccess(File file) {
        if (callback != null) {
            // The downloader's file path comes first; if it passes no file, the path built in the
            // constructor is reported.
            callback.downloadSucceed(file != null ? file.getAbsolutePath() : savePath);
        }
    }

    @Override
    public void onError(HttpException ex, String msg) {
        if (callback != null) {
            // Only the message goes on; the HttpException itself is dropped.
            callback.downloadFailure(msg);
        }
    }
}
