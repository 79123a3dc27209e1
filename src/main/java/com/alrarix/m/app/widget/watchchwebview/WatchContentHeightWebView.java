/*
 * WebView that reports changes in its content height. Each invalidate or postInvalidate compares
 * the current height with the last reported one and calls the listener when they differ. A touch
 * while such a difference is pending triggers that check through postInvalidate.
 */
package com.alrarix.m.app.widget.watchchwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.alrarix.common.log2.DebugLog;

public class WatchContentHeightWebView extends WebView {
	/**
	 * Last height reported to the listener; it changes only after a callback fires.
	 */
	private int preContentHeight;
	private ContentHeightChangeListener heightListener;
	
	private void notifyContentHeightChanged()
	{
		DebugLog.logInfo("invalidate watchContentHeight contentHeight = " + getContentHeight() + " preContentHeight = " + preContentHeight);
		// With no listener set, the stored height stays as it was, so a listener added later is
		// told about the first difference it sees.
		if (preContentHeight != getContentHeight() && heightListener != null) {
			heightListener.onContentHeightChanged();
			
			preContentHeight = getContentHeight();
		}
	}

	public WatchContentHeightWebView(Context context) {
		super(context);
	}

	public WatchContentHeightWebView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WatchContentHeightWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContentHeightChangeListener getContentHeightChangeListener() {
		return heightListener;
	}

	@Override
	public void invalidate() {
		super.invalidate();
		
		notifyContentHeightChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (preContentHeight != getContentHeight() && heightListener != null) {
			postInvalidate();
		}
		
		return super.onTouchEvent(event);
	}

	@Override
	public void postInvalidate() {
		super.postInvalidate();
		
		notifyContentHeightChanged();
	}

	public void setContentHeightChangeListener(ContentHeightChangeListener contentHeightChangeListener) {
		this.heightListener = contentHeightChangeListener;
	}

	
}
