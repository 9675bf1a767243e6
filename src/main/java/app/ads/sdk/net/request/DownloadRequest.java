package app.ads.sdk.net.request;

/**
 * A file download request as app.download.api.DownloadManager hands it out; nothing reads it yet.
 */
public class DownloadRequest {
}
