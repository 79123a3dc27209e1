/*
 * Receives the address loader's result and then builds the province, city and region wheels on the
 * picker from the tables the loader filled. Start, progress, error and finish are passed to
 * SimpleCallback, and errors also print their stack trace.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.utils.SimpleCallback;

class AddressPickerCallback extends SimpleCallback {

    final AddressPickerView picker;

    AddressPickerCallback(AddressPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onProgress(long position, long total) {
        super.onProgress(position, total);
    }

    public void onAddressLoaded(Boolean loaded) {
        super.onResult(loaded);

        // The wheels are set up only after the result arrives, because they read tables that the
        // loader has only just filled.
        picker.setupProvinceWheel();
        picker.setupCityWheel();
        picker.setupRegionWheel();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        e.printStackTrace();
    }

    @Override
    public void onResult(Object result) {
        // The cast relies on the paired loader returning Boolean; any other result type throws
        // ClassCastException.
        onAddressLoaded((Boolean) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
