/*
 * Loads two notification flags on the common executor and passes them to a callback as a map.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.api.request.IsNotifyNewCouponRequest;
import com.alrarix.m.app.api.request.IsNotifyUserRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.HashMap;

public class WelfareCouponBiz extends BaseBiz {
    public static void loadFlags(final SimpleCallback callback) {
        request(callback, new WelfareCouponLoader(), ExecutorHolder.commonExecutor);
    }
    
    /**
     * Puts "welfare" and "coupon" into the map, each mapped to 1, only when that request's
     * BooleanValue is true. A false or missing value leaves the key out, so an empty map means
     * neither flag is set.
     */
    static HashMap buildFlags() {
        IsNotifyUserRequest welfareRequest = new IsNotifyUserRequest();
        IsNotifyNewCouponRequest couponRequest = new IsNotifyNewCouponRequest();
        // Only a logged-in user gets the coupon request; a guest sends just the welfare request.
        if (UserSession.getInstance().isLoggedIn()) {
            ApiClient.getInstance().sendAll(new ApiResult[]{welfareRequest, couponRequest});
        } else {
            ApiClient.getInstance().send(welfareRequest);
        }
        
        HashMap flags = new HashMap();
        if (welfareRequest.getData() != null) {
            if (((BooleanValue) welfareRequest.getData()).value) {
                flags.put("welfare", 1);
            }
        }
        if (couponRequest.getData() != null) {
            if (((BooleanValue) couponRequest.getData()).value) {
                flags.put("coupon", 1);
            }
        }
        return flags;
    }
}
