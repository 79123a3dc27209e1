/*
 * Process-wide holder of the user's id, key, user info and token, persisted in SystemSettings as
 * Base64 text under keys derived from the encoded user id. init must run once; it restores any
 * stored session and connects ConnectionManager with or without credentials. setToken and setUser
 * persist and cache new values. logout replaces the stored token with one holding only the user id
 * and disconnects.
 */
package com.alrarix.m.app.biz;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.alrarix.common.log.LogUploader;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.async.ConnectionManager;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SystemSettings;

public class UserSession
{
	private static UserSession instance = null;
	
	private long         userId    ;
	private String       userKey   ;
	private UserInfo     userInfo  ;
	private TokenInfo    tokenInfo ;
	
	private Application application;
	
	private UserSession()
	{
		
	}
	
	public static UserSession getInstance()
	{
		// The unlocked check skips locking once the instance exists, and the second check inside
		// the lock stops two threads from both creating one.
		if(instance != null)
			return instance;
		
		synchronized(UserSession.class)
		{
			if(instance != null)
				return instance;
				
			instance = create();
		}
		
		return instance;
	}
	
	/**
	 * Reads a Base64 value from SystemSettings and decodes it to text. A missing or empty stored
	 * value returns null, which is also what an empty write from writeEncoded reads back as.
	 */
	private String readEncoded(String key)
	{
		if(TextUtils.isEmpty(key)) return null;
		
		String text;
		
		text = SystemSettings.getInstance().getString(key, "");
		if(TextUtils.isEmpty(text)) return null;
		
		byte [] bytes = Base64.decode(text.getBytes(), Base64.DEFAULT);
		if(bytes == null) return null;
		
		return new String(bytes);
	}
	
	private void writeEncoded(String key, String text)
	{
		if(TextUtils.isEmpty(key)) return;
		
		if(TextUtils.isEmpty(text))
		{
			SystemSettings.getInstance().putStringAsync(key, "");
			return;
		}
		
		byte [] bytes = Base64.encode(text.getBytes(), Base64.DEFAULT);
		if(bytes == null) return;
		
		text = new String(bytes);
		
		SystemSettings.getInstance().putStringAsync(key, text);
	}
	
	private String tokenKey(String key)
	{
		return AppUtils.storageKey(key + ".token");
	}
	
	/**
	 * Writes the token JSON under the token key for the encoded user id and switches the current
	 * user when the id differs. It then caches a TokenInfo built from the argument and connects
	 * ConnectionManager with its id, token and expiry. It always returns true, so setToken fails
	 * only on its own argument checks.
	 */
	private boolean saveToken(TokenInfo tokenInfo)
	{
		String userKey = AppUtils.encodeKey(String.valueOf(tokenInfo.userId));
		
		writeEncoded(tokenKey(userKey), tokenInfo.toJSONString());
		
		DebugLog.logWarn("");
		
		// Only a change of user rewrites the stored current-user key and the log uploader's id.
		if(this.userId != tokenInfo.userId)
		{
			this.userKey = userKey;
			this.userId  = tokenInfo.userId;
			
			LogUploader.setUserId(this.userId);
			
			SystemSettings.getInstance().putStringAsync(AppUtils.storageKey(""), userKey);
		}
		
		this.tokenInfo = new TokenInfo(tokenInfo);
		ConnectionManager.getInstance().connect(this.tokenInfo.userId, this.tokenInfo.token, this.tokenInfo.expire);
		
		return true;
	}
	
	/**
	 * Works like saveToken but stores user info under the user key. It does not touch LogUploader
	 * or the connection, and it always returns true.
	 */
	private boolean saveUser(UserInfo userInfo)
	{		
		String userKey = AppUtils.encodeKey(String.valueOf(userInfo.userId));
		
		writeEncoded(userKeyOf(userKey), userInfo.toJSONString());
		
		DebugLog.logWarn("");
		
		if(this.userId != userInfo.userId)
		{
			this.userKey = userKey;
			this.userId  = userInfo.userId;
			
			SystemSettings.getInstance().putStringAsync(AppUtils.storageKey(""), this.userKey);
		}
		
		this.userInfo = new UserInfo(userInfo);
		
		return true;
	}
	
	private String userKeyOf(String key)
	{
		return AppUtils.storageKey(key + ".user");
	}
	
	private static UserSession create()
	{
		UserSession instance = new UserSession();
		return instance;
	}
	
	/**
	 * Loads the stored current-user key, then that user's token and info. If either is missing or
	 * invalid, the stored key is cleared and nothing is cached, so isLoggedIn stays false.
	 */
	private void restoreSession()
	{
		String userKey;
		
		userKey = SystemSettings.getInstance().getString(AppUtils.storageKey(""), "");
		if(TextUtils.isEmpty(userKey)) return;
		
		TokenInfo tokenInfo;
		tokenInfo = TokenInfo.tokenFromJSONString(readEncoded(tokenKey(userKey)));
		if(tokenInfo == null || tokenInfo.userId <= 0 || TextUtils.isEmpty(tokenInfo.token))
		{
			SystemSettings.getInstance().putStringAsync(AppUtils.storageKey(""), "");
			return;
		}
		
		UserInfo userInfo;
		userInfo = UserInfo.userFromJSONString(readEncoded(userKeyOf(userKey)));
		if(userInfo == null || userInfo.userId <= 0)
		{
			SystemSettings.getInstance().putStringAsync(AppUtils.storageKey(""), "");
			return;
		}
		
		this.userId    = tokenInfo.userId;
		this.userKey   = userKey;
		this.userInfo  = userInfo;
		this.tokenInfo = tokenInfo;
	}
	
	/**
	 * Keeps userId and userInfo but drops the token, which alone makes isLoggedIn false
	 * afterwards; a session without a positive id is left unchanged.
	 */
	private void clearSession()
	{
		if(this.userId > 0)
		{
			writeEncoded(tokenKey(AppUtils.encodeKey(String.valueOf(this.userId))),  new TokenInfo(userId).toJSONString());
			
			this.tokenInfo = null;
			
			ConnectionManager.getInstance().disconnect();
		}
	}
	
	/**
	 * Logs and returns false when called with null or a second time; the first successful call
	 * sets application, so every later call fails.
	 */
	public boolean init(Application application)
	{
		if(this.application != null)
		{
			DebugLog.logError("UserCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
			return false;
		}
		
		if(application == null)
		{
			DebugLog.logError("UserCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
			return false;
		}
		
		this.application = application;
		
		restoreSession();
		
		 Boolean loggedIn;
		
		 loggedIn = isLoggedIn();
		
		if(loggedIn)
		{
			ConnectionManager.getInstance().connect(this.userId, this.tokenInfo.token, this.tokenInfo.expire);
			
			LogUploader.setUserId(this.userId);
		}
		else
		{
			ConnectionManager.getInstance().connect(0, null, 0);
		}
		
		if(loggedIn)
		{
			UserInfoUpdateCallback callback = new UserInfoUpdateCallback();
			AccountBiz.dispatch(callback);
		}

		return true;
	}
	
	public boolean setToken(TokenInfo tokenInfo)
	{
		if(tokenInfo == null || tokenInfo.userId <= 0) return false;
		
		boolean rtn = false;
		
		synchronized(this)
		{
			if(!saveToken(tokenInfo)) return false;
			
			rtn = true;
		}
		
		return rtn;
	}
	
	public boolean setUser(UserInfo userInfo)
	{
		if(userInfo == null || userInfo.userId <= 0) return false;
		
		boolean rtn = false;
		
		synchronized(this)
		{
			if(!saveUser(userInfo)) return false;
			
			rtn = true;
		}
		
		return rtn;
	}
	
	public boolean isCheckedIn()
	{
		return ConfigManager.getInstance().getEnable("checkin") > 0;
	}
		
	public boolean isLoggedIn()
	{
		boolean logined = false;
		
		synchronized(this)
		{
			logined = this.userId > 0 && this.userInfo != null && this.tokenInfo != null;
		}
		
		return logined;
	}
	
	public long getUserId()
	{
		return this.userId;
	}
	
	public final UserInfo getUserInfo()
	{
		UserInfo userInfo = null;
		
		synchronized(this)
		{
			if(this.userInfo != null)
			{
				userInfo = new UserInfo(this.userInfo);
			}
		}
		
		return userInfo;
	}
	
	public final String getUserKey()
	{
		if(this.userKey != null) return this.userKey;
		
		if(this.userId > 0)
		{
			this.userKey = AppUtils.encodeKey(String.valueOf(this.userId));
			return this.userKey;
		}
		
		return null;
	}
	
	public final TokenInfo getTokenInfo()
	{
		TokenInfo tokenInfo = null;
		
		synchronized(this)
		{
			if(this.tokenInfo != null)
			{
				tokenInfo = new TokenInfo(this.tokenInfo);
			}
		}
		
		return tokenInfo;
	}
	
	public void logout()
	{
		if(this.tokenInfo == null) return;
		
		synchronized(this)
		{
			clearSession();
		}
	}
	
	public final String getToken()
	{		
		if(this.tokenInfo == null) return null;
		
		return this.tokenInfo.token;
	}
	
	/**
	 * Returns true when the token's expire value is below now plus 1000*60*60*6 = 21,600,000. With
	 * now at 0, an expire of 20,000,000 returns true and one of 30,000,000 returns false. No
	 * token, or an empty token, returns false.
	 */
	public final boolean isTokenExpiring()
	{
		if(this.tokenInfo == null) return false;
		if(TextUtils.isEmpty(this.tokenInfo.token)) return false;
		
		long now = AppUtils.getCurrentTime();
		long ex  = this.tokenInfo.expire;
		
		now += 1000L * 60 * 60 * 6;
		
		if(now > ex) return true;
		
		return false;
	}
}
