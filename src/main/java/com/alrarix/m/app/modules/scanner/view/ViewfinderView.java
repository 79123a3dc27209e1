/*
 * A view laid over the preview that dims everything outside CameraManager's framing square;
 * drawViewfinder only invalidates it so that onDraw repaints.
 */
package com.alrarix.m.app.modules.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alrarix.m.app.modules.scanner.camera.CameraManager;

/**
 * Drawn over the camera preview: dims everything outside the square that is decoded.
 */
public final class ViewfinderView extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void drawViewfinder()
	{
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Before CameraManager.init there is no instance to ask for the square, so nothing is
		// drawn.
		if (CameraManager.get() == null)
		{
			return;
		}
		int width = getWidth();
		int height = getHeight();
		Rect frame = CameraManager.get().getFramingRect(width, height);
		// ARGB colour: black at alpha 0x60, about 38% opaque.
		paint.setColor(0x60000000);
		// Top band, two side bands and bottom band cover the outside of frame without overlapping,
		// so the dimming is even.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
	}
}
