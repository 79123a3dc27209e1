/*
 * Wraps an HttpClient to send batches of ApiResult to the server's m.api endpoint and to upload
 * files to file.api, through a singleton that is created on first use. Sends through sendChecked
 * first make sure the device is registered, renew the login token when a request has enabled set
 * and the session says the token is expiring, then dispatch the batch. After dispatch, the first
 * request's status is read: -300 renews the token and resends once, and every other nonzero code
 * ends in ApiException. Token renewal sends a RenewTokenRequest and then a SingleSignOnRequest and
 * stores the results in UserSession. Registration and renewal both lock on the client instance.
 */
package com.alrarix.m.app.utils.api;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.api.request.DeviceRegisterRequest;
import com.alrarix.m.app.api.request.RenewTokenRequest;
import com.alrarix.m.app.api.request.SingleSignOnRequest;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.async.ConnectionManager;
import com.alrarix.m.app.async.HttpClient;
import com.alrarix.m.app.async.PicResult;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.model.DeviceInfo;
import com.alrarix.m.app.model.LoginResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.common.log2.DebugLog;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API客户端类
 */
public final class ApiClient
{
	/**
	 * Single shared client, set by getInstance on its first call.
	 */
	private static ApiClient instance = null;

	private HttpClient requestClient;
	private Context context;
	private ConnectionManager connection;

	String apiUrl;
	String fileUrl;
	String rootDir;
	String cacheDir;

	private Handler mainHandler = new ApiClientHandler(this, Looper.getMainLooper());

	/**
	 * Server timestamp minus the local clock in milliseconds, taken from the first request of the
	 * last checked batch. For example, a server stamp of 10000 against a local 9000 gives 1000.
	 */
	private long timeOffset;
	/**
	 * 获取ApiClient的实例
	 */
	public static ApiClient getInstance()
	{
		if (instance == null)
		{
			synchronized (ApiClient.class)
			{
				// Checked again under the class lock so that two threads passing the outer check
				// together build only one client.
				if (instance == null)
				{
					instance = createInstance();
				}
			}
		}
		return instance;
	}

	/**
	 * 构造函数
	 */
	private ApiClient()
	{
		this.initConfig();
	}

	private static ApiClient createInstance()
	{
		return new ApiClient();
	}

	private void saveDeviceInfo(DeviceInfo deviceInfo)
	{
		// A null result is ignored and nothing is stored.
		if (deviceInfo != null)
		{
			DeviceManager.getInstance().saveDevice(deviceInfo.deviceId, deviceInfo.deviceToken, deviceInfo.deviceSecret);
		}
	}

	private void initConfig()
	{
		// HTApplication.application must already be set before the first getInstance, since
		// registerDevice calls getSystemService on this context.
		this.context = HTApplication.application;
		this.connection = ConnectionManager.getInstance();
		this.rootDir = AppConfig.getApiUrl();
		// Both endpoints share one root. For example, a root R gives R + "/m.api" for calls and R
		// + "/file.api" for uploads.
		this.apiUrl = rootDir + "/m.api";
		this.fileUrl = rootDir + "/file.api";
		this.cacheDir = AppConfig.getImageUrl();
		this.requestClient = new HttpClient(this.connection, 5000, 30000, "SFHT Android App", 5000, this.apiUrl, this.fileUrl);
	}

	/**
	 * Submits the single request with the module flag and returns submit's result, without the
	 * registration, token and status handling that sendChecked applies.
	 */
	public int execute(ApiResult request, String urlModuleFla) {
		return requestClient.submit(new ApiResult[]{request}, urlModuleFla);
	}

	/**
	 * 服务器时间与本地时间的差值
	 */
	public long getTimeOffset() {
		return timeOffset;
	}

	public String uploadImage(String sourcePath, String fieldName) throws IOException, JSONException {
		ApiResult req = new PicResult();
		ApiResult[] requests = new ApiResult[] { req };

		// Null arguments throw before any file work, and a missing file throws ApiException with
		// code -100.
		if(sourcePath == null || fieldName == null) {
			throw new NullPointerException();
		}

		File file = new File(sourcePath);
		if(file.exists() == false) {
			ApiException exception = new ApiException(-100, ResourceUtil.getString(R.string.com_pic_fail), "API");
			throw exception;
		}

		String newSourcePath = null;

		// A compression failure is logged and swallowed, so the original file is uploaded instead.
		try {
			newSourcePath = AppUtils.compressImage(sourcePath);
		}
		catch (Exception e) {
			DebugLog.logException(e);
			e.printStackTrace();
		}

		try {
			// An empty or null path from compression means the original file is sent.
			boolean useNewPath = !TextUtils.isEmpty(newSourcePath);
			file = new File(useNewPath ? newSourcePath : sourcePath);
			String result = requestClient.upload(this.fileUrl, fieldName, requests, file);
			// Only the compressed copy is deleted; the caller's source file is left in place.
			if(useNewPath && file.exists()) {
				file.delete();
			}
			//下面是提取结果
			String downloadPath = null;
			JSONObject rootObj = new JSONObject(result);

			JSONArray contentArray = rootObj.optJSONArray("content");
			// The result is the value under fieldName in the first entry of "content". It is null
			// when that array is missing or empty; optString gives an empty string when the entry
			// lacks the key.
			if(contentArray != null && contentArray.length() > 0) {
				JSONObject linkObj = contentArray.getJSONObject(0);
				downloadPath = linkObj.optString(fieldName);
			}
			return downloadPath;
		}
		catch(Throwable t) {
			// Logged and rethrown unchanged, so callers see the original exception.
			DebugLog.logException(t);
			throw t;
		}
	}

	/**
	 * 普通的API请求
	 * @param request
	 */
	public void send(ApiResult request)
	{
		// A single request still goes through registration, the token check and status handling.
		ApiResult[] requests = new ApiResult[] {request};
		sendAll(requests);
	}

	/**
	 * 加了一套验证
	 * 登录的逻辑就在这里面了
	 * @param requests
	 */
    public void sendAll(ApiResult[] requests)
    {
    	// A null type makes dispatchRequest use the default sendBatch path.
    	sendChecked(requests, null);
    }

	/**
	 * 检查设备注册和token后发送请求，需要时重试一次
	 */
	public void sendChecked(ApiResult[] requests, String type)
    {
        DeviceInfo deviceInfo = null;
        // Registration comes first; a null result aborts the whole batch before anything is sent.
        if (!DeviceManager.getInstance().isRegistered())
    	{
            deviceInfo = this.registerDevice();
            if (deviceInfo == null)
            {
                throw new ApiException(-1, "设备注册失败", "API");
            }
    	}

        // Runs before dispatch so that an expiring token is renewed instead of being sent.
        refreshTokenIfNeeded(requests);

        dispatchRequest(requests, type);
        // Only one resend happens. A second -300 renews the token again but does not resend, and
        // other nonzero codes still throw.
        boolean needRetry = handleResponseCode(requests);
        if (needRetry)
        {
            dispatchRequest(requests, type);
            handleResponseCode(requests);
        }
    }

    private void dispatchRequest(ApiResult[] requests, String type)
    {
    	// A null or empty type goes to sendBatch; any other value goes to sendBatchTo.
    	if(TextUtils.isEmpty(type)) {
    		requestClient.sendBatch(requests);
    	}
    	else {
    		requestClient.sendBatchTo(requests, type);
    	}
    }

    private void refreshTokenIfNeeded(ApiResult[] requests)
    {
        boolean checkToken = false;
        // The expiry check runs only if at least one request in the batch has enabled set.
        for (ApiResult e : requests)
        {
            if (e.enabled)
            {
                checkToken = true;
                break;
            }
        }

        if (checkToken)
        {
            if (UserSession.getInstance().isTokenExpiring())
            {
                refreshLoginToken();
            }
        }
    }

	private boolean handleResponseCode(ApiResult[] requests)
	{
		boolean retry = false;
		// Only the first request's timestamp and status are read; the other requests' statuses are
		// not checked.
		timeOffset = requests[0].getTimestamp() - System.currentTimeMillis();
		int code = requests[0].getStatus();
		// Returns true only for -300 while a token is held, after renewing it. Status 0 returns
		// false, and every other code throws.
		if (code == -300)
		{
			String accessToken = UserSession.getInstance().getToken();
			if(accessToken == null) {
				//这一种情况没办法处理啦
				throw new ApiException(code, requests[0].getMessage(), "API");
			}
			refreshLoginToken();
			retry = true;
		}
		else if (code != 0)
		{
			String msg = requests[0].getMessage();
			// -180 and -360 log out a logged-in user and post NotificationForceLogout, and -360
			// also swaps in a localized message. -220 posts NotificationUpgrade. All of them, like
			// any other nonzero code, then throw.
			if (code == -180 || code == -360)
			{
				if (UserSession.getInstance().isLoggedIn())
				{
					UserSession.getInstance().logout();
					Intent intent = new Intent("NotificationForceLogout");
					EventBus.getInstance().post(intent);
				}
				if (code == -360) {
					msg = ResourceUtil.getString(R.string.account_exception_tip);
				}
			}
			else if (code == -220) //需要升级
			{
				Intent intent = new Intent("NotificationUpgrade");
				EventBus.getInstance().post(intent);
				msg = ResourceUtil.getString(R.string.upgrade_error_message);
			}
			throw new ApiException(code, msg, "API");
		}
		return retry;
	}

	private void refreshLoginToken()
	{
		String token = UserSession.getInstance().getToken();
		// Without a stored token nothing happens.
		if(TextUtils.isEmpty(token) == false) {
			synchronized (this) {
                // Checked again inside the lock, so threads that waited behind a renewal skip a
                // second one.
                if (UserSession.getInstance().isTokenExpiring())
                {
                    RenewTokenRequest renewTokenRequest = new RenewTokenRequest(token);
                    // enabled is false and the request goes straight to requestClient, so no token
                    // check runs for the renewal itself.
                    renewTokenRequest.enabled = false;
                    requestClient.send(renewTokenRequest);
                    // Handled here first because handleResponseCode answers -300 by calling this
                    // method again.
                    if (renewTokenRequest.getStatus() == -300) {
                        throw new ApiException(-300, renewTokenRequest.getMessage(), "API");
                    }
                    handleResponseCode(new ApiResult[] {renewTokenRequest});

                    LoginResult result = (LoginResult) renewTokenRequest.getData();

                    //更新token数据
                    if(result != null) {
                        TokenInfo tokenInfo = new TokenInfo(result);
                        // Stored once now, and stored again after the web tokens are added below.
                        UserSession.getInstance().setToken(tokenInfo);

                        long deviceId = DeviceManager.getInstance().getDeviceId();
                        String appId = DeviceManager.getInstance().getAppId();
                        // The device id is passed negated, and appId must parse as an integer, or
                        // Integer.valueOf throws NumberFormatException.
                        SingleSignOnRequest singleSignOnRequest = new SingleSignOnRequest(-deviceId, Integer.valueOf(appId));
                        // With enabled false, sendAll's token check does not start another renewal
                        // while this one runs.
                        singleSignOnRequest.enabled = false;
                        ApiResult[] singleSignOnRequests = new ApiResult[] {singleSignOnRequest};
                        sendAll(singleSignOnRequests);
                        LoginResult singlesignresult = (LoginResult) singleSignOnRequest.getData();

                        //这里取出singleresult中的token，保存到tokenInfo中
                        if(singlesignresult.token != null && singlesignresult.csrfToken != null) {
                            tokenInfo.webToken = singlesignresult.token;
                            tokenInfo.webCsrfToken = singlesignresult.csrfToken;
                        }
                        else {
                            DebugLog.logInfo("登录了，但是没有取到webtoken，免登将失败");
                        }
                        UserSession.getInstance().setToken(tokenInfo);
                    }
                }
            }
		}

	}

	/**
	 * 注册设备
	 */
	public DeviceInfo registerDevice()
	{
		DeviceRegisterRequest deviceRegisterRequest = new DeviceRegisterRequest();
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
		String macAddress = (wifiInfo == null) ? "" : wifiInfo.getMacAddress();
		// The device string joins model, SDK level and the Wi-Fi getMacAddress() value with "|".
		// For example, model M on SDK 30 with no Wi-Fi info gives "M|30|".
		deviceRegisterRequest.setDeviceInfo(Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + macAddress);
		
		DeviceInfo deviceInfo = null;
		synchronized (this) {
			// Checked again under the lock so that concurrent callers send only one registration.
			// Later callers rebuild a DeviceInfo from the stored device.
			if (!DeviceManager.getInstance().isRegistered()) {
				DebugLog.logWarn("第一此发起注册设备请求");
                requestClient.send(deviceRegisterRequest);
                // A nonzero status throws here, before anything is saved.
                handleResponseCode(new ApiResult[] {deviceRegisterRequest});
                deviceInfo = (DeviceInfo) deviceRegisterRequest.getData();
                saveDeviceInfo(deviceInfo);
			}
			else {
				DebugLog.logWarn("发现已经请求过设备注册一次，不需要继续请求，伪造结果返回即可");
				com.alrarix.m.app.entity.DeviceInfo deviceInfoEntity = DeviceManager.getInstance().getDevice();
				deviceInfo = new DeviceInfo();
				deviceInfo.deviceId = deviceInfoEntity.deviceId;
				deviceInfo.deviceToken = deviceInfoEntity.deviceToken;
				deviceInfo.deviceSecret = deviceInfoEntity.deviceSecret;
			}
		}
		return deviceInfo;
	}
}

/**
 * Handler of an ApiClient on the given looper.
 */
class ApiClientHandler extends Handler {
	/**
	 * Keeps the owning client; this handler adds no message handling of its own.
	 */
	final ApiClient client;

	ApiClientHandler(ApiClient client, Looper looper) {
		super(looper);
		this.client = client;
	}
}
