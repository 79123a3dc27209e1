/*
 * Handles the clear-cache confirmation dialog. When the pressed button text equals the confirm
 * string, it reloads the setting fragment's items, clears the ResourceUtil cache and Fresco's
 * image caches, then shows a cleared toast. Any other button does nothing.
 */
package com.alrarix.m.app.modules.setting;

import android.app.Dialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class ClearCacheDialogListener implements DialogListener {

    final SettingFragment fragment;

    ClearCacheDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String text) {
        if (text.equals(ResourceUtil.getString(R.string.confirm))) {
            fragment.loadItems();
            ResourceUtil.clearCache();

            // 清空图片的缓存
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // ImagePipeline.clearCaches empties both Fresco's memory and disk caches.
            imagePipeline.clearCaches();

            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.setting_already_clear));
        }
    }

}
