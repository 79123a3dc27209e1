/*
 * Clips the normal ImageView drawing to a rounded rectangle that covers the whole view, with a
 * corner radius fixed when the view is built.
 */
package com.alrarix.m.app.utils.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class RoundAngleImageView extends ImageView {

	private final float radius;
	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 5 dp to pixels once, so on a density-2 screen the corners get a 10 px radius.
		radius = 5 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt from the current size on every draw, so a resized view keeps its
		// corners. The save and restore pair keeps the clip from reaching later drawing.
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
