/*
 * Reacts to a user info change for the user info fragment. It shows loading on start, and on a
 * result shows a success toast and rebuilds the fragment's rows. On an error it shows a toast with
 * the modify-fail fallback, and on finish it hides loading and deletes the photo file it was
 * given.
 */
package com.alrarix.m.app.modules.setting;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.io.File;

class ModifyUserInfoCallback extends SimpleCallback {

    final UserInfoFragment fragment;

    final String filePath;

    ModifyUserInfoCallback(UserInfoFragment fragment, String filePath) {
        this.fragment    = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    /**
     * The Boolean is not read: a true or false result both give the success toast and the rebuild.
     */
    public void onInfoModified(Boolean result) {
        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.modify_suc));

        fragment.buildItems();
        // The rebuilt rows (new avatar and nick from the session) go back to the list.
        fragment.setData(fragment.items);
    }


    @Override
    public void onError(Exception e) {
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.modify_fail));
    }

    @Override
    public void onResult(Object result) {
        onInfoModified((Boolean) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);

        // 删除照片
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
    }

}
