/*
 * Holds only a constructor that passes the context to BaseBiz.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.base.BaseBiz;

public class SupplyChainBiz extends BaseBiz {
	public SupplyChainBiz(Context context) {
		super(context);
	}
}
