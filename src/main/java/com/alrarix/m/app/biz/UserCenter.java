/*
 * Keeps the signed-in user's id, profile and access token in one process-wide instance, and saves
 * the profile and token as object files under the app's files directory, named by an encoded form
 * of the user id. applicationDidLaunch must run once first. It sets up the account and preference
 * services, restores any saved session, hands the uid and token to ApiContext, and then refreshes
 * the profile in the background. The safe* methods check their input and lock on the instance
 * before writing. Readers get new objects built from the stored user and token.
 */
package com.alrarix.m.app.biz;

import android.app.Application;
import android.text.TextUtils;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.client.ApiContext;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.HtAsyncWorkViewCB;
import com.alrarix.m.app.utils.SharedPreferenceService;
import com.alrarix.m.app.utils.AppUtils;

import java.io.IOException;

public class UserCenter {
	private static UserCenter _instance = null; 

	/**
	 * Returns the existing instance without locking; only the first creation takes the class lock,
	 * and the second null check stops two racing threads from each building one.
	 */
	public static UserCenter shareInstance() {
		if (_instance != null) {
			return _instance;
		}

		synchronized (UserCenter.class) {
			if (_instance != null) {
				return _instance;
			}
			_instance = new UserCenter();
			return _instance;
		}
	}

	private UserCenter() {
		
	}
	
	private Application _application;
	private AccountBiz mAccountBiz;
	private SharedPreferenceService mPreferenceService;
	private UserInfo _user;
	private TokenInfo _token;
	private long _uid;
	private String _uidmd5;
	
	private final static String TOKEN_INFO_DIR = "/users/";
	private final static String UID_MD5 = "sfht.user.uid.md5";

	/**
	 * A repeat call or a null app returns false and changes nothing, so the first successful call
	 * fixes the Application for the life of the process. The preference service must be set before
	 * loadUserInfo, which reads the stored key from it.
	 */
	public boolean applicationDidLaunch(Application app) {
		if (this._application != null) {
			DebugLog.logError("UserCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
			return false;
		}

		if (app == null) {
			DebugLog.logError("UserCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
			return false;
		}
		
		_application = app;
		mAccountBiz = new AccountBiz(_application);
		mPreferenceService = SharedPreferenceService.getInstance(_application);
		
		loadUserInfo();

		// ApiContext gets either the restored uid and token or 0, null and 0, so requests never
		// carry an identity that failed to load.
		Boolean login = isLogin();
		if (login) {
			ApiContext.getInstance().setUserInfo(_uid, _token.token, _token.expire);
		}else{
			ApiContext.getInstance().setUserInfo(0L, null, 0L);
		}

		// The background profile refresh runs only for a restored session, and both callbacks only
		// log.
		if (login) {
			mAccountBiz.asyncGetUserInfo(new HtAsyncWorkViewCB<UserInfo>() {
				@Override
				public void onSuccess(UserInfo userInfo) {
					DebugLog.logInfo("用户信息已更新");
				}
				
				@Override
				public void onFailure(Exception error) {
					DebugLog.logError("用户信息更新失败");
				};
			});
		}

		return true;
	}
	

	public boolean isCheckInAviable() {
		return true;
	}
	
	/**
	 * Login needs all three values. clearToken nulls only the token, which ends the login but
	 * keeps the uid.
	 */
	public boolean isLogin() {
		synchronized (this) {
			return _uid>0 && _user!=null && _token!=null;	
		}
	}
	
	public long UID() {
		return _uid;
	}
	
	public final UserInfo user() {
		synchronized (this) {
			if (_user != null) {
				return new UserInfo(_user);
			}
			return null;
		}
	}

	public boolean safeSaveUserInfo(UserInfo info) {
		if (info==null || info.userId<=0) {
			return false;
		}

		synchronized (this) {
			return saveUserInfo(info);
		}
	}
	
	/**
	 * The value is cached after the first successful encode. It stays null while no uid is known.
	 */
	public final String UIDMD5() {
		if (_uidmd5 != null) {
			return _uidmd5;
		}
		
		if (_uid > 0) {
			_uidmd5 = AppUtils.encodeKey( String.valueOf(_uid));
			return _uidmd5;				
		}
		
		return null;
	}

	public final TokenInfo tokenInfo() {
		synchronized (this) {
			if (_token != null) {
				return new TokenInfo(_token);
			}

			return null;
		}
	}

	public boolean safeSaveTokenInfo(TokenInfo ti) {
		if (ti==null || ti.userId<=0) {
			return false;
		}

		synchronized (this) {
			return saveTokenInfo(ti);
		}
	}

	public void safeClearTokenInfo() {
		// The null check runs outside the lock. The clear itself runs under the lock.
		if (_token == null) {
			return;
		}
		
		synchronized (this) {
			clearToken();
		}
	}

	public final String userToken() {
		return (_token!=null) ? _token.token : null;
	}
	
	/*****************************
	 * 私有方法
	 ********************************/
	private void loadUserInfo() {
		// An empty stored key means there is no saved session. If either file is missing or
		// invalid, the key is blanked so the next launch skips loading, and the fields are set
		// only after both files pass.
		String uidmd5 = mPreferenceService.get(AppUtils.storageKey(UID_MD5), "");
		if (TextUtils.isEmpty(uidmd5)) {
			return;
		}

		TokenInfo ti = (TokenInfo) AppUtils.readObject(tokenInfoSavePath(uidmd5));
		if (ti==null || ti.userId<=0 || TextUtils.isEmpty(ti.token)) {
			mPreferenceService.putAsync(AppUtils.storageKey(UID_MD5), "");
			return;
		}

		UserInfo user = (UserInfo)AppUtils.readObject(userInfoSavePath(uidmd5));
		if (user==null || user.userId<=0) {
			mPreferenceService.putAsync(AppUtils.storageKey(UID_MD5), "");
			return;
		}

		_uidmd5 = uidmd5;
		_uid = ti.userId;
		_token = ti;
		_user = user;
	}

	private String tokenInfoSavePath(String uidmd5) {
		// For example, with the key "abc" this gives the path filesDir + "/users/abc_token.ser".
		return _application.getFilesDir() + TOKEN_INFO_DIR + uidmd5 + "_token.ser";
	}
	
	private String userInfoSavePath(String uidmd5) {
		return _application.getFilesDir() + TOKEN_INFO_DIR + uidmd5 + "_user.ser";
	}

	private boolean saveUserInfo(UserInfo info) {
		String s = AppUtils.encodeKey(String.valueOf(info.userId));		
		String path = userInfoSavePath(s);
		try{
			AppUtils.writeObject(info, path);
			DebugLog.logInfo("用户数据被更改！！");
			// A new user id switches the current key and stores it. The fields change only after
			// the write succeeds, so an IOException leaves memory as it was.
			if (_uid != info.userId) {
				_uidmd5 = s;
				_uid = info.userId;
				mPreferenceService.putAsync(AppUtils.storageKey(UID_MD5), s);
			}	
			_user = new UserInfo(info);
			return true;
		}catch(IOException e){
			e.printStackTrace();	
			return false;
		}
	}
	
	private boolean saveTokenInfo(TokenInfo info) {
		String s = AppUtils.encodeKey(String.valueOf(info.userId));		
		String path = tokenInfoSavePath(s);

		try {
			AppUtils.writeObject(info, path);
			DebugLog.logInfo("token信息被更改！！");
			if (_uid != info.userId) {
				_uidmd5 = s;
				_uid = info.userId;
				mPreferenceService.putAsync(AppUtils.storageKey(UID_MD5), s);
			}	
			_token = new TokenInfo(info);
			// Every token save also pushes the new token to ApiContext.
			ApiContext.getInstance().setUserInfo(_token.userId, _token.token, _token.expire);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private void clearToken() {
		if (_uid<=0) {
			return;
		}
		
		String s = AppUtils.encodeKey(String.valueOf(_uid));		
		String path = tokenInfoSavePath(s);

		// Overwrites the saved token with a TokenInfo built from the uid alone. If the write
		// fails, the in-memory token and ApiContext stay unchanged.
		TokenInfo cleared = new TokenInfo(_uid);
		try {
			AppUtils.writeObject(cleared, path);
			_token = null;
			ApiContext.getInstance().clearUserToken();
		} catch (IOException e) {
			e.printStackTrace();	
		}
	}
	
	
}
