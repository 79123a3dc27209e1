/*
 * Wraps JPush calls to stop, resume and check push delivery and to read the device's registration
 * ID, each using the context stored at construction.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.net.NetClient;

public class PushBiz extends BaseBiz {

	private Context context;
	private NetClient netClient;

	public PushBiz(Context context) {
		super(context);
		this.context = context;
		this.netClient = NetClient.getInstance();
	}

	/**
	 * 注销推送
	 */
	public void stopPush(){
		JPushInterface.stopPush(context);
	}
	
	/**
	 * Resumes push, then reads the registration ID so the caller gets it in the same call.
	 */
	public String resumePush(){
		JPushInterface.resumePush(context);
		return getRegistrationId();
	}
	
	public boolean isPushStopped(){
		return JPushInterface.isPushStopped(context);
	}
	
	public String getRegistrationId(){
		return JPushInterface.getRegistrationID(context);
	}
	
}
