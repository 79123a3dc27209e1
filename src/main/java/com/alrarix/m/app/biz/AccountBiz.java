/*
 * Runs the app's account operations as synchronous calls through the shared ApiClient. These cover
 * logins, registration and reset codes, password and profile changes, logout, captcha images and
 * badge counts, and each one sends a request and reads its getData right after send or sendAll
 * returns. The numbered dispatch overloads wrap them as tasks and pass each task to
 * BaseBiz.request, together with either ChannelConstants.accountChannel or
 * ExecutorHolder.commonExecutor. UserSession is the shared state: every login first clears it,
 * then stores the new TokenInfo, fetches a web token by single sign-on and stores the token again.
 * Profile, password and logout results are written back into the same session.
 */
package com.alrarix.m.app.biz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.api.request.AppLoginRequest;
import com.alrarix.m.app.api.request.CalIntegralAfterCheckinRequest;
import com.alrarix.m.app.api.request.ChangePasswordRequest;
import com.alrarix.m.app.api.request.CheckInV2Request;
import com.alrarix.m.app.api.request.CheckUserExistRequest;
import com.alrarix.m.app.api.request.CollectedGoodsCountRequest;
import com.alrarix.m.app.api.request.CouponCpCountRequest;
import com.alrarix.m.app.api.request.DownSmsCodeRequest;
import com.alrarix.m.app.api.request.FeedbackRequest;
import com.alrarix.m.app.api.request.GetUserInfoRequest;
import com.alrarix.m.app.api.request.LogoutRequest;
import com.alrarix.m.app.api.request.MobileRegisterRequest;
import com.alrarix.m.app.api.request.OrderStatusAmountRequest;
import com.alrarix.m.app.api.request.PartnerAppBindRequest;
import com.alrarix.m.app.api.request.PartnerAppLoginRequest;
import com.alrarix.m.app.api.request.PartnerLoginAuthRequest;
import com.alrarix.m.app.api.request.ResetPasswordRequest;
import com.alrarix.m.app.api.request.SingleSignOnRequest;
import com.alrarix.m.app.api.request.CheckSmsCodeRequest;
import com.alrarix.m.app.api.request.UpdateUserInfoRequest;
import com.alrarix.m.app.api.request.UserTotalIntegralRequest;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.IntValue;
import com.alrarix.m.app.model.IntegralAccount;
import com.alrarix.m.app.model.IntegralReturn;
import com.alrarix.m.app.model.LoginAuth;
import com.alrarix.m.app.model.LoginResult;
import com.alrarix.m.app.model.LongValue;
import com.alrarix.m.app.model.UserInfo2;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.IntegralResult;
import com.alrarix.m.app.entity.OrderCounts;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.UserCenterInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.exception.ErrorCode;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.ChannelConstants;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.conn.ConnectTimeoutException;

public class AccountBiz extends BaseBiz {

    /**
     * Shared by every randomInt call and never reseeded, so all nonces draw from one sequence.
     */
    private static Random random = new Random();

    /**
     * For max above 1, nextInt() % max lies in (-max, max) and negating a negative value gives 0
     * to max-1; e.g. max 1000 and nextInt -123456 give -456, returned as 456. For max 1 or less,
     * the absolute value of a full random int is returned.
     */
    public static int randomInt(int max) {
        int value = max > 1 ? random.nextInt() % max : random.nextInt();
        return value > 0 ? value : -value;
    }

    public static ApiClient getManager() {
        return ApiClient.getInstance();
    }

    /**
     * The overloads differ only in argument count and in whether the callback comes first or last,
     * so moving the callback selects a different task; this one queues BooleanFlagTask on the
     * common executor.
     */
    public static void dispatch(SimpleCallback callback, boolean feedback) {
        request(callback, new BooleanFlagTask(feedback), ExecutorHolder.commonExecutor);
    }

    /**
     * The general form behind the REGISTER, BINDING and four-argument RESETPSWD wrappers below,
     * which only fix the type argument.
     */
    public static void dispatch(SimpleCallback callback, String account, String type, String code, String sessionId) {
        request(callback, new FourArgAuthTask(account, type, code, sessionId), ChannelConstants.accountChannel);
    }

    public static void dispatch(SimpleCallback callback, String first, String second, String third) {
        request(callback, new RegisterLoginTask(first, second, third), ChannelConstants.accountChannel);
    }

    public static void dispatch(SimpleCallback callback, String first, String second) {
        request(callback, new PasswordLoginTask(first, second), ChannelConstants.accountChannel);
    }

    public static void dispatch(SimpleCallback callback, String value) {
        request(callback, new CheckTask(value), ExecutorHolder.commonExecutor);
    }

    public static void dispatch(SimpleCallback callback) {
        request(callback, new UserInfoTask(), ChannelConstants.accountChannel);
    }

    public static void dispatch(String value, SimpleCallback callback) {
        request(callback, new UserQueryTask(value), ExecutorHolder.commonExecutor);
    }

    public static void dispatch(String first, String second, SimpleCallback callback) {
        request(callback, new StringPairTask(first, second), ChannelConstants.accountChannel);
    }

    public static void dispatch(String first, String second, Integer rememberFlag, SimpleCallback callback) {
        request(callback, new TempTokenLoginTask(first, second, rememberFlag), ChannelConstants.accountChannel);
    }

    public static void dispatch(String first, String second, String third, SimpleCallback callback) {
        request(callback, new TokenLoginTask(first, second, third), ChannelConstants.accountChannel);
    }

    /**
     * Puts RESETPSWD into the three-argument dispatch5 rather than the four-argument dispatch, so
     * this one runs ThreeArgAuthTask on the common executor.
     */
    public static void dispatch2(SimpleCallback callback, String first, String second) {
        dispatch5(callback, first, "RESETPSWD", second);
    }

    /**
     * dispatch2(cb, a, s, c) becomes dispatch(cb, a, "REGISTER", s, c), so it runs FourArgAuthTask
     * on the account channel.
     */
    public static void dispatch2(SimpleCallback callback, String first, String second, String third) {
        dispatch(callback, first, "REGISTER", second, third);
    }

    public static void dispatch2(SimpleCallback callback) {
        request(callback, new LogoutTask(), ChannelConstants.accountChannel);
    }

    public static void dispatch2(SimpleCallback callback, String value) {
        request(callback, new BooleanCheckTask(value), ExecutorHolder.commonExecutor);
    }

    public static void dispatch3(SimpleCallback callback, String first, String second) {
        request(callback, new PairCheckTask(first, second), ExecutorHolder.commonExecutor);
    }

    public static void dispatch3(SimpleCallback callback, String value) {
        request(callback, new AvatarRefreshTask(value), ExecutorHolder.commonExecutor);
    }

    public static void dispatch3(SimpleCallback callback) {
        request(callback, new CurrentUserTask(), ExecutorHolder.commonExecutor);
    }

    /**
     * Same as the REGISTER wrapper with type RESETPSWD; compare the three-argument dispatch2,
     * which routes RESETPSWD elsewhere.
     */
    public static void dispatch3(SimpleCallback callback, String first, String second, String third) {
        dispatch(callback, first, "RESETPSWD", second, third);
    }

    public static void dispatch4(SimpleCallback callback, String first, String second) {
        request(callback, new UserAvatarLoader(first, second), ExecutorHolder.commonExecutor);
    }

    public static void dispatch4(SimpleCallback callback, String first, String second, String third) {
        dispatch(callback, first, "BINDING", second, third);
    }

    public static void dispatch5(SimpleCallback callback, String first, String second, String third) {
        request(callback, new ThreeArgAuthTask(first, second, third), ExecutorHolder.commonExecutor);
    }

    public static void dispatch5(SimpleCallback callback, String first, String second) {
        request(callback, new PairQueryTask(first, second), ExecutorHolder.commonExecutor);
    }

    public static void dispatch6(SimpleCallback callback, String first, String second, String third) {
        request(callback, new VerifyTask(first, second, third), ExecutorHolder.commonExecutor);
    }

    public static void dispatch7(SimpleCallback callback, String first, String second, String third) {
        request(callback, new MobileLoginTask(first, second, third), ChannelConstants.accountChannel);
    }

    public static void dispatch8(SimpleCallback callback, String first, String second, String third) {
        request(callback, new CredentialCheckTask(first, second, third), ExecutorHolder.commonExecutor);
    }

    /**
     * Sends the given web-token login request and, on success, builds the session token including
     * the single sign-on web token.
     */
    static LoginResult loginWithWebToken(AppLoginRequest appLoginRequest) {
        appLoginRequest.failed = true;
        appLoginRequest.enabled = false;
        // The old session is cleared before sending, so a failed login leaves the user logged out
        // rather than still on the previous account.
        UserSession.getInstance().logout();
        getManager().send(appLoginRequest);
        LoginResult loginResult = appLoginRequest.getData();
        // Only a non-empty token counts as success; otherwise the result is returned as received
        // and nothing is stored.
        if (loginResult.token != null && loginResult.token.length() > 0) {
            long deviceId = DeviceManager.getInstance().getDeviceId();
            String appId = DeviceManager.getInstance().getAppId();
            TokenInfo tokenInfo = new TokenInfo(loginResult);
            // Stored once before the single sign-on call, so the session already holds the new app
            // token while that request is sent, and stored again afterwards with the web tokens
            // added.
            UserSession.getInstance().setToken(tokenInfo);
            // The device id is sent negated, so an id of 42 goes out as -42, and the app id must
            // parse as an int or Integer.valueOf throws NumberFormatException.
            SingleSignOnRequest singleSignOnRequest = new SingleSignOnRequest(-deviceId, Integer.valueOf(appId));
            singleSignOnRequest.enabled = false;
            AccountBiz.getManager().send(singleSignOnRequest);
            LoginResult ssResult = singleSignOnRequest.getData();
            // The web tokens are copied only when both token and csrfToken came back; otherwise
            // the login still stands with the app token alone and only an error is logged.
            if (ssResult.token != null && ssResult.csrfToken != null) {
                tokenInfo.webToken = ssResult.token;
                tokenInfo.webCsrfToken = ssResult.csrfToken;
            } else {
                DebugLog.logError("登录了，但是没有取到webtoken，面登将失败");
            }
            UserSession.getInstance().setToken(tokenInfo);
        }
        return loginResult;
    }

    /**
     * Logs out locally, then returns the registration result without storing any token, unlike the
     * login methods.
     */
    static LoginResult refreshSession(MobileRegisterRequest registerReq) {
        registerReq.failed = true;
        UserSession.getInstance().logout();
        getManager().send(registerReq);
        return registerReq.getData();
    }

    static LoginResult loginByPassword(String account, String password, Integer rememberFlag) {
        UserSession.getInstance().logout();
        PartnerAppLoginRequest loginRequest = new PartnerAppLoginRequest(account, password);
        loginRequest.failed = true;
        loginRequest.enabled = false;
        // A flag of 0 leaves the request's remember setting untouched; any other value is passed
        // through.
        if (rememberFlag != 0) {
            loginRequest.setRembFlag(rememberFlag);
        }
        getManager().send(loginRequest);
        LoginResult loginResult = loginRequest.getData();
        // Same post-login sequence as loginWithWebToken: store the token, fetch web tokens by
        // single sign-on, store it again.
        if (loginResult.token != null && loginResult.token.length() > 0) {
            long deviceId = DeviceManager.getInstance().getDeviceId();
            String appId = DeviceManager.getInstance().getAppId();
            TokenInfo tokenInfo = new TokenInfo(loginResult);
            UserSession.getInstance().setToken(tokenInfo);
            SingleSignOnRequest singleSignOnRequest = new SingleSignOnRequest(-deviceId, Integer.valueOf(appId));
            singleSignOnRequest.enabled = false;
            getManager().send(singleSignOnRequest);
            LoginResult ssResult = singleSignOnRequest.getData();
            if (ssResult.token != null && ssResult.csrfToken != null) {
                tokenInfo.webToken = ssResult.token;
                tokenInfo.webCsrfToken = ssResult.csrfToken;
            } else {
                DebugLog.logError("登录了，但是没有取到webtoken，面登将失败");
            }
            UserSession.getInstance().setToken(tokenInfo);
        }
        return loginResult;
    }

    static boolean saveUserInfo(UserInfo2 userInfo2) {
        // Saves only a user with a positive id; null, or an id of 0 or less, returns false without
        // touching the session.
        return userInfo2 != null && userInfo2.userId > 0 ? UserSession.getInstance().setUser(new UserInfo(userInfo2)) : false;
    }

    /**
     * Returns the server data even when saveUserInfo rejects it, so a caller can get back an
     * object that was never saved.
     */
    static UserInfo2 fetchUserInfo(GetUserInfoRequest getUserInfoReq) {
        Log.e("统计", "Api_USER_UserInfo");
        getManager().send(getUserInfoReq);
        UserInfo2 userInfo = getUserInfoReq.getData();
        saveUserInfo(userInfo);
        return userInfo;
    }

    /**
     * Combines the current session and device state into the entity LoginResult, which is a
     * different type from the model LoginResult returned by the login methods.
     */
    public static com.alrarix.m.app.entity.LoginResult getAccountInfo() {
        return new com.alrarix.m.app.entity.LoginResult(UserSession.getInstance().getTokenInfo(),
                UserSession.getInstance().getUserInfo(),
                DeviceManager.getInstance().getDevice(),
                DeviceManager.getInstance().getAppInfo());
    }

    /**
     * Sends four count requests in one sendAll batch, plus the order status request when
     * orderWrapped is true, and reads each result only after the batch returns.
     */
    static UserCenterInfo fetchUserBadges(boolean orderWrapped) {
        List<ApiResult> list = new ArrayList<>();
        UserTotalIntegralRequest integralRequest = new UserTotalIntegralRequest();
        CouponCpCountRequest couponRequest = new CouponCpCountRequest("B2C");
        CalIntegralAfterCheckinRequest checkinRequest = new CalIntegralAfterCheckinRequest("B2C");
        CollectedGoodsCountRequest goodsRequest = new CollectedGoodsCountRequest();
        list.add(integralRequest);
        list.add(couponRequest);
        list.add(checkinRequest);
        list.add(goodsRequest);
        OrderStatusAmountRequest orderRequest = null;
        if (orderWrapped) {
            orderRequest = new OrderStatusAmountRequest();
            list.add(orderRequest);
        }
        ApiClient.getInstance().sendAll(list.toArray(new ApiResult[list.size()]));
        IntegralAccount integralAccount = integralRequest.getData();
        IntValue couponCount = couponRequest.getData();
        LongValue checkinValue = checkinRequest.getData();
        IntValue goodsCount = goodsRequest.getData();
        UserCenterInfo userCenterInfo = new UserCenterInfo();
        userCenterInfo.integralCount = integralAccount.integralTotalAmount;
        userCenterInfo.couponCount = couponCount.value;
        userCenterInfo.checkInIntegral = checkinValue.value;
        userCenterInfo.followCount = goodsCount.value;
        if (orderWrapped && orderRequest != null) {
            // Any failure while reading order counts is swallowed so the other counts still come
            // back, and orderBadgeInfo then stays unset.
            try {
                OrderCounts orderCounts = new OrderCounts();
                orderCounts.setValue(orderRequest.getData());
                userCenterInfo.orderBadgeInfo = orderCounts;
            } catch (Throwable e) {

            }
        }
        return userCenterInfo;
    }

    static boolean verifyRegisterCode(String account, String type, String code, String sessionId) {
        DownSmsCodeRequest smsRequest = new DownSmsCodeRequest(account, type);
        // Builds the verification string; for example, session id abc and code 1234 give
        // type=reg&sessionID=abc&code=1234, with both values appended exactly as given.
        StringBuilder vfCode = new StringBuilder("type=reg&sessionID=");
        vfCode.append(sessionId);
        vfCode.append("&code=");
        vfCode.append(code);
        smsRequest.setVfCode(vfCode.toString());
        smsRequest.failed = true;
        getManager().send(smsRequest);
        return ((BooleanValue) smsRequest.getData()).value;
    }

    public static IntegralResult fetchMemberInfo() {
        // Checks in for the B2C channel and wraps the returned IntegralReturn in an
        // IntegralResult.
        CheckInV2Request checkInV2Request = new CheckInV2Request("B2C");
        ApiClient.getInstance().send(checkInV2Request);
        IntegralReturn integralReturn = (IntegralReturn) checkInV2Request.getData();
        IntegralResult integralResult = new IntegralResult();
        integralResult.setValue(integralReturn);
        return integralResult;
    }

    static android.graphics.Bitmap fetchCaptcha(String sessionId) {
        HashMap map = new HashMap();
        map.put("type", "reg");
        map.put("sessionID", sessionId);
        // Requests get.do on the host named by the CAPTCHA_HOST config entry, with type=reg and
        // the session id as query parameters, and decodes the reply as an image.
        return downloadBitmap(UrlUtils.buildUrlWithParams("http://" + com.frame.ResourceUtil.getConfig("CAPTCHA_HOST") + "/get.do", map));
    }

    /**
     * Appends a random number from 0 to 999 to the current time without zero padding, so the
     * length varies; a time of 123456 and a draw of 7 give 1234567.
     */
    public static String generateNonce() {
        StringBuilder defaultNonce = new StringBuilder();
        defaultNonce.append(AppUtils.getCurrentTime());
        defaultNonce.append(randomInt(1000));
        return defaultNonce.toString();
    }

    static boolean changePassword(String oldPassword, String newPassword) {
        // Both passwords get the same fixed suffix before AppUtils.encodeKey, the same scheme
        // setPassword uses.
        ChangePasswordRequest changeRequest = new ChangePasswordRequest(AppUtils.encodeKey(oldPassword + "www.store.example"),
                AppUtils.encodeKey(newPassword + "www.store.example"));
        getManager().send(changeRequest);
        BooleanValue booleanValue = changeRequest.getData();
        // A missing response counts as failure, as it does in requestSmsCode and setPassword.
        return booleanValue == null ? false : booleanValue.value;
    }

    static boolean checkAccountExists(String account) {
        boolean isEmail = account.contains("@");
        String channel;
        if (isEmail) {
            channel = "MAIL";
        } else {
            channel = "MOBILE";
        }
        CheckUserExistRequest checkExistReq = new CheckUserExistRequest(account, channel);
        getManager().send(checkExistReq);
        return ((BooleanValue) checkExistReq.getData()).value;
    }

    /**
     * Opens the URL, decodes the body with BitmapFactory and returns the bitmap, which is null
     * rather than an exception when the bytes are not an image.
     */
    static Bitmap downloadBitmap(String url) {
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;
            http.setDoInput(true);
            http.connect();
            InputStream isStream = http.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(isStream);
            isStream.close();
            return bitmap;
        } catch (ConnectException e) {
            // Connection refusal maps to HTTP_CONN_FAIL and a connect timeout to HTTP_TIME_OUT.
            // Anything else maps to UNKNOWN, including a malformed URL or a connection that isn't
            // HTTP.
            throw new AppException(ErrorCode.HTTP_CONN_FAIL);
        } catch (ConnectTimeoutException e) {
            throw new AppException(ErrorCode.HTTP_TIME_OUT);
        } catch (Throwable e) {
            throw new AppException(ErrorCode.UNKNOWN);
        }
    }

    static String fetchLoginAuthLink(String partner, String redirectUrl) {
        PartnerLoginAuthRequest request = new PartnerLoginAuthRequest(partner);
        // The redirect URL is optional; with null it is simply not set on the request.
        if (redirectUrl != null) {
            request.setRedirectUrl(redirectUrl);
        }
        getManager().send(request);
        return ((LoginAuth) request.getData()).loginAuthLink;
    }

    static boolean requestSmsCode(String account, String type, String extra) {
        // The request constructor takes account, extra, type, a different order from this method's
        // parameters.
        CheckSmsCodeRequest smsCodeRequest = new CheckSmsCodeRequest(account, extra, type);
        getManager().send(smsCodeRequest);
        BooleanValue booleanValue = smsCodeRequest.getData();
        return booleanValue == null ? false : booleanValue.value;
    }

    static boolean setPassword(String account, String code, String password) {
        // The reset always uses the MOBILE channel, and the password is suffixed and encoded as in
        // changePassword.
        ResetPasswordRequest setPswdReq = new ResetPasswordRequest(account, "MOBILE", AppUtils.encodeKey(password + "www.store.example"));
        setPswdReq.setSmsCode(code);
        getManager().send(setPswdReq);
        BooleanValue booleanValue = setPswdReq.getData();
        boolean success;
        if (booleanValue == null) {
            success = false;
        } else {
            success = booleanValue.value;
        }
        // After a successful reset, a logged-in user's cached profile is marked hasPswd so the
        // session agrees with the server.
        if (success && UserSession.getInstance().isLoggedIn()) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            userInfo.hasPswd = true;
            UserSession.getInstance().setUser(userInfo);
        }
        return success;
    }

    static boolean logout() {
        LogoutRequest logoutReq = new LogoutRequest();
        getManager().send(logoutReq);
        boolean value = ((BooleanValue) logoutReq.getData()).value;
        // The local session is cleared only when the server confirms; a false reply leaves the
        // user logged in locally.
        if (value) {
            UserSession.getInstance().logout();
        }
        return value;
    }

    static boolean bindAccount(String content, String phoneNumber) {
        // Sends a FeedbackRequest with the content and phone number, and returns true exactly when
        // the request yields no data.
        FeedbackRequest request = new FeedbackRequest(content);
        request.failed = true;
        request.setPhoneNumber(phoneNumber);
        ApiClient.getInstance().send(request);
        return request.getData() == null;
    }

    static boolean updateProfile(String nick, String gender, String avatar) {
        UpdateUserInfoRequest updateUserInfoReq = new UpdateUserInfoRequest();
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // With no cached user, a fresh UserInfo holding only the fields given here is what gets
        // saved.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // Null arguments are left out of both the request and the local copy, so only the fields
        // passed in are sent.
        if (nick != null) {
            updateUserInfoReq.setNick(nick);
            userInfo.nick = nick;
        }
        if (gender != null) {
            updateUserInfoReq.setGender(gender);
            userInfo.gender = gender;
        }
        if (avatar != null) {
            updateUserInfoReq.setHeadImgUrl(avatar);
            userInfo.headImgUrl = avatar;
        }
        getManager().send(updateUserInfoReq);
        Boolean value = ((BooleanValue) updateUserInfoReq.getData()).value;
        // The local profile is saved only after the server returns true.
        if (value) {
            UserSession.getInstance().setUser(userInfo);
        }
        return value;
    }

    /**
     * Binds with the MOBILE channel and the credential, adds the SMS code only when one is given,
     * and then runs the same post-login sequence as loginWithWebToken.
     */
    static LoginResult loginWithSmsCode(String account, String credential, String smsCode) {
        UserSession.getInstance().logout();
        PartnerAppBindRequest bindReq = new PartnerAppBindRequest(account, "MOBILE", credential);
        bindReq.failed = true;
        bindReq.enabled = false;
        if (smsCode != null) {
            bindReq.setSmsCode(smsCode);
        }
        getManager().send(bindReq);
        LoginResult loginResult = bindReq.getData();
        if (loginResult.token != null && loginResult.token.length() > 0) {
            long deviceId = DeviceManager.getInstance().getDeviceId();
            String appId = DeviceManager.getInstance().getAppId();
            TokenInfo tokenInfo = new TokenInfo(loginResult);
            UserSession.getInstance().setToken(tokenInfo);
            SingleSignOnRequest singleSignOnRequest = new SingleSignOnRequest(-deviceId, Integer.valueOf(appId));
            singleSignOnRequest.enabled = false;
            AccountBiz.getManager().send(singleSignOnRequest);
            LoginResult ssResult = singleSignOnRequest.getData();
            if (ssResult.token != null && ssResult.csrfToken != null) {
                tokenInfo.webToken = ssResult.token;
                tokenInfo.webCsrfToken = ssResult.csrfToken;
            } else {
                DebugLog.logError("登录了，但是没有取到webtoken，面登将失败");
            }
            UserSession.getInstance().setToken(tokenInfo);
        }
        return loginResult;
    }
}
