/*
 * Runnable that opens the stored URL through Navigator from the stored activity when run.
 */
package com.alrarix.m.app.base;

import android.app.Activity;

import com.alrarix.m.app.navigation.Navigator;

class OpenUrlTask implements Runnable
{
    final ActivityStackManager webClient;

    final Activity activity;

    final String url;

    OpenUrlTask(ActivityStackManager webClient, Activity activity, String url)
    {
        this.webClient = webClient;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run()
    {
        Navigator.getInstance().open(activity, url);
    }
}
