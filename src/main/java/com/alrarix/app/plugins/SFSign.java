/*
 * Answers login checks and user-info requests from the web page. When a user is logged in, auth
 * replies 1. Otherwise it opens LoginActivity and sets pendingLogin, and the next onResume
 * finishes the call: it fetches user info if login succeeded, or sends an error if not.
 * getUserInfo passes an SFSignCallback to AccountBiz.dispatch. toLoginJson and toNotLoginJson
 * build the two reply shapes, told apart by their isLogin flag.
 */
package com.alrarix.app.plugins;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.modules.loginreg.LoginActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录认证插件
 */
public class SFSign extends CordovaPlugin {
	private Context appContext;
	/**
	 * The context of the latest execute call. onResume answers this one, so a call made before the
	 * resume replaces it.
	 */
	private CallbackContext callback;
	/**
	 * True between opening the login screen and the next onResume.
	 */
	private boolean pendingLogin = false;

	/**
	 * 通过登录插件检查当前状态，如果没有登录跳转至登录页面，完成后回退。
	 */
	private void checkAuth(JSONArray args, CallbackContext cb) {
		boolean bLogin = UserSession.getInstance().isLoggedIn();

		if (!bLogin) {
			Intent intent = new Intent(getActivityContext(), LoginActivity.class);
			getActivityContext().startActivity(intent);

			// need execute check auth on resume
			pendingLogin = true;
		} else {
			// Reached only when logged in, so it always sends 1.
			cb.success(bLogin ? 1 : 0);
		}
	}

	/**
	 * The activity is cached on first use and returned from then on.
	 */
	private Context getActivityContext() {
		if (appContext != null) {
			return appContext;
		} else {
			appContext = cordova.getActivity();
			return appContext;
		}
	}

	private void getUserInfo(JSONArray args, CallbackContext cb) {
		AccountBiz.dispatch(new SFSignCallback(this, cb));
	}

	public JSONObject toNotLoginJson() {
		JSONObject json = new JSONObject();

		try {
            json.put("isLogin", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return json;
	}

	public JSONObject toLoginJson(UserInfo info) {
		JSONObject json = new JSONObject();
		try {
			// The user is serialized with fastjson and parsed back into an org.json object, so the
			// keys follow fastjson's output for UserInfo.
			json.put("user", new JSONObject(JSON.toJSONString(info)));
			json.put("isLogin", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public boolean execute(String action, JSONArray args,
                           final CallbackContext cb) {
		this.callback = cb;
		boolean bRetValue = true;

		if ("auth".equals(action)) {
			checkAuth(args, cb);
		}
		else if ("getUserInfo".equals(action)) {
			getUserInfo(args, cb);
		}
		else {
			bRetValue = false;
		}
		return bRetValue;
	}

	@Override
	public void onResume(boolean multitasking) {
		super.onResume(multitasking);
		if (pendingLogin) {
			// execute login action
			if (UserSession.getInstance().isLoggedIn()) {
                // Passing null args is harmless because getUserInfo ignores them.
                getUserInfo(null, callback);
            } else {
                callback.error("");
            }

			// Cleared after handling so that later resumes do not answer again.
			pendingLogin = false;
		}
	}
}
