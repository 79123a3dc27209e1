/*
 * Sends "user.resetPassword" with an account id, its type and the new password, and reads the
 * reply as an Api_BoolResp. The constructor stores the three required values; setLinkContent and
 * setSmsCode add optional values to the same params.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_ResetPassword extends BaseRequest<Api_BoolResp> {

    /**
     * @param accountId 帐号识别号，邮箱、手机号等
     * @param type 帐号识别号类型，如邮箱
     * @param newPassword 密码字符串
     */
    public User_ResetPassword(String accountId, String type, String newPassword) {
        // The account fields are stored before the password, but a failure on any of the three
        // puts ends construction with the same ApiException.
        super("user.resetPassword", 0);
        try {
            this.params.put("accountId", accountId);
            this.params.put("type", type);
            this.params.put("newPassword", newPassword);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * 帐号识别号对应的链接点击前缀，类型为邮箱时必填
     */
    public void setLinkContent(String linkContent) {
        try {
            // The link prefix is stored as given; nothing here checks that it is set when the type
            // is mail.
            this.params.put("linkContent", linkContent);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * 短信验证码
     */
    public void setSmsCode(String smsCode) {
        try {
            // The SMS code is stored as given, with no format check.
            this.params.put("smsCode", smsCode);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // The switch holds only a default branch, so every code is returned unchanged.
        switch (response.code) {
            default:
                return response.code;
        }
    }

    @Override
    protected Api_BoolResp getResult(JSONObject json) {
        Api_BoolResp result = null;
        try {
            // If deserializing fails, the error is logged and the method returns null rather than
            // a false result.
            result = Api_BoolResp.deserialize(json);
        } catch (Exception e) {
            logger.error(e, "Api_BoolResp deserialize failed.");

        }
        return result;
    }
}
