/*
 * Checks whether a user is signed in through UserCenter and, if not, opens LoginActivity.
 * checkAuth stores a single callback and runs the check; a signed-in user gets the callback at
 * once. Otherwise the callback stays pending until something calls authFinish. authFinish reports
 * the current login state and drops the callback only on success, so a failed attempt keeps it for
 * a later call. A new checkAuth replaces any pending callback.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.alrarix.m.app.biz.UserCenter;
import com.alrarix.m.app.modules.loginreg.LoginActivity;

/**
 * 用户登录权限统一管理
 */
public class AuthUserManager {

    /**
     * 身份验证结果回调
     */
    public static interface AuthUserCallBack {
        public abstract void onAuthFinish(boolean state);
    }

    private static AuthUserManager authUserManager;

    /**
     * Lazy creation without locking, meant for calls from one thread.
     */
    public static AuthUserManager getInstance() {
        if (authUserManager == null) {
            authUserManager = new AuthUserManager();
        }

        return authUserManager;
    }

    private AuthUserCallBack mAuthUserCallBack;

    private AuthUserManager() {
        // Empty
    }

    public void checkAuth(AuthUserCallBack parseParam,
                          Context context) {
        this.mAuthUserCallBack = parseParam;
        check(context);
    }

    /**
     * 判断验证是否通过
     *
     * @return 是否认证
     */
    public boolean checkAuthUser(Context activity) {
        // The context argument is not used; the result is UserCenter's login state alone.
        return UserCenter.shareInstance().isLogin();
    }

    private void check(final Context activity) {
        if (UserCenter.shareInstance().isLogin()) {
            authFinish(activity);
        } else {
            Intent userLoginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(userLoginIntent);
        }
    }

    /**
     * 认证结束后回调
     */
    public void authFinish(final Context activity) {
        if (mAuthUserCallBack != null) {
            boolean result = UserCenter.shareInstance().isLogin();
            mAuthUserCallBack.onAuthFinish(result);
            if (result) {
                mAuthUserCallBack = null;
            }
        }
    }
}
