/*
 * Reports the arrival-notice request on the SKU popup's context. Loading is shown in onStart and
 * hidden in onFinish. Errors show a toast with the network-failure text, and a result shows the
 * confirmation text.
 */
package com.alrarix.m.app.modules.product;

import android.app.Activity;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class NoticeMeCallback extends SimpleCallback {
    final SKUSelectPop pop;

    NoticeMeCallback(SKUSelectPop sKUSelectPop) {
        this.pop = sKUSelectPop;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading is shown only for an Activity context, while hideLoading receives the context
        // whatever its type.
        if (this.pop.context instanceof Activity)
            LoadingHelper.showLoading((Activity)this.pop.context);
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        AppUtils.showErrorToast(this.pop.context, exception, ResourceUtil.getString(R.string.net_conn_fail));
    }

    @Override
    public void onResult(Object result) {
        super.onResult(result);
        AppUtils.showToast(this.pop.context, ResourceUtil.getString(R.string.when_arrival_notice_you));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(this.pop.context);
    }
}
