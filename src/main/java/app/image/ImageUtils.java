/*
 * Downloads an image over HTTP into a Bitmap, and writes Bitmaps as JPEG files into the Camera
 * folder under DCIM on external storage. Each save method compresses at quality 60 and then
 * broadcasts a media-scanner intent for the new file so the system gallery can index it. The save
 * methods differ in how they name the file and how they report the outcome: saveBitmapToGallery
 * shows a toast, and the other two return the file path, with an empty string when nothing was
 * saved.
 */
package app.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.common.thread.ThreadUtils;
import app.device.ToastUtils;

public class ImageUtils {

    // 下载图片
    public static Bitmap downloadBitmap(String imgUrl) {
        // Declared outside the try so the finally block can close the streams.
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            URL url = new URL(imgUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only the read timeout is set, two seconds of waiting for data; no connect timeout is
            // set here.
            conn.setReadTimeout(2000);
            conn.connect();
            // Only status 200 is decoded; every other status code returns null.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                // Buffers the whole body in memory in 8192-byte chunks so decodeByteArray can
                // decode it at once; decodeByteArray returns null if the bytes are not a decodable
                // image.
                byte[] by = new byte[8192];
                int len = 0;
                while ((len = is.read(by)) != -1) {
                    baos.write(by, 0, len);
                }
                byte[] bytes = baos.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                return bitmap;
            } else {
                String msg = "网络连接失败----" + conn.getResponseCode();
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Streams are closed on every path, including the early returns; close failures are
            // only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 保存bitmap到本地
    public static void saveBitmapToGallery(Bitmap bmp) {
        // A null bitmap is ignored: no file is written and no toast is shown.
        if (bmp == null) {
            return;
        }
        //生成路径
        String root = String.valueOf(Environment.getExternalStorageDirectory());
        //图片存放目录
        String dirName = root + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        //生成文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        // The name is the current time in milliseconds, e.g. 12345.jpg when currentTimeMillis
        // returns 12345. The directory is not created here, so if it is absent, FileOutputStream
        // throws and the catch branch runs.
        File file = new File(dirName, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // success is false if compression fails, yet the scan broadcast below is still sent.
            boolean success = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri localUri = Uri.fromFile(file);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            ResourceUtils.getContext().sendBroadcast(localIntent); //发送广播，让系统的MediaScanner扫描该文件，这样我们才能在系统的图库中看到这张图片
            // The toast is posted through ThreadUtils.runOnUiThread, so this method can be called
            // off the main thread.
            if (success) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(ResourceUtils.getContext(), "图片已保存到手机相册");
                    }
                });
            }

        } catch (IOException e) {
            // Any IOException, including a missing directory, leads to the same toast about
            // missing permissions.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(ResourceUtils.getContext(), "缺少相关权限");
                }
            });
            e.printStackTrace();
        }
    }

    // 保存bitmap到本地
    public static String saveBitmapWithName(Bitmap bmp, String videoName) {
        String path = "";
        if (bmp == null) {
            return "";
        }
        //生成路径
        String root = String.valueOf(Environment.getExternalStorageDirectory());
        //图片存放目录
        String dirName = root + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        //生成文件名
        String fileName = (videoName.indexOf(".") < 0 ? videoName : videoName.substring(0, videoName.indexOf("."))) + "123.jpg";
        // The name is videoName up to its first dot plus a fixed suffix, e.g. clip.mp4 becomes
        // clip123.jpg, and a name with no dot is kept whole. A null videoName throws
        // NullPointerException.
        File destFile = new File(dirName, fileName);
        // If a file with this name already exists, it is not rewritten and its path is returned,
        // so repeated calls with the same name reuse one file.
        if (!destFile.exists()) {
            File file = new File(dirName, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                boolean success = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
                fos.close();
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                ResourceUtils.getContext().sendBroadcast(localIntent); //发送广播，让系统的MediaScanner扫描该文件，这样我们才能在系统的图库中看到这张图片
                if (success) {
                    // The path is set only when compression succeeded; otherwise the caller gets
                    // an empty string even though a file was opened.
                    path = file.getPath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            path = destFile.getPath();
        }

        return path;
    }

    // 保存bitmap到本地
    public static String saveBitmap(Bitmap bmp) {
        // path remains empty on a null bitmap or an IOException, and callers should treat an empty
        // string as failure.
        String path = "";
        if (bmp == null) {
            return "";
        }
        //生成路径
        String root = String.valueOf(Environment.getExternalStorageDirectory());
        //图片存放目录
        String dirName = root + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        //生成文件名
        String fileName = System.currentTimeMillis() + "123.jpg";
        // e.g. 12345123.jpg when currentTimeMillis returns 12345, so two calls within the same
        // millisecond target the same file.
        File file = new File(dirName, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean success = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri localUri = Uri.fromFile(file);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            ResourceUtils.getContext().sendBroadcast(localIntent); //发送广播，让系统的MediaScanner扫描该文件，这样我们才能在系统的图库中看到这张图片
            if (success) {
                path = file.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
}
