/*
 * Queued on the write executor with one formatted line, which run appends through
 * LogFileManager.writeLog.
 */
package com.alrarix.common.log;

class LogWriteTask implements Runnable {
	final LogUploader logger;
	final String message;

	LogWriteTask(LogUploader logger, String message) {
		this.logger = logger;
		this.message = message;
	}

	@Override
	public void run() {
		LogFileManager.writeLog(this.message);
	}
}
