/*
 * Handler that, on any message, adds the cart view and share button to its WebFragment, unless the
 * fragment has no activity or the activity is finishing.
 */
package com.alrarix.m.app.base;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
    final WebFragment fragment;

    RefreshHandler(WebFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        boolean finishing = fragment.getActivity() == null || fragment.getActivity().isFinishing();
        if(!finishing)
        {
            fragment.addCartView();

            fragment.addShareButton();
        }
    }
}
