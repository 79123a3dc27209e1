/*
 * A restartable five-minute countdown on the main thread: the constructor starts it, onActivity
 * restarts it, and if it runs out the view's goBack is called. shutdown cancels it.
 */
package com.alrarix.m.app.modules.scanner.decoding;

import android.os.Handler;
import android.os.Looper;

import com.alrarix.m.app.modules.scanner.ScannerView;

/**
 * Leaves the scanner after five minutes without a decode, so the camera does not run on unwatched.
 */
public final class InactivityTimer
{
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finish;

	public InactivityTimer(final ScannerView view)
	{
		finish = new Runnable()
		{
			@Override
			public void run()
			{
				view.goBack();
			}
		};
		onActivity();
	}

	public void onActivity()
	{
		// Removing first keeps at most one pending finish.
		handler.removeCallbacks(finish);
		handler.postDelayed(finish, INACTIVITY_DELAY_MS);
	}

	public void shutdown()
	{
		handler.removeCallbacks(finish);
	}
}
