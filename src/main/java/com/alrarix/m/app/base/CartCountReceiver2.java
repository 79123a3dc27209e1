/*
 * Action receiver that sets a NumCartView's count from the count carried in a broadcast intent.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.widget.NumCartView;

class CartCountReceiver2 extends ActionReceiver
{
    final BaseFragment fragment;

    CartCountReceiver2(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Object obj, Context context, Intent intent)
    {
        updateCartCount((NumCartView) obj, context, intent);
    }

    public void updateCartCount(NumCartView view, Context context, Intent intent)
    {
        // When the intent has no cartcount extra, the view shows 0.
        view.setNum(intent.getIntExtra("cartcount", 0));
    }
}
