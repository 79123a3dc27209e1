/*
 * Click event that opens linkURL, with the params inherited from CMSClickEvent, through the
 * Navigator using the clicked view's context.
 */
package com.alrarix.m.app.view.cms;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

public class CMSLinkEvent extends CMSClickEvent
{

    public CMSLinkEvent()
    {
        super();
    }

    @Override
    public void onEvent(View v)
    {
        // An empty link, or no view, does nothing.
        if (v != null && !TextUtils.isEmpty(this.linkURL))
        {
            Navigator.getInstance().tryOpen(v.getContext(), this.linkURL, params);
        }
    }

}
