/*
 * Loads images into ImageViews through three tiers: an in-memory LRU cache, a temp file on disk
 * decoded to the view's size, and a network download whose completion a LoadObserver handles. One
 * instance from getInstance owns the cache. display must run on the main thread, while the
 * download callback decodes and then hands the bitmap back through the shared main-thread Handler
 * as a DisplayTask. Downloads are named from the same storage path and URL-derived file name plus
 * .temp that getTempFilePath concatenates. prefetch warms the cache from disk without a view, and
 * load passes raw download updates to any Observer.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.icons.AppEnv;
import app.ads.sdk.services.downloader.FileDownloader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observer;

/**
 * 不支持
 * <p>
 * 1.多线程加载同一个文件到imageview
 * 2.多次重复请求一个文件
 */
public class ImageLoader {

    /**
     * Main-looper handler shared with LoadObserver, so bitmaps decoded in download callbacks are
     * applied to views on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by getInstance; every caller shares this one cache.
     */
    private static ImageLoader instance = null;
    private LruCache<String, Bitmap> memoryCache;

    private ImageLoader() {
        // The cast binds before the division, so this is one thirty-second of the max heap in
        // bytes, the unit BitmapCache measures in; a 268435456-byte heap gives an 8388608-byte
        // cache.
        int maxSize = (int) Runtime.getRuntime().maxMemory() / 32; // 缓存区
        memoryCache = new BitmapCache(this, maxSize);
    }

    /**
     * Returns the larger rounded ratio of image size to target size, or 1 when the image fits both
     * ways. Example: a 2000x1000 image for a 500x400 view gives a width ratio of 4 and a height
     * ratio of round(2.5)=3, so 4 is chosen and the decode is about 500x250.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, ImageView imageView) {
        ImageSize targetSize = computeTargetSize(imageView);
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Sampling happens only when a dimension exceeds the target; rounding can still give 1
        // when the excess is under half the target.
        if (height > targetSize.height || width > targetSize.width) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) targetSize.height);
            final int widthRatio = Math.round((float) width / (float) targetSize.width);

            // Choose the largest ratio as inSampleSize value, so that
            // both dimensions of the decoded image fit within the
            // requested height and width.
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Static entry that lets LoadObserver reach the private two-pass decoder.
     */
    public static Bitmap loadBitmap(ImageLoader env, String localPath, ImageView imageView, boolean displayInImageView) {
        return env.decodeBitmapFile(localPath, imageView, displayInImageView);
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight
     * without allocating pixels; the second decodes at the sample size derived from them. If the
     * file is missing or undecodable the result is null, and with displayInImageView true that
     * null is still set on the view.
     */
    private Bitmap decodeBitmapFile(String localPath, ImageView imageView, boolean displayInImageView) {
        Bitmap bitmap;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);

        // 根据imageView实际大小压缩图片，提高显示效率
        computeTargetSize(imageView);
        options.inSampleSize = calculateInSampleSize(options, imageView);
        // Must be cleared, or the second decode would again return bounds only and no pixels.
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(localPath, options);
        if (displayInImageView) {
            imageView.setImageBitmap(bitmap);
        }
        return bitmap;
    }

    /**
     * Resolves each dimension through a fallback chain: measured size, then a positive
     * layout-param size, then the max size, then the screen size. Before layout getWidth is 0, and
     * MATCH_PARENT or WRAP_CONTENT are negative, so a fixed 120px layout width would be used
     * instead.
     */
    private static ImageSize computeTargetSize(ImageView imageView) {
        ImageSize targetSize = new ImageSize();
        DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int widthInPixels = imageView.getWidth();
        if (widthInPixels <= 0) widthInPixels = layoutParams.width; //WRAP_CONTENT or MATCH_PARENT or fixed dp
        if (widthInPixels <= 0) widthInPixels = imageView.getMaxWidth(); //check maxWidth parameter
        if (widthInPixels <= 0) widthInPixels = dm.widthPixels;

        int heightInPixels = imageView.getHeight();
        if (heightInPixels <= 0) heightInPixels = layoutParams.height; //WRAP_CONTENT or MATCH_PARENT or fixed dp
        if (heightInPixels <= 0) heightInPixels = imageView.getMaxHeight(); //check maxHeight parameter
        if (heightInPixels <= 0) heightInPixels = dm.heightPixels;
        targetSize.width = widthInPixels;
        targetSize.height = heightInPixels;
        return targetSize;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static void cacheBitmap(ImageLoader env, String url, Bitmap bitmap) {
        env.putCache(url, bitmap);
    }

    /**
     * Adds only when no entry exists, so a bitmap already cached for a URL is never replaced; a
     * null bitmap is never stored.
     */
    private void putCache(String cacheKey, Bitmap bitmap) {
        if (memoryCache.get(cacheKey) == null && cacheKey != null && bitmap != null)
            memoryCache.put(cacheKey, bitmap);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Built from the same storage path and URL-derived name that downloadBitmap passes to
     * FileDownloader, so display and LoadObserver look for the file the download writes.
     */
    public static String getTempFilePath(String url) {
        return AppEnv.getInstance().getStorageHelper().getStoragePath(AppEnv.getInstance().getContext())
                + AppEnv.getInstance().getUrlHelper().toFileName(url) + ".temp";
    }

    /**
     * A malformed URL is swallowed here, so no download starts and the observer is never notified.
     */
    private void downloadBitmap(String url, Observer observer) {
        Context ctx = AppEnv.getInstance().getContext();
        try {
            FileDownloader downloader = new FileDownloader(
                    ctx,
                    new URL(url),
                    getDownloadDir(url),
                    getFileName(url) + ".temp",
                    true
            );
            downloader.addObserver(observer);
            downloader.start();
        } catch (MalformedURLException e) {

        }
    }

    /**
     * Full-resolution decode with no sampling, used by prefetch, which has no view to size
     * against.
     */
    private Bitmap decodeFile(String location) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(location, options);
    }

    /**
     * The URL is ignored; every download goes to the one storage directory.
     */
    private static String getDownloadDir(String ignored) {
        return AppEnv.getInstance().getStorageHelper().getStoragePath(AppEnv.getInstance().getContext());
    }

    private static String getFileName(String url) {
        return AppEnv.getInstance().getUrlHelper().toFileName(url);
    }

    /**
     * Must run on the main thread because the first two tiers touch the view directly. It tries
     * the cache, then the temp file decoded to the view's size (caching it on success), then
     * starts a download whose LoadObserver fills the view later. A null view or URL does nothing.
     */
    public void display(ImageView imageView, String url) {

        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalThreadStateException("please invoke in main thread!");

        if (imageView != null && url != null) {
            Bitmap bitmap;
            if ((bitmap = memoryCache.get(url)) != null) {
                imageView.setImageBitmap(bitmap);
            } else if (null != (bitmap = decodeBitmapFile(getTempFilePath(url), imageView, true))) {
                putCache(url, bitmap);
            } else {
                downloadBitmap(url, new LoadObserver(this, url, imageView));
            }
        }
    }

    /**
     * Starts a download whose state updates go straight to the caller's observer; no caching or
     * display happens here, and any Throwable raised while starting is swallowed.
     */
    public void load(String url, Observer observer) {
        if (url != null && observer != null) {
            try {
                downloadBitmap(url, observer);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns true only when the URL is non-empty, not cached and has no decodable temp file,
     * meaning a download is still needed; it never starts one itself. An empty URL, a cached
     * bitmap, or a temp file just loaded into the cache all return false.
     */
    public boolean prefetch(String url) {
        Bitmap bitmap;
        if (!TextUtils.isEmpty(url) && (bitmap = memoryCache.get(url)) == null) {
            if ((bitmap = decodeFile(getTempFilePath(url))) == null) {
                // 没有 url temp
                return true;
            } else {
                putCache(url, bitmap);
            }
        }
        return false;
    }

    /**
     * Target size for decoding an image into an ImageView
     */
    public static class ImageSize {
        public int width;
        public int height;

        private ImageSize() {
        }
    }
}
