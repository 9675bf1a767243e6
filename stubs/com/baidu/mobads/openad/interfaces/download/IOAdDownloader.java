// Stand-in for the Baidu Mobads SDK's downloader type (com.baidu.mobads.openad.interfaces.download.IOAdDownloader):
// a download whose observers read its state.
package com.baidu.mobads.openad.interfaces.download;

public interface IOAdDownloader {

    enum DownloadStatus {
        NONE, DOWNLOADING, COMPLETED, ERROR
    }

    DownloadStatus getState();
}
