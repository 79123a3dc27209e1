/*
 * No-op base that WXEventListener calls with the received intent.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;

public class IntentHandler
{
	public void onResult(Intent intent) { }
}
