/*
 * Zips pending logs and, only when that succeeds, queues an upload of the zip directory on the
 * upload executor.
 */
package com.alrarix.common.log;

class LogUploadTask implements Runnable {
	final LogUploader logger;

	LogUploadTask(LogUploader logger) {
		this.logger = logger;
	}

	@Override
	public void run() {
		boolean success = LogFileManager.zipLogs();
		if(success) {
			this.logger.uploadExecutor.execute(new UploadFilesTask(this));
		}
	}
}
