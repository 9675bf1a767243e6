/*
 * Contract for a download service: it reports whether a URL is in progress, looks up or creates
 * downloaders for a target URL and file, builds plain download requests, applies one speed limit,
 * and cancels or lists every downloader it tracks.
 */
package app.download.api;

import com.baidu.mobads.openad.interfaces.download.IOAdDownloader;

import app.ads.sdk.net.request.DownloadRequest;

import java.net.URL;
import java.util.ArrayList;

public interface DownloadManager {

    public Boolean isDownloading(String url);

    public IOAdDownloader findDownloader(String tarUrl);

    public DownloadRequest createRequest(URL url, String downloadDir, String filename);

    public IOAdDownloader createDownloader(URL url, String downloadDir, String filename, int connections, String sessionId,
                                           String knativeCallUrl);

    public IOAdDownloader createDownloaderSimple(URL url, String downloadDir, String filename, boolean isFollowRedirects);

    public void setSpeedLimit(long limit);

    public void cancelAll();

    public ArrayList<IOAdDownloader> getAllDownloaders();
}
