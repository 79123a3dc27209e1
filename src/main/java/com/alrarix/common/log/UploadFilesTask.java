/*
 * Runs on the upload executor after a successful zip and has the parent task's LogUploader upload
 * every zip.
 */
package com.alrarix.common.log;

class UploadFilesTask implements Runnable {
	final LogUploadTask parentTask;

	UploadFilesTask(LogUploadTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void run() {
		this.parentTask.logger.uploadLogFiles();
	}
}
