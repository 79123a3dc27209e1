/*
 * Receives share-result broadcasts through the ActionReceiver base class and turns each one into a
 * call to the plugin's onShareResult. The success action reports true with the AwardDialogInfo
 * carried in the intent, or a fresh one when that extra is absent. Each of the three failure
 * actions reports false with a fresh AwardDialogInfo. In every reported case the info's type is
 * overwritten with SocialShareManager's current share mode, so that mode must still hold the
 * channel just used when the broadcast arrives.
 */
package com.alrarix.app.plugins;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.entity.AwardDialogInfo;
import com.alrarix.m.app.utils.SocialShareManager;

class ShareResultReceiver extends ActionReceiver {

	final SFSocialSharingPlugin plugin;
	
	ShareResultReceiver(SFSocialSharingPlugin plugin) {
		this.plugin = plugin;
	}
	
	public void handleSocialResult(SFSocialSharingPlugin owner, Context context, Intent intent) {
		// When the plugin holds no callback, the broadcast is ignored and nothing is reported.
		if (owner.callback == null) {
			return;
		}
		if ("socialShareSuccessResult".equals(intent.getAction())) {
			DebugLog.logErrorTagged("wx", "share result");
			int channelType = SocialShareManager.getInstance().getShareMode();
			AwardDialogInfo result = (AwardDialogInfo) intent.getSerializableExtra("socialresult");
			if (result == null) {
				result = new AwardDialogInfo();
				result.type = channelType;
			} else {
				result.type = channelType;
			}
			owner.onShareResult(true, result);
		} else if ("NotificationWXSendFail".equals(intent.getAction())) {
			DebugLog.logErrorTagged("wx", "share fail");
			int channelType = SocialShareManager.getInstance().getShareMode();
			AwardDialogInfo result = new AwardDialogInfo();
			result.type = channelType;
			owner.onShareResult(false, result);
		} else if ("NotificationQQSendFail".equals(intent.getAction())) {
			DebugLog.logErrorTagged("qq", "share fail");
			int channelType = SocialShareManager.getInstance().getShareMode();
			AwardDialogInfo result = new AwardDialogInfo();
			result.type = channelType;
			owner.onShareResult(false, result);
		} else if ("NotificationWBSendFail".equals(intent.getAction())) {
			DebugLog.logErrorTagged("wb", "share fail");
			int channelType = SocialShareManager.getInstance().getShareMode();
			AwardDialogInfo result = new AwardDialogInfo();
			result.type = channelType;
			owner.onShareResult(false, result);
		}
	}

	@Override
	public void onReceive(Object thiz, Context context, Intent intent) {
		// The cast fails if anything other than an SFSocialSharingPlugin is passed as thiz.
		handleSocialResult((SFSocialSharingPlugin) thiz, context, intent);
	}
	
}
