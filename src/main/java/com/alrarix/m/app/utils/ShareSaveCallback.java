/*
 * SimpleCallback for saving a completed share. Whether the load yields an AwardDialogInfo or
 * fails, it ends in SocialShareManager.handleShareResult with the stored title, type and flag,
 * passing the award on success and null on error. The base class's onResult, onError and onFinish
 * still run.
 */
package com.alrarix.m.app.utils;

import com.alrarix.m.app.entity.AwardDialogInfo;

class ShareSaveCallback extends SimpleCallback {

	final ShareCompleteReceiver outer;
	final String title;
	final int type;
	final boolean flag;
	
	ShareSaveCallback(ShareCompleteReceiver outer, final String title, final int type, final boolean flag) {
		this.outer = outer;
		this.title = title;
		this.type = type;
		this.flag = flag;
	}
	
	public void onShareResult(final AwardDialogInfo result) {
		super.onResult(result);
		SocialShareManager.handleShareResult(result, this.title, this.type, this.flag);
	}
	
	@Override
	public void onError(final Exception loadError) {
		SocialShareManager.handleShareResult(null, this.title, this.type, this.flag);
		super.onError(loadError);
	}
	
	@Override
	public void onResult(Object data) {
		onShareResult((AwardDialogInfo) data);
	}
	
	@Override
	public void onFinish()
	{
		super.onFinish();
	}

}
