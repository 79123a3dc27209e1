/*
 * Download callback for one hybrid module at a given index: it logs start, success and errors, and
 * its onFinish asks HybridModuleManager for the next index, continuing the download chain.
 */
package com.alrarix.m.app.modules.splash;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.utils.SimpleCallback;

import java.io.File;

class ModuleDownloadCallback extends SimpleCallback {

	final HybridModuleManager manager;
	final int index;
	final String path;

	ModuleDownloadCallback(HybridModuleManager manager, int index, String path) {
		this.manager = manager;
		this.index = index;
		this.path = path;
	}

	@Override
	public void onStart() {
		super.onStart();
		DebugLog.logInfo("downloading index = " + index + ";path = " + path);
	}

	public void onDownloaded(File file) {
		super.onResult(file);
		DebugLog.logInfo("download success index = " + index + ";path = " + file.getAbsolutePath());
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		e.printStackTrace();
	}

	@Override
	public void onResult(Object obj) {
		// The download result is expected to be the saved File.
		onDownloaded((File) obj);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		manager.downloadModule(index + 1);
	}
}
