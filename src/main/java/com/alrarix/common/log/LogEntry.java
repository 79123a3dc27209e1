/*
 * Holds one log record's fields and renders them as a single space-separated line, printing a dash
 * for any null or empty field.
 */
package com.alrarix.common.log;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogEntry {
	public String timestamp;
	public String type;
	public String tag;
	public String className;
	public String message;

	private static String formatTime(long timestamp) {
		Date date = new Date(timestamp);
		// A formatter is made per call, so no SimpleDateFormat instance, which is not thread-safe,
		// is shared between threads.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return formatter.format(date);
	}

	private static String valueOrDash(String in) {
		return TextUtils.isEmpty(in) ? "-" : in;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(valueOrDash(this.timestamp)).append(" ");
		long now = System.currentTimeMillis();
		long deltaTime = now - LogUploader.startTime;
		// clock moved backwards: restart the reference time
		if (deltaTime < 0) {
			LogUploader.startTime = now;
			deltaTime = 0;
		}
		// After the timestamp field come whole seconds since LogUploader.startTime, then the
		// current time; a startTime 10,999 ms ago prints 10.
		return builder.append(deltaTime / 1000).append(" ")
				.append(formatTime(now)).append(" ")
				.append(valueOrDash(this.type)).append(" ")
				.append(valueOrDash(this.tag)).append(" ")
				.append(valueOrDash(this.className)).append(" ")
				.append(valueOrDash(this.message)).toString();
	}
}
