/*
 * Bundles an activity result's request code, result code and Intent with the BaseActivity they
 * belong to.
 */
package com.alrarix.m.app.base;

import android.content.Intent;

class ActivityResultHolder
{
    final BaseActivity activity;

    int requestCode;

    int resultCode;

    Intent data;

    public ActivityResultHolder(BaseActivity activity, int requestCode, int resultCode, Intent data)
    {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
