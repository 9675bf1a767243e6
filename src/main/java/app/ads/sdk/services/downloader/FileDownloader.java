/*
 * start marks the state DOWNLOADING and runs download on a new thread. That thread streams the
 * response body into a ".part" file and renames it to the final name. Any non-2xx answer, failed
 * rename or exception ends in ERROR. The state field is volatile, so getState on another thread
 * sees the latest value.
 */
package app.ads.sdk.services.downloader;

import android.content.Context;

import com.baidu.mobads.openad.interfaces.download.IOAdDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Observable;

/**
 * Downloads one url to downloadDir/fileName on a background thread. Observers are told on that
 * thread each time the state changes (DOWNLOADING, then COMPLETED or ERROR).
 */
public class FileDownloader extends Observable implements IOAdDownloader {

    private final URL url;
    private final String downloadDir;
    private final String fileName;
    private final boolean followRedirects;
    /**
     * NONE until start is called.
     */
    private volatile DownloadStatus state = DownloadStatus.NONE;

    public FileDownloader(Context context, URL url, String downloadDir, String fileName, boolean followRedirects) {
        this.url = url;
        this.downloadDir = downloadDir;
        this.fileName = fileName;
        this.followRedirects = followRedirects;
    }

    @Override
    public DownloadStatus getState() {
        return state;
    }

    /**
     * setChanged must come first, or Observable's notifyObservers sends nothing.
     */
    private void setState(DownloadStatus newState) {
        state = newState;
        setChanged();
        notifyObservers(newState);
    }

    public void start() {
        setState(DownloadStatus.DOWNLOADING);
        // start returns at once; observers learn the outcome from the later state changes on the
        // worker thread.
        new Thread(this::download, "FileDownloader").start();
    }

    private void download() {
        File target = new File(downloadDir, fileName);
        File part = new File(downloadDir, fileName + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            // When redirects are not followed, a 3xx answer fails the 2xx check below and ends in
            // ERROR.
            conn.setInstanceFollowRedirects(followRedirects);
            // A connect time-out of 15 s or a read time-out of 30 s throws and lands in the catch,
            // giving ERROR.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Integer division keeps the status class: 200 and 206 give 2 and pass, while 304
            // gives 3 and 404 gives 4 and fail.
            if (conn.getResponseCode() / 100 != 2) {
                setState(DownloadStatus.ERROR);
                return;
            }
            // try-with-resources closes both streams before the rename, even when reading fails.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            // The finished file appears under its name only when complete, so a reader never sees half of it.
            if (!part.renameTo(target)) {
                setState(DownloadStatus.ERROR);
                return;
            }
            setState(DownloadStatus.COMPLETED);
        } catch (Exception e) {
            // Removes any partial file so the next attempt starts from nothing; the target file is
            // not touched on this path.
            part.delete();
            setState(DownloadStatus.ERROR);
        } finally {
            if (conn != null) {
                // Releases the connection on every path, including the early returns.
                conn.disconnect();
            }
        }
    }
}
