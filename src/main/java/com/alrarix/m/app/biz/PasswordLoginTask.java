/*
 * Logs in with an account and password, then fetches the user profile, announces the login on the
 * EventBus and bundles token, user, device and app info into a LoginResult. The steps run in
 * order, and a null result or a user id of zero or less at either the login or the profile step
 * returns null before any event is posted.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;

import com.frame.EventBus;
import com.alrarix.m.app.api.request.AppLoginRequest;
import com.alrarix.m.app.api.request.GetUserInfoRequest;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.model.UserInfo2;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DataLoader;

final class PasswordLoginTask implements DataLoader
{
    final String account;
    final String password;

    PasswordLoginTask(String account, String password)
    {
        this.account = account;
        this.password = password;
    }

    public LoginResult login()
    {
        String type;
        // Any account containing @ is sent as a mail login; every other value, including an empty
        // string, counts as mobile. The account must be non-null.
        if (account.contains("@")) {
            type = "MAIL";
        } else {
            type = "MOBILE";
        }

        // A fixed suffix is appended to the password before AppUtils.encodeKey, and the encoded
        // value is what the request carries.
        AppLoginRequest request = new AppLoginRequest(account, type, AppUtils.encodeKey(password + "www.store.example"));

        com.alrarix.m.app.model.LoginResult loginResult = AccountBiz.loginWithWebToken(request);
        if (loginResult == null) return null;
        if (loginResult.userId <= 0) return null;

        UserInfo2 userInfo2 = AccountBiz
                .fetchUserInfo(new GetUserInfoRequest());
        if (userInfo2 == null) return null;
        if (userInfo2.userId <= 0) return null;

        // Posted only after both server calls succeed, and before the result is built. Listeners
        // find the profile's user id under uid.
        Intent loginIntent = new Intent("kNotificationUserLogined");
        loginIntent.putExtra("uid", userInfo2.userId);
        EventBus.getInstance().post(loginIntent);

        // The token comes from the login response, the user from the profile, and the device and
        // app info from DeviceManager.
        return new LoginResult(
                new TokenInfo(loginResult),
                new UserInfo(userInfo2),
                DeviceManager.getInstance().getDevice(),
                DeviceManager.getInstance().getAppInfo());
    }

    @Override
    public Object loadData()
    {
        return login();
    }
}
