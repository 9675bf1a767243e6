/*
 * Routes log calls either to a registered LogListener or, when logging is enabled, to a
 * timestamped file under external storage. Every level method checks the listener first and
 * returns after handing it the message, so a listener bypasses both the enabled flag and file
 * output. Without a listener, formatLog writes a file line only after init enabled logging and
 * setLogDir set a non-empty directory. Lines are appended on MainThread's pool. Only error also
 * prints to Android's log, under a tag made of the init tag and the caller's tag joined by an
 * underscore.
 */
package app.core.util;

import android.os.Environment;
import android.util.Log;

import app.core.thread.MainThread;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

	/**
	 * 是否开启日志
	 */
	private static boolean enabled = false;

	/**
	 * 日志文件存储位置
	 */
	private static String logDirName = "";

	/**
	 * Shared by createLogFile for file names and by formatLog for each line's timestamp.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS");

	/**
	 * Stays "empty" until init replaces it. It is sent to the listener by debugJson and
	 * info(String), and it starts error's Android log tag.
	 */
	private static String tag = "empty";

	private static LogListener listener;

	public static void debugJson(String TAG, Object jsonObj) {

		if (listener != null) {
			// The listener gets the init tag rather than the TAG argument, and the object's
			// toString rather than its Gson JSON.
			listener.i(tag, jsonObj.toString());
			return;
		}
		if (!enabled) {
			return;
		}
		try {
			// If Gson cannot serialize the object, the exception is printed and nothing is logged.
			Gson gson = new Gson();
			String json = gson.toJson(jsonObj);

			formatLog(TAG, json, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void debug(String TAG, String msg) {

		/**
		 * 如果有监听器，那就直接回调
		 */
		if (listener != null) {
			listener.d(TAG, msg);
			return;
		}
		if (!enabled) {
			return;
		}

		String tagTemp = tag + "_" + TAG;

		formatLog(TAG, msg, null);
	}

	public static void verbose(String TAG, String msg) {

		/**
		 * 如果有监听器，那就直接回调
		 */
		if (listener != null) {
			listener.v(TAG, msg);
			return;
		}
		if (!enabled) {
			return;
		}
		String tagTemp = tag + "_" + TAG;

		formatLog(TAG, msg, null);
	}

	public static void info(String TAG, String msg) {

		/**
		 * 如果有监听器，那就直接回调
		 */
		if (listener != null) {
			listener.i(TAG, msg);
			return;
		}
		if (!enabled) {
			return;
		}

		String tagTemp = tag + "_" + TAG;

		formatLog(TAG, msg, null);
	}

	public static void warn(String TAG, String msg) {

		/**
		 * 如果有监听器，那就直接回调
		 */
		if (listener != null) {
			listener.w(TAG, msg);
			return;
		}
		if (!enabled) {
			return;
		}

		String tagTemp = tag + "_" + TAG;

		formatLog(TAG, msg, null);
	}

	public static void error(String TAG, String msg) {

		/**
		 * 如果有监听器，那就直接回调
		 */
		if (listener != null) {
			listener.e(TAG, msg);
			return;
		}
		if (!enabled) {
			return;
		}

		String tagTemp = tag + "_" + TAG;

		// formatLog returns the message unchanged, so Log.e receives the plain text while the file
		// line also carries the timestamp and caller location.
		Log.e(tagTemp, formatLog(TAG, msg, null));
	}

	public static void info(String msg) {

		/**
		 * 如果有监听器，那就直接回调
		 */
		if (listener != null) {
			// Unlike info(TAG, msg), this hands the listener the init tag; without a listener it
			// falls through to info with an empty TAG.
			listener.i(tag, msg);
			return;
		}
		info("", msg);
	}

	public static void debug(String msg) {
		debug("", msg);
	}

	public static void log(String msg) {
		debug("", msg);
	}

	public static void error(String msg) {
		error("", msg);
	}

	public static void e(String msg) {
		error("", msg);
	}

	/**
	 * Logs the whole stack trace text as a single debug message.
	 */
	public static void d(Throwable t) {
		debug("", Log.getStackTraceString(t));
	}

	/** Short names of debug/info/warn/error/verbose, as the face SDK code calls them. */
	public static void d(String TAG, String msg) {
		debug(TAG, msg);
	}

	public static void i(String TAG, String msg) {
		info(TAG, msg);
	}

	public static void w(String TAG, String msg) {
		warn(TAG, msg);
	}

	public static void e(String TAG, String msg) {
		error(TAG, msg);
	}

	public static void v(String TAG, String msg) {
		verbose(TAG, msg);
	}

	public static void logError(Throwable t) {
		error("", Log.getStackTraceString(t));
	}

	/**
	 * A non-null listener takes every later log call; setting null returns to the enabled flag and
	 * file logging.
	 */
	public static void setListener(LogListener listener) {
		Logger.listener = listener;
	}

	/**
	 * Receives calls in place of file output, one method per level; debugJson and info(String)
	 * call i with the init tag.
	 */
	public static interface LogListener {

		public void i(String TAG, String msg);

		public void v(String TAG, String msg);

		public void d(String TAG, String msg);

		public void w(String TAG, String msg);

		public void e(String TAG, String msg);

	}

	/**
	 * 日志文件
	 */
	private static File logFile;

	/**
	 * 初始化
	 * @param enabled true表示开启日志，false表示关闭
	 * @param tag 日志的tag
	 */
	public static void init(boolean enabled, String tag) {
		// init alone writes no file; setLogDir must also be called with a non-empty directory
		// name.
		Logger.enabled = enabled;
		Logger.tag = tag;
	}

	/**
	 * 创建一个日志文件
	 * @param logDirName
	 * @return
	 */
	public static File createLogFile(String logDirName) {
		// Example: logDirName "net" gives the external storage root followed by AcmeLog/net; if
		// mkdirs fails this returns null, and later lines are dropped.
		File logDir = new File(Environment.getExternalStorageDirectory() + File.separator + "AcmeLog" + File.separator + logDirName);
		if (!logDir.exists()) {
			if (!logDir.mkdirs()) {
				return null;
			}
		}
		// The name comes from the current time down to the millisecond, so each setLogDir call
		// starts a new file rather than adding to an earlier one.
		String fileName = dateFormat.format(new Date()) + ".log";
		File logFile = new File(logDir.getPath() + File.separator + fileName);
		if (!logFile.exists()) {
			try {
				// A failure here is only printed; the File is still returned, and the append-mode
				// FileWriter later tries to create it again.
				logFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return logFile;
	}

	/**
	 * 设置日志文件存放路径
	 * @param logDirName
	 */
	public static void setLogDir(String logDirName) {
		Logger.logDirName = logDirName;
		// logDirName is stored even when createLogFile returns null; writeToFile then drops every
		// line because logFile is null.
		Logger.logFile = createLogFile(logDirName);
	}

	private static String formatLog (String tag, String iMessage, Throwable iThrowable) {
		// Returns before the stack walk, so disabled or directory-less logging captures no stack
		// trace.
		if (logDirName == null || "".equals(logDirName) || !enabled) {
			return iMessage;
		}
		StackTraceElement[] calls = new Throwable().fillInStackTrace().getStackTrace();
		// Index 0 is formatLog and index 1 the level method, so index 2 is its caller; calls that
		// go through a wrapper such as i(TAG, msg) or info(String) record the wrapper instead.
		StackTraceElement traceElement = calls[2];

		StringBuffer content = new StringBuffer();
		content.append(traceElement.getClassName()).append(".")
				.append(traceElement.getMethodName()).append("(")
				.append(traceElement.getFileName()).append(": ")
				.append(traceElement.getLineNumber()).append(")")
				.append(" : ").append(iMessage);

		StringBuffer logLine = new StringBuffer();
		// Resulting line: timestamp, eight spaces, tag, four spaces, then Class.method(File: line)
		// : message.
		logLine.append(dateFormat.format(new Date()))
				.append("    ")
				.append("    ")
				.append(tag).append("    ")
				.append(content);
		if (iThrowable != null) {
			logLine.append(System.getProperty("line.separator"));
			logLine.append(Log.getStackTraceString(iThrowable));
		}
		Logger.writeToFile(logLine.toString());
		return iMessage;
	}

	/**
	 * 向日志文件写入一行日志
	 * @param line
	 */
	private static void writeToFile(String line) {
		if (logFile == null) {
			return;
		}
		appendLine(logFile, line);
	}

	/**
	 * 向文件末尾添加一行
	 * @param file
	 * @param line
	 */
	public static void appendLine(final File file, final String line) {
		// Each line is a separate pool task that opens the file in append mode; with three pool
		// threads, lines can reach the file out of call order.
		MainThread.execute(new Runnable() {
			@Override
			public void run() {
				PrintWriter out = null;
				try {
					// FileWriter with append set to true writes at the end of the file and creates
					// the file if it is missing.
					out = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
					out.println(line);
					out.flush();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (null != out) {
						out.close();
					}
				}
			}
		});
	}
}
