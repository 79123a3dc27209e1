/*
 * Lists what a scanner host exposes: its viewfinder and redraw, receiving a decoded result, a
 * message handler, setting an activity result, starting activities and going back.
 */
package com.alrarix.m.app.modules.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.alrarix.m.app.modules.scanner.view.ViewfinderView;

public interface ScannerView
{
	public ViewfinderView getViewfinderView();
	
	public void setResultAndFinish(int resultCode, Intent intent);
	
	public void handleDecode(Result rawResult, Bitmap barcode);
	
	public void drawViewfinder();
	
	public Handler getHandler();
	
	public void startActivity(Intent intent);
	
	public void goBack();
}
