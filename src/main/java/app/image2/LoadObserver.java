/*
 * Download observer used by ImageLoader.display: once the downloader reports completion, it
 * decodes the temp file sized for the target view, posts the bitmap to the main thread for display
 * and caches it.
 */
package app.image2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baidu.mobads.openad.interfaces.download.IOAdDownloader;

import java.util.Observable;
import java.util.Observer;

public class LoadObserver implements Observer {

    public final String url;
    public final ImageLoader loader;
    public final ImageView view;

    public LoadObserver(ImageLoader env, String url, ImageView view) {
        loader = env;
        this.url = url;
        this.view = view;
    }

    @Override
    public void update(Observable observable, Object msg) {
        // No other state leads to any action here; the cast assumes the observable is an
        // IOAdDownloader.
        if (((IOAdDownloader) observable).getState() == IOAdDownloader.DownloadStatus.COMPLETED) {
            Bitmap bitmap = ImageLoader.loadBitmap(loader, ImageLoader.getTempFilePath(url), view, false);
            if (bitmap != null) {
                ImageLoader.getMainHandler()
                        .post(new DisplayTask(this, bitmap));
                ImageLoader.cacheBitmap(loader, url, bitmap);
            }
        }
    }
}
