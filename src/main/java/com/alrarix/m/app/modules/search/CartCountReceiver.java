/*
 * Takes a broadcast intent carrying a cart count and writes that count onto the NumCartView passed
 * in as the receiver's target object.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.widget.NumCartView;

class CartCountReceiver extends ActionReceiver{
	final GoodsSearchFragment fragment;
	CartCountReceiver(GoodsSearchFragment owner) {
		fragment=owner;
	}

	public void updateCartCount(NumCartView cartCountTV, Context context,
			Intent intent) {
		// A missing extra sets the shown count to 0.
		cartCountTV.setNum(intent.getIntExtra("cartcount", 0));
	}

	@Override
	public void onReceive(Object self, Context context, Intent intent) {
		updateCartCount((NumCartView)self, context, intent);
		
	}
	
}
