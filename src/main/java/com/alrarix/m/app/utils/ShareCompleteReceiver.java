/*
 * Receives share broadcasts for SocialShareManager and finishes its pending share. On success it
 * copies the pending share's image, channel name, type and QR flag, and clears pendingShare. When
 * a user is logged in it then saves through ShareBiz; otherwise it calls
 * SocialShareManager.handleShareResult with no award. The QQ and WB failure actions only clear
 * pendingShare.
 */
package com.alrarix.m.app.utils;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.ShareBiz;
import com.alrarix.m.app.biz.UserSession;

final class ShareCompleteReceiver extends ActionReceiver {

	final SocialShareManager manager;
	
	ShareCompleteReceiver(SocialShareManager manager) {
		this.manager = manager;
	}
	
	public void handleShareResult(final SocialShareManager target, Context context, Intent intent) {
		if ("socialShareResult".equals(intent.getAction())) {
			// With no pending share there is nothing to record, so only a success toast is shown.
			if (manager.pendingShare == null) {
				AppUtils.showToast(ResourceUtil.getContext(), ResourceUtil.getString(R.string.share_suc));
				return;
			}
			final String shareImage = manager.pendingShare.shareImage;
			final String title = manager.pendingShare.getChannelName();
			final int type = manager.pendingShare.channelType;
			final boolean flag = manager.pendingShare.showQrCode;
			// pendingShare is cleared before the asynchronous save, so a repeated broadcast finds
			// null and only shows the toast.
			manager.pendingShare = null;
			if (UserSession.getInstance().isLoggedIn()) {
				ShareBiz.shareWithLoader(new ShareSaveCallback(this, shareImage, type, flag), shareImage, title);
			} else {
				SocialShareManager.handleShareResult(null, shareImage, type, flag);
			}
		} else if ("NotificationQQSendFail".equals(intent.getAction())) {
			manager.pendingShare = null;
		} else if ("NotificationWBSendFail".equals(intent.getAction())) {
			manager.pendingShare = null;
		}
	}
	
	@Override
	public void onReceive(Object thiz, Context context, Intent intent) {
		handleShareResult((SocialShareManager) thiz, context, intent);
	}
	
}
