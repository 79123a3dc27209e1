package com.alrarix.m.app.modules.scanner;

import android.media.MediaPlayer;

/**
 * Rewinds the player to the start once playback has completed.
 */
class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener
{
	final ScannerFragment fragment;
	
	RewindOnCompletionListener(ScannerFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// Seeking to 0 lets the same player replay without being prepared again.
		mp.seekTo(0);
	}
	
}
