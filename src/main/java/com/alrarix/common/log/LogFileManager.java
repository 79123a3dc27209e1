/*
 * Appends log lines to text files in a log directory under the app cache directory, and zips that
 * directory with zipPassword for upload. One static PrintWriter stays open across writeLog calls
 * while entryCount counts lines written through it; past 1024 the writer is closed and the next
 * line starts a new file. zipLogs returns false while that writer is open, and deletes the log
 * files after a successful zip.
 */
package com.alrarix.common.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.frame.ResourceUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

class LogFileManager {

	private static long userId;
	private static long sessionId;
	private static String logDir = "/sfht/log/";
	private static String zipDir = "/sfht/zip/";
	private static String fileSuffix = ".txt";
	private static String zipPassword = "ZIP_PASSWORD";
	private static String encoding = "UTF-8";
	private static int entryCount = 0;
	private static PrintWriter writer = null;
	private static String logRoot;

	static {
		try {
			// If the context lookup fails, logRoot stays null, newLogFilePath then returns an
			// empty path, and writeLog drops every entry.
			logRoot = ResourceUtil.getContext().getCacheDir() + logDir;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setUserId(long userId_) {
		userId = userId_;
	}

	public static void setSessionId(long sessionId_) {
		sessionId = sessionId_;
	}

	public static void setEncoding(String encoding_) {
		encoding = encoding_;
	}

	public static String getZipDirectory() {
		return ResourceUtil.getContext().getCacheDir() + zipDir;
	}

	/**
	 * Once a writer exists, filename is ignored and the line goes to the file that writer was
	 * opened on; opening uses append mode, so an existing file keeps its content.
	 */
	private static void appendLine(String filename, String line) {
		if(line == null) {
			return;
		}
		try {
			if (writer == null) {
				FileOutputStream out = new FileOutputStream(filename, true);
				OutputStreamWriter osw = new OutputStreamWriter(out, encoding);
				BufferedWriter bw = new BufferedWriter(osw);
				writer = new PrintWriter(bw);
			}
			writer.println(line);
			writer.flush();
			entryCount++;
		} catch (Throwable e) {
			e.printStackTrace();
			// Dropping the writer after any failure makes the next writeLog choose a fresh file
			// path.
			closeWriter();
		}
	}


	public static void closeWriter() {
		try {
			synchronized (writer) {
				if (writer != null) {
					entryCount = 0;
					writer.close();
					writer = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String currentFile;

	public static synchronized void writeLog(String entry) {
		try {
			// A new path is chosen only when no writer is open; otherwise lines keep going to the
			// open file.
			if(writer == null) {
				currentFile = newLogFilePath();
			}

			if(TextUtils.isEmpty(currentFile)) {
				return;
			}

			appendLine(currentFile, entry);
			// The count is checked after the append, so each file gets 1025 lines: the 1025th
			// append raises entryCount past 1024 and closes the writer.
			if(entryCount > 1024) {
				closeWriter();
				currentFile = newLogFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean zipLogs() {
		boolean success = false;
		if(writer != null) {
			return false;
		}

		File file = new File(logRoot);
		// Runs only when the log directory lists at least one entry; otherwise returns false
		// without creating a zip.
		if (file != null && file.list() != null && file.list().length != 0) {
			Log.i("log", "开始压缩log文件");
			String path = ResourceUtil.getContext().getCacheDir() + zipDir;
			File zipDir = new File(path);
			if(!zipDir.exists()) {
				zipDir.mkdirs();
			}
			String zipfile = path +System.currentTimeMillis() + ".zip";

			try {
				ZipUtil.zipWithPassword(logRoot, zipfile, zipPassword);
				// Log files are deleted only after zipping returned normally; if it throws, they
				// stay for the next attempt.
				clearDirectory(file);
				success = true;
			} catch (Throwable e) {
				e.printStackTrace();
			}

			Log.i("log", "压缩文件成功");
		}

		return success;
	}

	/**
	 * Unlike deleteRecursively, a non-empty directory passed here keeps itself and loses only its
	 * contents; an empty one is deleted.
	 */
	private static void clearDirectory(File dir) {
		if (dir.isFile()) {
			dir.delete();
		} else if (dir.isDirectory()) {
			File files[] = dir.listFiles();
			if(files == null || files.length == 0) {
				dir.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
		}
	}

	private static void deleteRecursively(File dir) {
		if (dir.isFile()) {
			dir.delete();
		} else if (dir.isDirectory()) {
			File files[] = dir.listFiles();
			if (files == null || files.length == 0) {
				dir.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				// The directory goes after its children because File.delete fails on a non-empty
				// directory.
				dir.delete();
			}
		}
	}

	/**
	 * Example: "A B/C" becomes "ABC"; a null or empty name, or one made only of removed
	 * characters, becomes "_".
	 */
	private static String sanitizeFileName(String name) {
		if(TextUtils.isEmpty(name)) {
			return "_";
		}
		String safe = name.replace("\\", "")
				.replace("/", "")
				.replace(":", "")
				.replace("*", "")
				.replace("?", "")
				.replace("\"", "")
				.replace("<", "")
				.replace(">", "")
				.replace("|", "")
				.replace(" ", "");
		if(TextUtils.isEmpty(safe)) {
			return "_";
		} else {
			return safe;
		}
	}


	/**
	 * Builds paths like logRoot + event_5_<session>_<user>_<model>_<sdk>_<version
	 * tag>_<millis>.txt; any failure yields an empty string, which writeLog treats as a reason to
	 * skip the entry.
	 */
	private static String newLogFilePath() {
		String result = "";
		try {
			result = new StringBuilder(logRoot)
					.append("event_5_")
					.append(sanitizeFileName(String.valueOf(sessionId)))
					.append("_")
					.append(sanitizeFileName(String.valueOf(userId)))
					.append("_")
					.append(sanitizeFileName(Build.MODEL))
					.append("_").append(sanitizeFileName(String.valueOf(Build.VERSION.SDK_INT)))
					.append("_")
					.append(ResourceUtil.getVersionTag())
					.append("_")
					.append(System.currentTimeMillis())
					.append(fileSuffix).toString();
			File file = new File(result);
			if(!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
		} catch(Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}
}
