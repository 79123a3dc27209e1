/*
 * Holds a fixed set of view names that may be shared and answers whether a given name is one of
 * them, through one shared instance created on first use.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class ShareCenter {
	
	private static ShareCenter _instance = null;
	private Set<String> hasShareViews;
	
	public static ShareCenter shareInstance(){
		if (null != _instance)
			return _instance;
		// The second check inside the lock stops two threads that both saw null from creating two
		// instances.
		synchronized (ShareCenter.class) {
			if (null != _instance)
				return _instance;
			_instance = new ShareCenter();
			return _instance;
		}
	}
	
	private ShareCenter(){
		hasShareViews = new HashSet<String>();
		hasShareViews.add("activity");
		hasShareViews.add("y");
		hasShareViews.add("detail");
		hasShareViews.add("search");
		hasShareViews.add("shop");
	}
	
	/**
	 * The match is exact and case-sensitive: "shop" returns true, while "Shop", "" or null return
	 * false.
	 */
	public boolean canShareActivity(String activityID){
		if(!TextUtils.isEmpty(activityID) && hasShareViews.contains(activityID)){
			return true;
		}else{
			return false;
		}
	}
	
}
