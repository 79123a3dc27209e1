package com.alrarix.m.app.modules.usercenter;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.IntegralResult;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

/**
 * Applies the result of a check-in request. Success shows a toast, records the check-in time in
 * the fragment's prefs, adds the awarded points to the cached summary and redraws the list.
 * Failures show the server text or an error toast, and the return code 16000001, in the result or
 * in an ApiException, also records the time.
 */
class CheckInCallback extends SimpleCallback {

    final UserCenterFragment fragment;
    /**
     * checkInDay becomes part of the prefs key, e.g. 42 gives "lastCheckInDate42", so each value
     * gets its own stored timestamp.
     */
    final long checkInDay;
    final long ruleCode;

    CheckInCallback(UserCenterFragment fragment, long checkInDay, long ruleCode) {
        this.fragment = fragment;
        this.checkInDay = checkInDay;
        this.ruleCode = ruleCode;
    }

    @Override
    public void onResult(Object o) {
        onCheckInResult((IntegralResult) o);
    }

    public void onCheckInResult(IntegralResult result) {
        if (null != result && result.success) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.checkin_success));
            fragment.prefs.putLong("lastCheckInDate" + checkInDay, System.currentTimeMillis());
            // Example: a summary holding 120 points and a result with effectIntegralAmount 10
            // leaves 130; the header then gets the same summary object.
            fragment.userSummary.integralCount += result.effectIntegralAmount;
            fragment.userHeader.userCenterInfo = fragment.userSummary;
            fragment.notifyListChanged();
            // The sign-rule page opens only when ruleCode is zero or negative.
            if (ruleCode <= 0) {
                Navigator.getInstance().openWithParams(fragment.getActivity(), "sign-rule", null);
            }
        } else {
            if (null != result && null != result.returnCode && result.returnCode.code == 16000001) {
                fragment.prefs.putLong("lastCheckInDate" + checkInDay, System.currentTimeMillis());
            }
            // A null result shows no toast and stores nothing.
            if (null != result) {
                AppUtils.showToast(fragment.getActivity(), result.desc);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.checkin_failure));

        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 16000001) {
            fragment.prefs.putLong("lastCheckInDate" + checkInDay, System.currentTimeMillis());
        }
    }
}
