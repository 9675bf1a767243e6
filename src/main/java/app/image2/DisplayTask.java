/*
 * Runnable posted to the main thread that puts a downloaded bitmap into the image view held by its
 * observer.
 */
package app.image2;

import android.graphics.Bitmap;

public class DisplayTask implements Runnable {

    public final Bitmap bitmap;
    public final LoadObserver observer;

    public DisplayTask(LoadObserver observer, Bitmap bitmap) {
        this.observer = observer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        observer.view.setImageBitmap(bitmap);
    }
}
