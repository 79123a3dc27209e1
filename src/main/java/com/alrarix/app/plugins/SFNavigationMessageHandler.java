/*
 * Applies navigation-bar changes on the given looper. It reads an SFNavigationMessage from msg.obj
 * and picks the change by msg.what; messages without an obj are ignored.
 */
package com.alrarix.app.plugins;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.frame.ListenerWrappers;

class SFNavigationMessageHandler extends Handler {
	final SFNavigation navigation;
	
	SFNavigationMessageHandler(SFNavigation navigation, Looper looper) {
		super(looper);
		
		this.navigation = navigation;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (msg.obj == null) return ;
		
		final SFNavigationMessage message = (SFNavigationMessage)msg.obj;
		
		switch (msg.what) {
		case 1:
			
			message.fragment.getNavBar().setTitle(message.url);
			
			break;
		case 2:
			
			// A null url leaves the existing button text and color. The click listener is replaced
			// on every what 2 message, and an image is applied only when imagePath is non-empty
			// and getNavigationImage returns a bitmap.
			if (message.url != null) {
				message.fragment.getNavBar().setRightButtonText(message.url);
				message.fragment.getNavBar().setRightButtonColor(ColorStateList.valueOf(-1));
			}
			message.fragment.getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new SFNavigationClickListener(this)));
			
			// 设置按钮图片
			if (!TextUtils.isEmpty(message.imagePath)) {
				final Bitmap bitmap = navigation.getNavigationImage(message.imagePath);
				if (bitmap != null) {
					message.fragment.getNavBar().setRightButtonImage(bitmap);
				}
			}
			
			break;
		case 3:
			
			// Any nonzero flag hides the title and 0 shows it. This case falls through to default,
			// which only breaks.
			message.fragment.getNavBar().setTitleHidden(message.flag != 0);
			
		default:
			break;
		}
	}
}
