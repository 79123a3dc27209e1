/*
 * Runs API calls through one shared ApiAccessor and turns failed return codes into HtException.
 * Every startRequest first registers the device when DeviceManager reports it unregistered, then
 * fills the requests and checks the first one's return code with checkResponse. A -300 code makes
 * checkResponse renew the user token, save it, run a single sign-on and report true, so
 * startRequest fills and checks the same requests once more. startPostJpg uploads local images one
 * by one and joins the results with HT_SEPARATOR.
 */
package com.alrarix.m.app.utils.http;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.R;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.app.biz.UserCenter;
import com.alrarix.m.app.client.ApiAccessor;
import com.alrarix.m.app.client.ApiContext;
import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.request.User_DeviceRegister;
import com.alrarix.m.app.client.api.request.User_RenewToken;
import com.alrarix.m.app.client.api.request.User_SingleSignOn;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;
import com.alrarix.m.app.client.api.resp.Api_USER_RegisterResp;
import com.alrarix.m.app.entity.DeviceInfo;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.utils.Utils;

import java.io.File;
import java.util.List;

public class HtRequest {


    /**
     * Appended after every entry of startPostJpg's result, including the last, so two images give
     * "a"+sep+"b"+sep.
     */
    public static final String HT_SEPARATOR = "sfht---->;";
    private static HtRequest _instance;
    private ApiAccessor mAccessor;
    private ApiContext mApiContext;
    private Context mContext;


    /**
     * Main-looper handler that toasts the fail_code string followed by the message's what value.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;


            Utils.toast(HTApplication.application, HTApplication.application.getString(R.string.fail_code) + msg.what);

        }

    };


    /**
     * Checks again inside the class lock so threads that race past the first null check do not
     * each create an instance.
     */
    public static HtRequest shareInstance() {
        if (_instance == null) {
            synchronized (HtRequest.class) {
                if (_instance == null) {
                    _instance = new HtRequest();
                }
            }
            return _instance;
        } else {
            return _instance;
        }
    }

    private HtRequest() {
        init();
    }

    private void init() {

        mContext = HTApplication.application;
        mApiContext = ApiContext.getInstance();
        mAccessor = new ApiAccessor(
                mApiContext,
                5 * 1000,
                30 * 1000,
                "SFHT Android App",
                5000, "http://www.mall.example/m.api");
    }

    /**
     * Returns a fresh registration result, or one rebuilt from the stored device info when
     * registration already happened.
     */
    public Api_USER_RegisterResp registerDevice() {

        User_DeviceRegister regDev = new User_DeviceRegister();
        String MacAddress = "";
        WifiManager wm = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm == null ? null
                : wm.getConnectionInfo();

        if (wifiInfo != null) {

            MacAddress = wifiInfo.getMacAddress();
        }
        // Sent as model|SDK level|MAC, with the MAC left empty when no Wi-Fi info is available.
        regDev.setDeviceInfo(Build.MODEL + "|" + Build.VERSION.SDK_INT + "|"
                + MacAddress);

        Api_USER_RegisterResp regDevRsp;
        // The registration check, request and save run under the instance lock so concurrent
        // callers do not interleave them.
        synchronized (this) {
            if (DeviceManager.shareInstance().isRegister() == false) {
                DebugLog.logInfo("第一此发起注册设备请求");
                mAccessor.fillApiResponse(regDev);
                // A failed return code throws here, before anything is saved.
                checkResponse(new BaseRequest<?>[]{regDev});
                regDevRsp = regDev.getResponse();
                saveRegDevResult(regDevRsp);
            } else {
                DebugLog.logInfo("发现已经请求过设备注册一次，不需要继续请求，伪造结果返回即可");
                DeviceInfo devInfo = DeviceManager.shareInstance()
                        .deviceInfo();
                regDevRsp = new Api_USER_RegisterResp();
                regDevRsp.deviceId = devInfo.deviceId;
                regDevRsp.deviceToken = devInfo.deviceToken;
                regDevRsp.deviceSecret = devInfo.deviceSecret;
            }
        }
        return regDevRsp;
    }

    private void saveRegDevResult(Api_USER_RegisterResp regDevRsp) {
        if (regDevRsp != null) {
            DeviceManager.shareInstance().safeSaveDevice(
                    regDevRsp.deviceId,
                    regDevRsp.deviceToken,
                    regDevRsp.deviceSecret);
        }
    }

    public void startRequest(BaseRequest<?> reqst) {
        startRequest(new BaseRequest<?>[]{reqst});
    }

    /**
     * Only the first request's return code is checked, and the batch is sent again at most once,
     * after checkResponse has renewed the token.
     */
    public void startRequest(BaseRequest<?>[] reqst) {

        if (DeviceManager.shareInstance().isRegister() == false) {
            Api_USER_RegisterResp regDevRsp = registerDevice();
            if (regDevRsp == null) {
                throw new HtException(-1,
                        "设备注册失败",
                        "API");
            }
        }

        mAccessor.fillApiResponse(reqst);

        // The second check's result is ignored, so another -300 renews the token again but does
        // not resend.
        if (checkResponse(reqst)) {
            mAccessor.fillApiResponse(reqst);
            checkResponse(reqst);
        }
    }

    /**
     * Image-host URLs are kept as their path part and everything else is uploaded; any failure
     * becomes one HtException with code -1.
     */
    public String startPostJpg(BaseRequest<?>[] req, List<String> list) {
        String result = "";
        try {
            try {
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    if (path.startsWith("http://img0.mall.example")) {
                        result += path.substring(
                                "http://img0.mall.example".length());
                    } else {
                        // Uploads the file whose path Utils.compressPic returns, then deletes that
                        // file if it still exists.
                        String p = Utils.compressPic(path, 50);
                        File file = new File(p);
                        String status = mAccessor.postJpg("http://www.mall.example/file.api",
                                req, file);
                        result += status;
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    result += HT_SEPARATOR;
                }

            } catch (Exception e) {
                e.printStackTrace();
                throw new HtException(-1, "图片上传失败", "API");
            }
        } catch (Throwable e) {
            throw e instanceof HtException ? (HtException) e
                    : new HtException(-1, "图片上传失败", "API");
        }
        return result;
    }

    /**
     * Returns true only for -300 after renewing the token, false for 0, and throws HtException
     * with the code and message for any other code.
     */
    private boolean checkResponse(BaseRequest<?>[] reqst) {

        boolean retVal = false;
        int retCode = reqst[0].getReturnCode();

        if (retCode == -300) {
            String oldToken = UserCenter.shareInstance().userToken();
            // With no stored user token nothing can be renewed, so -300 becomes an exception.
            if (oldToken == null) {
                throw new HtException(retCode,
                        reqst[0].getReturnMessage(),
                        "API");
            }

            User_RenewToken req_renewToken = new User_RenewToken(oldToken);
            mAccessor.fillApiResponse(req_renewToken);
            checkResponse(new BaseRequest<?>[]{req_renewToken});

            Api_USER_LoginResp resp_renewToken = req_renewToken
                    .getResponse();

            if (resp_renewToken != null) {
                TokenInfo tokenInfo = new TokenInfo(resp_renewToken);
                // save tokenInfo
                UserCenter.shareInstance().safeSaveTokenInfo(tokenInfo);

                long deviceID = DeviceManager.shareInstance().deviceID();

                String appID = DeviceManager.shareInstance().appID();
                // Single sign-on uses the device ID negated and the app ID parsed as an integer,
                // and goes through startRequest for the same checks.
                User_SingleSignOn ssoReq = new User_SingleSignOn(
                        -1L * deviceID, Integer.valueOf(appID));
                startRequest(ssoReq);
                Api_USER_LoginResp resp_sso = ssoReq.getResponse();
                // Web token fields are filled only when both values came back; either way the
                // token info is saved again.
                if (resp_sso.token != null && resp_sso.csrfToken != null) {
                    tokenInfo.webToken = resp_sso.token;
                    tokenInfo.webCsrfToken = resp_sso.csrfToken;
                } else {
                    DebugLog.logError("登录了，但是没有取到webtoken，面登将失败");
                }
                UserCenter.shareInstance().safeSaveTokenInfo(tokenInfo);
            }

            // Reports true even when the renewal returned no response, so the caller still resends
            // once.
            retVal = true;
        } else if (retCode != 0) {
            throw new HtException(retCode,
                    reqst[0].getReturnMessage(),
                    "API");
        }
        return retVal;
    }
}
