package com.alrarix.m.app.modules.scanner.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Forwards a single auto-focus result to the handler given to setHandler. setHandler must be
 * called again before each focus request.
 */
final class FocusCallbackHandler implements Camera.AutoFocusCallback
{
	private static final String TAG = FocusCallbackHandler.class.getSimpleName();

	private Handler handler;
	private int messageWhat;

	void setHandler(Handler autoFocusHandler, int message)
	{
		this.handler = autoFocusHandler;
		this.messageWhat = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
		if (handler != null)
		{
			// The message obj is the Boolean success flag.
			Message message = handler.obtainMessage(messageWhat, Boolean.valueOf(success));
			// Deliver the focus result to the handler after a 1.5 second delay; the handler is used only once.
			handler.sendMessageDelayed(message, 1500L);
			// Cleared, so a later callback without a new setHandler is only logged.
			handler = null;
		}
		else
		{
			Log.d(TAG, "Got auto-focus callback, but no handler for it");
		}
	}

}
