/*
 * Cordova plugin for account actions. execute maps each action name to a handler, which reads
 * fields from the first argument object, checks the required ones and hands a purpose-built
 * callback to an AccountBiz dispatch method. isLogin and getTokenInfo answer at once from
 * UserSession and AccountBiz.getAccountInfo. Validation failures are ApiExceptions that pass
 * through the handlers and are caught in execute, while malformed arguments are caught as
 * JSONException inside each handler; both end as an error built by exceptionToJson.
 */
package com.alrarix.app.plugins;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.frame.CookieUtil;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.api.ApiException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SFUserAPI extends CordovaPlugin {
	
	private String getResString(int id) {
		return ResourceUtil.getString(id);
	}
	
	/**
	 * Throws an ApiException with code -1, the given message and source SFParameterError for a
	 * null or empty value. No handler catches it, so it stops the handler before any dispatch and
	 * reaches the catch in execute.
	 */
	private void checkNotEmpty(String value,String message) {
		// 如果为空抛出异常
		if (TextUtils.isEmpty(value)) {
			ApiException e = new ApiException(-1, message, "SFParameterError");
			throw e;
		}
	}
	
	private void handleIsLogin(JSONArray args,CallbackContext callback)  {
		final boolean loggedIn = UserSession.getInstance().isLoggedIn();
		// Sends 1 when logged in and 0 otherwise, as a plain number.
		callback.success(loggedIn?1:0);
	}



	/**
	 * Always succeeds. userSessionToJson fills in empty parts, so even a null account info yields
	 * an object with every key.
	 */
	private void handleGetTokenInfo(JSONArray args,CallbackContext callback)  {
		final JSONObject wrap = userSessionToJson(AccountBiz.getAccountInfo());
		callback.success(wrap);
	}

	private void handleRegist(JSONArray args,CallbackContext callback) {

		try {
			// All three fields are read before any check. A missing key therefore fails first as a
			// JSONException, while an empty value fails as an ApiException carrying the message of
			// the first empty field.
			JSONObject data = args.getJSONObject(0);
			String mobile = data.getString("mobile");
			String smsCode = data.getString("smsCode");
			String password = data.getString("password");
			checkNotEmpty(mobile,getResString(R.string.please_delay_phone_num));
			checkNotEmpty(smsCode,getResString(R.string.please_delay_varify_code));
			checkNotEmpty(password,getResString(R.string.please_delay_psw));
			AccountBiz.dispatch(new UserEntityCallback(this, callback), mobile, smsCode,password);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
			
		}
	}

	private void handleLogin(JSONArray args,CallbackContext callback) {

		try {
			JSONObject data = args.getJSONObject(0);
			String account = data.getString("account");
			String password = data.getString("password");
			checkNotEmpty(account,getResString(R.string.please_delay_account));
			checkNotEmpty(password,getResString(R.string.please_delay_psw));
			AccountBiz.dispatch(new EntityCallback(this, callback), account, password);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
		}
	}


	private void handleForgetPassword(JSONArray args,CallbackContext callback) {

		try {
			JSONObject data = args.getJSONObject(0);
			String mobile = data.getString("mobile");
			String smsCode = data.getString("smsCode");
			String password = data.getString("password");
			checkNotEmpty(mobile,getResString(R.string.please_delay_phone_num));
			checkNotEmpty(smsCode,getResString(R.string.please_delay_varify_code));
			checkNotEmpty(password,getResString(R.string.please_delay_psw));
			// Same field set as regist, but routed through dispatch6 with a
			// ForgetPasswordCallback.
			AccountBiz.dispatch6(new ForgetPasswordCallback(this, callback),mobile, smsCode, password);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
		}
	}


	private void handleLogout(JSONArray args,CallbackContext callback) {
		
		// Takes no arguments, so args is never read.
		AccountBiz.dispatch2(new LogoutCallback(this, callback));
	}


	private void handleExistUser(JSONArray args,CallbackContext callback)  {

		try {
			JSONObject data = args.getJSONObject(0);
			String account = data.getString("account");
			checkNotEmpty(account,getResString(R.string.please_delay_account));
			AccountBiz.dispatch(new ExistUserCallback(this, callback), account);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
			
		}
	}


	private void handleGetUserInfo(JSONArray args,CallbackContext callback)  {
		
		AccountBiz.dispatch(new UserInfoCallback(this, callback));
	}


	private void handleModifyNickname(JSONArray args,CallbackContext callback) {

		try {
			JSONObject data = args.getJSONObject(0);
			String nickname = data.getString("nickname"); 
			checkNotEmpty(nickname,getResString(R.string.please_delay_nick_to_modify));
			// dispatch8 takes the nickname in its first slot and the avatar in its third.
			// handleModifyAvatar fills the third slot and leaves the others null.
			AccountBiz.dispatch8(new SFUserNicknameCallback(this, callback), nickname, null, null);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
			
		}
	}

	private void handleModifyAvatar(JSONArray args,CallbackContext callback)  {

		try {
			JSONObject data = args.getJSONObject(0);
			String avatar = data.getString("avatar"); 
			checkNotEmpty(avatar,getResString(R.string.please_delay_portrait_url));
			AccountBiz.dispatch8(new SFUserAvatarCallback(this, callback), null, null, avatar);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
			
		}
	}

	private void handleRequestSmsCode(JSONArray args,CallbackContext callback)  {

		try {
			JSONObject data = args.getJSONObject(0);
			String mobile = data.getString("mobile"); 
			String askFor = data.getString("askFor"); 
			checkNotEmpty(mobile,getResString(R.string.please_delay_phone_num));
			checkNotEmpty(askFor,getResString(R.string.please_delay_varify_code_type));
			// mobile and askFor fill the first two slots of this dispatch overload, and the two
			// trailing slots are left null.
			AccountBiz.dispatch(new SFUserSmsRequestCallback(this, callback), mobile, askFor, null, null);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
		}
	}


	private void handleCheckSmsCode(JSONArray args,CallbackContext callback)  {

		try {
			JSONObject data = args.getJSONObject(0);
			String mobile = data.getString("mobile"); 
			String askFor = data.getString("askFor"); 
			String smsCode = data.getString("smsCode");
			// Checks run in a different order from the reads: when both smsCode and askFor are
			// empty, the verification-code message is the one reported.
			checkNotEmpty(mobile,getResString(R.string.please_delay_phone_num));
			checkNotEmpty(smsCode,getResString(R.string.please_delay_varify_code));
			checkNotEmpty(askFor,getResString(R.string.please_delay_varify_code_type));
			AccountBiz.dispatch5(new BooleanCallback(this, callback), mobile, askFor, smsCode);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
			
		}

	}

	private void handleResetPassword(JSONArray args,CallbackContext callback) {

		try {
			JSONObject data = args.getJSONObject(0);
			String oldPassword = data.getString("oldPassword"); 
			String newPassword = data.getString("newPassword"); 
			// newPassword is checked first, so when both are empty the new-password message is the
			// one reported.
			checkNotEmpty(newPassword,getResString(R.string.please_delay_new_psw));
			checkNotEmpty(oldPassword,getResString(R.string.please_delay_old_psw));
			AccountBiz.dispatch3(new ResetPasswordCallback(this, callback), oldPassword, newPassword);
			
		} catch (JSONException e) {
			callback.error(exceptionToJson(e));
			
		}
	}



	/**
	 * Serialises the user with fastjson and reparses the text into org.json, always under the user
	 * key. A null user gives {"user":{}}.
	 */
	public JSONObject userInfoToJson(UserInfo user) {
		JSONObject json = new JSONObject();
		
		try {
			
			if(user!=null){
				json.put("user", new JSONObject(JSON.toJSONString(user)));
			}else{
				json.put("user", new JSONObject());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	
	
	/**
	 * Builds an object with user, token, device, appInfo and cookie keys. Each part is serialised
	 * by fastjson and reparsed into org.json, or becomes an empty object when the session or that
	 * part is null. If one part fails to parse, the exception is printed and the keys after it are
	 * missing from the result.
	 */
	public JSONObject userSessionToJson(LoginResult session) {
		JSONObject json = new JSONObject();
		
		try {
			
			if(session!=null && session.user!=null){
				json.put("user", new JSONObject(JSON.toJSONString(session.user)));
				
			}else{
				json.put("user", new JSONObject());
			}
			
			if(session!=null && session.token!=null){
				json.put("token", new JSONObject(JSON.toJSONString(session.token)));
			}else{
				json.put("token", new JSONObject());
			}
			
			if(session!=null && session.device!=null){
				json.put("device", new JSONObject(JSON.toJSONString(session.device)));
			}else{
				json.put("device", new JSONObject());
			}
			
			if(session!=null && session.appInfo!=null){
				
				json.put("appInfo", new JSONObject(JSON.toJSONString(session.appInfo)));
			}else{
				json.put("appInfo", new JSONObject());
			}
			
			// The cookie is built from token.cookieInfo and is the empty string when there is no
			// session or no token.
			if (session != null && session.token!=null) {

				// 追加处理 cookie
				json.put("cookie",
						CookieUtil.toCookieString(session.token.cookieInfo));
			} else {
				
				json.put("cookie",
						"");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	

	/**
	 * Wraps a result as {"success": flag}. The Boolean goes through the Object overload of put, so
	 * a null flag leaves the key out.
	 */
	public JSONObject booleanToJson(Boolean flag) {
		JSONObject json = new JSONObject();
		
		try {

			json.put("success", flag);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * An ApiException keeps its error code and source as code and domain; any other exception
	 * becomes code -1 in domain Exception. name holds the cause and message holds the localized
	 * message, and either key is left out when its value is null.
	 */
	public JSONObject exceptionToJson(Exception ex) {
		JSONObject json = new JSONObject();
		
		try {

			if(ex instanceof ApiException){
				json.put("code", ((ApiException)ex).getErrorCode());
				json.put("domain", ((ApiException)ex).getSource());	
			}else{
				json.put("code", -1);
				json.put("domain", "Exception");	
			}
			
			json.put("name", ex.getCause());
			json.put("message", ex.getLocalizedMessage());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	


	

	/**
	 * Unknown actions return false, so Cordova reports an invalid action. An ApiException from
	 * validation is turned into an error result while true is still returned, because the action
	 * itself was recognised.
	 */
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callback) {
		boolean ret = true;
		
		try {
		if ("isLogin".equals(action)) {
			handleIsLogin(args,callback);
			
		} else if ("getTokenInfo".equals(action)) {
			handleGetTokenInfo(args,callback);
			
		} else if ("regist".equals(action)) {
			handleRegist(args,callback);
			
		} else if ("login".equals(action)) {
			handleLogin(args,callback);
			
		} else if ("forgetPassword".equals(action)) {
			handleForgetPassword(args,callback);
			
		} else if ("logout".equals(action)) {
			handleLogout(args,callback);
			
		} else if ("existUser".equals(action)) {
			handleExistUser(args,callback);
			
		} else if ("getUserInfo".equals(action)) {
			handleGetUserInfo(args,callback);
			
		} else if ("modifyNickname".equals(action)) {
			handleModifyNickname(args,callback);
			
		} else if ("modifyAvatar".equals(action)) {
			handleModifyAvatar(args,callback);
			
		} else if ("requestSMSCode".equals(action)) {
			handleRequestSmsCode(args,callback);
			
		} else if ("checkSMSCode".equals(action)) {
			handleCheckSmsCode(args,callback);
			
		} else if ("resetPassword".equals(action)) {
			handleResetPassword(args,callback);
			
		} else {
			ret = false;
		}
		} catch (ApiException e) {
			callback.error(exceptionToJson(e));
		}
		
		return ret;
	}

}
