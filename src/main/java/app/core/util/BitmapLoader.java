/*
 * Downloads an image with HTTP GET and decodes it into a Bitmap, either blocking the caller or
 * handing the result to a MainThread.Callback on the main thread. Both paths run downloadBitmap on
 * MainThread's three-thread pool. A download or decode failure ends as a null Bitmap plus an info
 * log line.
 */
package app.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.thread.MainThread;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class BitmapLoader {

	/**
	 * 同步加载网络图片
	 * @param url
	 * @return 如果加载失败返回null
	 */
	public static Bitmap loadBitmap(final String url) {
		Future<Bitmap> future = MainThread.submitForResult(new Callable<Bitmap>() {
			@Override
			public Bitmap call() throws Exception {
				return downloadBitmap(url);
			}
		});
		try {
			// Blocks the calling thread until the pool task ends, so calling this on the main
			// thread stalls it for the whole download.
			return future.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.info("bitmap null");
		return null;
	}

	/**
	 * 异步加载网络图片
	 * @param url
	 * @param callback
	 */
	public static void loadBitmapAsync(final String url, final MainThread.Callback<Bitmap> callback) {
		MainThread.submitWithCallback(new Callable<Bitmap>() {
			@Override
			public Bitmap call() throws Exception {
				return downloadBitmap(url);
			}
		}, callback);
	}

	private static Bitmap downloadBitmap(final String url) {
		String result;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(6000);
			conn.setReadTimeout(6000);

			// decodeStream returns null for bytes that are not a decodable image; the Error branch
			// below also catches failures such as OutOfMemoryError raised while decoding.
			return BitmapFactory.decodeStream(conn.getInputStream());
		} catch (Exception e) {
			result = "bitmap null";
			e.printStackTrace();
		} catch (Error e) {
			result = "bitmap error";
			e.printStackTrace();
		}
		Logger.info(result);
		return null;
	}
}
