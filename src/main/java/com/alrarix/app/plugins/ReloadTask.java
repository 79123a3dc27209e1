/*
 * Sets a loading status of true on the SFCError's cordova, then reloads its web view.
 */
package com.alrarix.app.plugins;

class ReloadTask implements Runnable {
	
	final SFCError error;
	
	ReloadTask(SFCError error) {
		this.error = error;
	}

	@Override
	public void run() {
		
		error.cordova.setLoadingStatus(true, null);
		
		error.webView.reload();
	}
}
