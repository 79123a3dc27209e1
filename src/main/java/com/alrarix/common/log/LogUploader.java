/*
 * Singleton entry point for logging: logMessage and logException build a LogEntry and queue its
 * line as a LogWriteTask on writeExecutor, which appends it through LogFileManager.
 * uploadPendingLogs queues a LogUploadTask on that same executor; after a successful zip it hands
 * an UploadFilesTask to uploadExecutor, which posts each file as multipart form data and deletes
 * it after HTTP 200. User id, session id and tag are static settings picked up by later entries
 * and file names.
 */
package com.alrarix.common.log;

import android.util.Log;

import com.frame.ResourceUtil;
import com.alrarix.common.log2.TaskExecutor;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class LogUploader {

	/**
	 * Read at each upload, so setUploadUrl affects later uploads; uploadFile treats a value
	 * starting with https as HTTPS.
	 */
	private static String uploadUrl = "http://203.0.113.10/upload";

	private static LogUploader instance;

	private static String tag;

	private TaskExecutor writeExecutor;
	TaskExecutor uploadExecutor;

	private LogUploader() {
		// Set before any file is opened; LogFileManager opens its writer lazily and reads the
		// encoding then.
		LogFileManager.setEncoding("UTF-8");
		writeExecutor = new TaskExecutor(1, 127, "log-io");
		uploadExecutor = new TaskExecutor(2, 127, "log-upload");
	}

	/**
	 * Zero until resetStartTime is called, so entries written before that show seconds since the
	 * epoch; LogEntry.toString also resets it when the clock moves back.
	 */
	static long startTime;

	public static void resetStartTime() {
		startTime = System.currentTimeMillis();
	}

	public static void setUserId(long userId) {
		LogFileManager.setUserId(userId);
	}

	public static void setTag(String tag) {
		LogUploader.tag = tag;
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static LogUploader getInstance() {
		if (instance != null) {
			return instance;
		} else {
			synchronized (LogUploader.class) {
				if (instance != null) {
					return instance;
				} else {
					instance = createInstance();
					return instance;
				}
			}
		}
	}

	public static void setSessionId(long sessionId) {
		LogFileManager.setSessionId(sessionId);
	}

	public static void setUploadUrl(String uploadUrl_) {
		uploadUrl = uploadUrl_;
	}

	/**
	 * If execute throws, the exception is printed and the line is lost.
	 */
	private void writeLogAsync(String msg) {
		try {
			writeExecutor.execute(new LogWriteTask(this, msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static LogUploader createInstance() {
		return new LogUploader();
	}


	final void uploadLogFiles() {
		String zipDir = LogFileManager.getZipDirectory();
		File path = new File(zipDir);
		if(path == null) {
			return;
		}
		File[] files = path.listFiles();
		if(files.length == 0) {
			return;
		}

		Log.i("upload-log", "开始上传log文件");
		// Each file is sent on its own; a failed or throwing upload leaves the file in place for a
		// later run.
		for(File file : files) {
			String fileName = file.getName();

			boolean success = false;
			try {
				success = uploadFile(uploadUrl, fileName, file);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			if(success) {
				file.delete();
				Log.e("upload-log", fileName + "上传成功");
			}
		}

		Log.i("upload-log", "上传log文件完成");
	}

	public void logException(Throwable e) {
		try {
			e.printStackTrace();
			LogEntry logEntry = new LogEntry();
			logEntry.type = "exception";
			logEntry.className = e.getClass().getSimpleName();
			// The tag is the static value from setTag, shared by every entry.
			logEntry.tag = tag;

			StackTraceElement[] stackTrace = e.getStackTrace();
			StringBuilder sbStack = new StringBuilder(e.toString()).append("\n");
			for(int i=1; i<stackTrace.length; i++) {
				sbStack.append("\tat ").append(stackTrace[i - 1].toString()).append("\n");
			}
			// The trace keeps its newlines inside the {[ ]} markers that logMessage also uses.
			logEntry.message = "{[" + sbStack.toString() + "]}";

			writeLogAsync(logEntry.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public boolean uploadFile(String uploadUrl,
							  String sfFileName, File uploadFile)
			throws IOException, KeyManagementException,
			NoSuchAlgorithmException {
		boolean success = false;
		String boundary = UUID.randomUUID().toString();//一个随机的字符串,用来分割每个表的
		String prefix = "--";
		String lineEnd = "\r\n";
		HttpURLConnection conn = null;

		// openConnection picks the implementation from the URL scheme; the https branch only casts
		// it to HttpsURLConnection.
		if (uploadUrl.startsWith("https")) {
			conn = (HttpsURLConnection) new URL(uploadUrl).openConnection();
		} else {
			conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
		}
		conn.setReadTimeout(60000);
		conn.setDoInput(true);// 允许输入
		conn.setDoOutput(true);// 允许输出
		conn.setUseCaches(false); // 不允许使用缓存
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");
		conn.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + boundary);

		DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
		// Part header: boundary line, a form field named sfReport carrying sfFileName, a zip
		// content type, then the blank line before the file bytes.
		StringBuilder sbHead = new StringBuilder()
				.append(prefix).append(boundary)
				.append(lineEnd)
				.append("Content-Disposition: form-data; name=\"sfReport\"; filename=\"")
				.append(sfFileName).append("\"").append(lineEnd)
				.append("Content-Type: application/zip; charset=")
				.append("UTF-8").append(lineEnd).append(lineEnd);
		outStream.write(sbHead.toString().getBytes());

		InputStream is = new FileInputStream(uploadFile);
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		is.close();
		// This CRLF ends the file bytes; the closing boundary then has two dashes on each side.
		outStream.write(lineEnd.getBytes());

		// 请求结束标志
		byte[] end_data = (prefix + boundary + prefix + lineEnd).getBytes();
		outStream.write(end_data);
		outStream.flush();

		// getResponseCode sends the request and waits for the status; only 200 counts, so any
		// other 2xx is treated as failure.
		int res = conn.getResponseCode();
		if (res == 200) {
			success = true;
		}

		if(!success) {
			InputStream in = conn.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
					in));
			String str = "";
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				str += line;
			}
			Log.e("upload-log", "上传失败：" + str);
		}

		outStream.close();
		conn.disconnect();
		return success;
	}

	/**
	 * No tag or class name is set, so both print as dashes.
	 */
	public void logMessage(String message) {
		LogEntry logEntry = new LogEntry();
		logEntry.type = "log";
		logEntry.message = "{[" + message + "]}";
		writeLogAsync(logEntry.toString());
	}

	public void uploadPendingLogs() {
		if(!ResourceUtil.isUploadAllowed()) {
			return;
		}
		try {
			writeExecutor.execute(new LogUploadTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
