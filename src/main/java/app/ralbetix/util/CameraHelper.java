/*
 * Keeps one lazily created instance that reads the display size once, on the first getInstance
 * call. All card frame boxes come from cardRect, so ID and bank cards get the same box. The two
 * Rect(Point) methods use the size passed in, while the ScreenRect methods use the stored screen
 * size and then divide by the given screen-to-preview scales. The preview size is read from the
 * OCR SDK on every call.
 */
package app.ralbetix.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.webank.mbank.ocr.WbCloudOcrSDK;

/**
 * Screen and preview sizes, and the card frame boxes of the capture screen.
 * The frame is centred, 85% of the screen width, with the card's aspect ratio
 * (ID card 85.6 x 54 mm; bank cards the same size).
 */
public class CameraHelper {
    /**
     * Height over width of the card, about 0.631; the frame height is the frame width times this.
     */
    private static final float CARD_RATIO = 54f / 85.6f;
    private static CameraHelper instance;

    private final Point screenSize;

    private CameraHelper(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taken once when the instance is made, so a later rotation or size change is not seen by
        // the methods that use screenSize.
        screenSize = new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * synchronized makes only one instance; the application context is passed so no screen is
     * held, and the context is used only to read the metrics.
     */
    public static synchronized CameraHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CameraHelper(context.getApplicationContext());
        }
        return instance;
    }

    public Point getScreenSize() {
        return screenSize;
    }

    /** Preview size as the camera delivers it (landscape). */
    public Point getPreviewSize() {
        WbCloudOcrSDK sdk = WbCloudOcrSDK.getInstance();
        return new Point(sdk.getPreviewWidth(), sdk.getPreviewHeight());
    }

    /**
     * Uses the size passed in, not the stored screenSize.
     */
    public Rect getIdCardRect(Point screen) {
        return cardRect(screen.x, screen.y);
    }

    public Rect getBankCardRect(Point screen) {
        return cardRect(screen.x, screen.y);
    }

    /** The frame box in preview coordinates, given screen-to-preview scales. */
    public Rect getIdCardScreenRect(float scaleX, float scaleY) {
        return toPreview(cardRect(screenSize.x, screenSize.y), scaleX, scaleY);
    }

    public Rect getBankCardScreenRect(float scaleX, float scaleY) {
        return toPreview(cardRect(screenSize.x, screenSize.y), scaleX, scaleY);
    }

    /** A screen rectangle in preview coordinates, given screen-to-preview scales. */
    public Rect scaleRect(Rect rect, float scaleX, float scaleY) {
        return toPreview(rect, scaleX, scaleY);
    }

    private static Rect cardRect(int width, int height) {
        // For a 1080 x 1920 screen: w = 918, h = round(918 x 0.6308) = 579, left = 81, top = (1920
        // - 579) / 2 = 670 with integer division, giving Rect(81, 670, 999, 1249).
        int w = Math.round(width * 0.85f);
        int h = Math.round(w * CARD_RATIO);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private static Rect toPreview(Rect r, float scaleX, float scaleY) {
        // Each edge is divided by its scale and rounded; with scaleX 1.5, left 81 becomes 54 and
        // right 999 becomes 666.
        return new Rect(Math.round(r.left / scaleX), Math.round(r.top / scaleY),
                Math.round(r.right / scaleX), Math.round(r.bottom / scaleY));
    }
}
