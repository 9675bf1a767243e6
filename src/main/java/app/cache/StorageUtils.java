/*
 * Static file helpers that copy files, resolve storage directories, read and write properties
 * files, and write streams or bytes to disk. Directory getters build root + subdir + separator,
 * where root is external storage when it is mounted and the app cache directory otherwise, and
 * they create the directory on the way. Property helpers create a missing file before loading it,
 * so reading from a new path finds no entries. Most methods catch errors, log them through Logger
 * and report failure as false or null.
 */
package app.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import app.image.IoUtils;
import app.core.util.Logger;
import app.image.ResourceUtils;

public class StorageUtils {

	private static StorageUtils instance;
	public static final String downloadDirName = "download";
	public static final String cacheDirName = "cache";
	public static final String iconDirName = "icon";
	
	/**
	 * Starts chmod as a separate process and returns without waiting for it or checking its exit
	 * code.
	 */
	public static void changeMode(String path, String mode) {
		try {
			String[] command = {"chmod", mode, path};
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (Exception e) {
			Logger.logError(e);
		}
	}
	
	/**
	 * Copies in 1024-byte chunks and overwrites any existing destination. It returns false if the
	 * source is missing or any step throws; the result of the delete is ignored, so true can come
	 * back with the source still present.
	 */
	public static boolean copyFile(String srcFilePath, String desFilePath, boolean deleteSrc) {
		File srcFile = new File(srcFilePath);
		if (!srcFile.exists()) {
			return false;
		}
		File desFile = new File(desFilePath);
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(desFile);
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				out.flush();
			}
		} catch (Exception e) {
			Logger.logError(e);
			return false;
		} finally {
			IoUtils.close(in);
			IoUtils.close(out);
		}

		// 两个流都关闭之后再删除源文件
		if (deleteSrc) {
			srcFile.delete();
		}

		return true;
	}

	/**
	 * Same copy as copyFile, but the source must be a regular file, and a directory gives false.
	 */
	public static boolean copyFileByFile(File srcFile,  File desFile, boolean deleteSrc) {
		if (!srcFile.exists() || !srcFile.isFile()) {
			return false;
		}

		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			fileInputStream = new FileInputStream(srcFile);
			fileOutputStream = new FileOutputStream(desFile);
			byte[] buffer = new byte[1024];
			int length = 0;
			// The loop stops once read returns 0 or -1.
			while (0 < (length = fileInputStream.read(buffer))) {
				fileOutputStream.write(buffer, 0, length);
				fileOutputStream.flush();
			}
			
			if (deleteSrc) {
				srcFile.delete();
			}
			
			return true;
		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			IoUtils.close(fileInputStream);
			IoUtils.close(fileOutputStream);
		}
		
		return false;
	}
	
	public static boolean copyFileByPath(String srcFilePath,  String desFilePath, boolean deleteSrc) {
		File srcFile = new File(srcFilePath);
		File desFile = new File(desFilePath);
		return copyFileByFile(srcFile, desFile, deleteSrc);
	}
	
	/**
	 * If the path exists as a regular file, mkdirs fails and false comes back.
	 */
	public static boolean ensureDirectory(String dirPath) {
		File dir = new File(dirPath);
		if (dir.exists() && dir.isDirectory()) {
			return true;
		} else {
			return dir.mkdirs();
		}
	}

	/**
	 * 缓存目录
	 */
	public static String getCacheDirPath() {
		return getStorageSubDir(cacheDirName);
	}
	
	/**
	 * The trailing "/" lets getStorageSubDir append a subdirectory name directly.
	 */
	public static String getAppCacheDirPath() {
		File appCacheDir = ResourceUtils.getApplication().getCacheDir();
		if (appCacheDir == null) {
			return null;
		}
		
		return appCacheDir.getAbsolutePath() + "/";
	}
	
	/**
	 * For "cache" with storage mounted and root "/sdcard/", this returns "/sdcard/cache/" after
	 * creating it. It returns null if the directory cannot be created.
	 */
	public static String getStorageSubDir(String subDirPath) {
		StringBuilder dirPath = new StringBuilder();
		if (isExternalStorageMounted()) {
			dirPath.append(getExternalRootPath());
		} else {
			dirPath.append(getAppCacheDirPath());
		}
		dirPath.append(subDirPath).append(File.separator);
		if (ensureDirectory(dirPath.toString())) {
			return dirPath.toString();
		}
		
		return null;
	}
	
	/**
	 * 下载目录
	 */
	public static String getDownloadDirPath() {
		return getStorageSubDir(downloadDirName);
	}
	
	public static String getExternalRootPath() {
		StringBuilder dirPath = new StringBuilder();
		dirPath.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator);
		return dirPath.toString();
	}
	
	/**
	 * 存储图标的目录
	 */
	public static String getIconDirPath() {
		return getStorageSubDir(iconDirName);
	}
	
	/**
	 * Checks the field again inside the class lock so that a thread which waited for the lock does
	 * not create a second instance.
	 */
	public static StorageUtils getInstance() {
		if (instance == null) {
			synchronized(StorageUtils.class) {
				if (instance == null) {
					instance = new StorageUtils();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Uris with no scheme or with the file scheme give their path. Content Uris are queried for
	 * the MediaStore DATA column of the first row. Other schemes, an empty cursor or a missing
	 * column give null.
	 */
	public static String getPathFromUri(final Context context, final Uri uri) {
		if (uri == null) {
			return null;
		}
		
		String path = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{ MediaStore.Images.Media.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
		
		return path;
	}
	
	public static boolean isExternalStorageMounted() {
		String storageStatus = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(storageStatus)) {
			return true;	
		}
		
		return false;
	}
	
	/**
	 * False for an empty path, for a file that does not exist, or for one that cannot be written.
	 */
	public static boolean canWriteFile(String filePath) {
		try {
			if (TextUtils.isEmpty(filePath)) {
				return false;
			}
			
			File file = new File(filePath);
			return file.exists() && file.canWrite();
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		return false;
	}
	
	/**
	 * Returns every entry as a new HashMap, which is empty for a newly created file, and null for
	 * an empty path or any error.
	 */
	public static Map<String, String> loadProperties(String propertyFilePath, String defaultValue) {
		if(TextUtils.isEmpty(propertyFilePath)) {
			return null;
		}
		
		File propertyFile = new File(propertyFilePath);
		Map<String, String> properties = null;
		FileInputStream in = null;
		try {
			if (!propertyFile.exists() || !propertyFile.isFile()) {
				propertyFile.createNewFile();
			}
			in = new FileInputStream(propertyFile);
			Properties props = new Properties();
			props.load(in);
			properties = new HashMap<String, String>((Map)props);
		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			IoUtils.close(in);
		}
		return properties;
	}
	
	/**
	 * Returns defaultValue when the key is absent. It returns null for an empty key or path, or
	 * when an IOException occurs.
	 */
	public static String readProperty(String propertyFilePath, String property, String defaultValue) {
		if(TextUtils.isEmpty(property) || TextUtils.isEmpty(propertyFilePath)) {
			return null;
		}
		
		File propertyFile = new File(propertyFilePath);
		String value = null;
		FileInputStream in = null;
		try {
			if (!propertyFile.exists() || !propertyFile.isFile()) {
				propertyFile.createNewFile();
			}
			in = new FileInputStream(propertyFile);
			Properties props = new Properties();
			props.load(in);
			value = props.getProperty(property, defaultValue);
		} catch (IOException ex) {
			Logger.logError(ex);
		} finally {
			IoUtils.close(in);
		}
		return value;
	}
	
	//如果文件已存在就不写入
	public static boolean writeStream(InputStream in, String filePath, boolean delOld) {
		boolean success = false;
		File file = new File(filePath);
		
		FileOutputStream out = null;
		try {
			if (delOld && file.exists()) {
				file.delete();
			}
			
			// With delOld false, an existing file is kept and false is returned. The input stream
			// is still closed in the finally block, so the caller cannot reuse it either way.
			if (!file.exists() && in != null) {
				File parent = new File(file.getParent());
				parent.mkdirs();

				int len = -1;
				byte[] buffer = new byte[1024];
				out = new FileOutputStream(file);
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				
				success = true;
			}
		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			IoUtils.close(out);
            IoUtils.close(in);
		}
		return success;
	}

	/**
	 * Encodes with the platform default charset.
	 */
	public static boolean writeString(String string, String desFile, boolean appendIfExist) {
		byte[] strBytes = string.getBytes();
		return writeBytes(strBytes, desFile, appendIfExist);
	}
	
	/**
	 * With appendIfExist the bytes go after the current end, e.g. a 10-byte file receives them at
	 * offset 10. Otherwise the file is recreated empty, so the seek lands at 0.
	 */
	public static boolean writeBytes(byte[] bytes, String desFile, boolean appendIfExist) {
		File file = new File(desFile);
		RandomAccessFile fileOut = null;
		boolean success = false;
		try {
			if (file.exists()) {
				if (!appendIfExist) {
					file.delete();
					file.createNewFile();
				}
			} else {
				file.createNewFile();
			}
			if(!file.canWrite()){
				return success;
			}
			fileOut = new RandomAccessFile(file, "rw");

			fileOut.seek(fileOut.length());
			fileOut.write(bytes);
			success = true;
		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			IoUtils.close(fileOut);
		}
		
		return success;
	}
	
	/**
	 * With keepOld the existing entries are loaded first, and the given ones override duplicate
	 * keys. Without it, the file ends up holding only the given map. A null or empty map, or an
	 * empty path, does nothing.
	 */
	public static void saveProperties(String propertyFilePath, Map<String, String> properties, boolean keepOld, String comment) {
		if (null == properties || properties.size() == 0 || TextUtils.isEmpty(propertyFilePath)) {
			return;
		}
		File propertyFile = new File(propertyFilePath);
		FileOutputStream out = null;
		FileInputStream in = null;
		try {
			if (!propertyFile.exists() || !propertyFile.isFile()) {
				propertyFile.createNewFile();
			}
			Properties props = new Properties();
			if (keepOld) {
				in = new FileInputStream(propertyFile);
				props.load(in);
			}
			props.putAll(properties);
			out = new FileOutputStream(propertyFile);
			props.store(out, comment);
		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			IoUtils.close(in);
            IoUtils.close(out);
		}
	}
	
	/**
	 * Always merges into the existing entries. A null value makes setProperty throw, which is
	 * logged, and the file is left untouched because the output has not been opened yet.
	 */
	public static void saveProperty(String propertyFilePath, String property, String value, String comment) {
		if(TextUtils.isEmpty(property) || TextUtils.isEmpty(propertyFilePath)) {
			return;
		}
		File propertyFile = new File(propertyFilePath);
		FileOutputStream out = null;
		FileInputStream in = null;
		try {
			if (!propertyFile.exists() || !propertyFile.isFile()) {
				propertyFile.createNewFile();
			}
			in = new FileInputStream(propertyFile);
			Properties props = new Properties();
			props.load(in);
			props.setProperty(property, value);
			// The output is opened only after loading, because FileOutputStream truncates the
			// file; opening it earlier would lose the old entries.
			out = new FileOutputStream(propertyFile);
			props.store(out, comment);
		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			IoUtils.close(in);
            IoUtils.close(out);
		}
	}
}
