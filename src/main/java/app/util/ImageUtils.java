/*
 * Converts images between forms. Base64 text becomes a bitmap, and text becomes a QR code bitmap
 * through ZXing, optionally trimmed to the code's bounding box. QR bitmaps are decoded back to
 * text, and views or bitmaps are written as files under the external storage camera folder. The
 * save methods share the static lastSavedPath: each sets it to the new file path before writing
 * and resets it to an empty string on failure. saveBitmapToAlbum then turns that value into a
 * localised success or failure message, and saveViewToAlbum feeds captureView into it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zallenex.zallenex.R;

import app.device.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class ImageUtils {
    /**
     * Shared by the three save methods. It holds a file path, an empty string after a failed save,
     * or, after saveViewToAlbum, the message text that method returned.
     */
    private static String lastSavedPath;

    /**
     * base64转为Bitmap
     */
    public static Bitmap decodeBase64Bitmap(Activity context, String avatar) {
        // Null or empty input gives the bundled placeholder image instead of null.
        if (TextUtils.isEmpty(avatar)) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_placeholder_1);
        }
        // Base64.decode throws IllegalArgumentException for malformed text, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] data = Base64.decode(avatar, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap;
    }

    /**
     * 二维码生成
     */
    public static Bitmap createQrCodeBitmap(String url, int w, int h) {
        // Null or empty content returns null before ZXing is called.
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, w, h, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (matrix == null) {
            return null;
        }
        // One int per pixel in row-major order, so pixel (x, y) sits at y * w + x. With w = 200,
        // the point (3, 2) is index 403.
        int[] mPixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black and all other pixels opaque white.
                    mPixels[y * w + x] = 0xff000000;
                } else {
                    mPixels[y * w + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride w matches the row-major layout of mPixels.
        bitmap.setPixels(mPixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 二维码解析
     */
    public static String decodeQrCode(Bitmap bitmap) {
        // The ARGB pixels are copied out once so ZXing can compute luminance from them.
        int[] mPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(mPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), mPixels);
        // HybridBinarizer thresholds by local blocks, which copes with uneven lighting better than
        // one global threshold.
        BinaryBitmap rotation = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new MultiFormatReader();
        String result = null;
        try {
            // Any failure, including no code being found, is swallowed, and the method returns
            // null.
            result = reader.decode(rotation).getText();
        } catch (Exception e) {
        }
        return result;
    }

    private static BitMatrix trimWhiteBorder(BitMatrix matrix) {
        // getEnclosingRectangle returns {left, top, width, height} of the set modules.
        int[] rec = matrix.getEnclosingRectangle();
        // One is added to each size. For example, a rectangle {10, 10, 180, 180} gives a 181 by
        // 181 matrix copied from (10, 10) onward.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each copied module is shifted so the code's top-left corner lands at (0, 0).
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    public static Bitmap createQrCodeBitmapTrimmed(String content, int widthPix, int heightPix, boolean needDeleteWhiteBorder) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still be read with roughly 30% of it damaged, at the cost of
            // denser modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 二维码的复杂度  纠错等级
            hints.put(EncodeHintType.MARGIN, 1); // 边框距

            BitMatrix bitMatrix = null;
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            if (needDeleteWhiteBorder) {
                bitMatrix = trimWhiteBorder(bitMatrix);
            }

            // The size is read again because trimming changes it, so the returned bitmap can be
            // smaller than the requested widthPix by heightPix.
            widthPix = bitMatrix.getWidth();
            heightPix = bitMatrix.getHeight();
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;

        } catch (Exception e) {
            // Any failure returns null, including ZXing rejecting empty content.
            return null;
        }
    }

    /**
     * 把图片保存至手机相册
     */
    public static String saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            // With no bitmap nothing is written, and the old lastSavedPath is returned unchanged.
            // That may be null, a path, an empty string or an earlier message.
            return lastSavedPath;
        }
        try {
            String fileSavePath = getExternalStoragePath() + "/DCIM/Camera/";
            showMessage(context, context.getString(R.string.f_generating_images_));
            File file = new File(fileSavePath);
            // The file name is the current time in whole seconds plus ".jpg". Two saves in the
            // same second target the same file, and the second overwrites the first.
            lastSavedPath = String.format("%1$s%2$s%3$s", fileSavePath, System.currentTimeMillis() / 1000, ".jpg");
            File avatarFile = new File(lastSavedPath);
            if (!file.exists()) {
                // mkdirs creates the camera folder together with any missing parent folders.
                file.mkdirs();
            }
            if (!avatarFile.exists()) {
                avatarFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(avatarFile);
            // The file is written as PNG at quality 100. PNG is lossless, so the quality value has
            // no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(avatarFile);
            // The media scanner broadcast makes gallery apps pick up the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            // The empty string marks failure for the check below.
            lastSavedPath = "";
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(lastSavedPath)) {
            return context.getString(R.string.s_image_save_failed);
        }
        // On success the saved path is formatted into the localised message template.
        return String.format(context.getString(R.string.s_save_pictures), lastSavedPath);
    }

    /**
     * Runs the same steps as saveBitmapToAlbum without the progress toast or result message. The
     * only record of the outcome is lastSavedPath.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            String fileSavePath = getExternalStoragePath() + "/DCIM/Camera/";
            File file = new File(fileSavePath);
            lastSavedPath = String.format("%1$s%2$s%3$s", fileSavePath, System.currentTimeMillis() / 1000, ".jpg");
            File avatarFile = new File(lastSavedPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!avatarFile.exists()) {
                avatarFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(avatarFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(avatarFile);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            lastSavedPath = "";
            e.printStackTrace();
        }
    }

    public static String getExternalStoragePath() {

        // Returns the root of primary external storage when it is mounted.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        File file = null;
        if (sdCardExist) {
            file = Environment.getExternalStorageDirectory();
        }
        return file.getPath();

    }
    //截取屏幕生成图片
    public static Bitmap captureView(View view) {
        // The view must already be laid out, because createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view and its children are drawn into the bitmap as they currently appear.
        view.draw(new Canvas(screenshot));
        return screenshot;
    }

    public static String saveViewToAlbum(Context context, View view) {
        // This toast appears before saveBitmapToAlbum shows its own generating toast, so two
        // messages appear in turn.
        showMessage(context, context.getString(R.string.f_generating_images));
        lastSavedPath = "";
        // This stores the returned message, not a file path, so a later saveBitmapToAlbum(null)
        // returns that message.
        lastSavedPath = saveBitmapToAlbum(context, captureView(view));
        return lastSavedPath;
    }

    public static void showMessage(Context context, String message) {
        ToastUtils.show(context, message);
    }


}
