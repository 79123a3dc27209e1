/*
 * Keeps three matrices: baseMatrix fits the drawable to the view, suppMatrix holds the user's zoom
 * and pan, and drawMatrix is their product, set on the ImageView by each apply. Touches go to a
 * framework tap detector and to a scale-and-drag detector from GestureDetectorFactory, which call
 * back onScale and onDrag here. getScale reads suppMatrix alone, so 1 means fitted whatever the
 * base fit is. A view size change calls update, which drops the zoom.
 */
package com.alrarix.common.view.picBrowser;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alrarix.common.view.picBrowser.gestures.GestureDetectorFactory;
import com.alrarix.common.view.picBrowser.gestures.GestureListener;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinches scale it (1x to 3x),
 * drags move a zoomed picture, a double tap toggles 1x and 2x and a single tap goes to the
 * OnViewTapListener. Call update after the drawable changes.
 */
public class PhotoAttacher implements View.OnTouchListener, View.OnLayoutChangeListener, GestureListener {

	/**
	 * Scale limits are relative to the fitted picture, not to the drawable's pixels.
	 */
	static final float MIN_SCALE = 1f;
	static final float MID_SCALE = 2f;
	static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Scratch buffer reused by every getScale call.
	 */
	private final float[] values = new float[9];
	private final com.alrarix.common.view.picBrowser.gestures.GestureDetector scaleDragDetector;
	private final GestureDetector tapDetector;
	private OnViewTapListener viewTapListener;

	public PhotoAttacher(ImageView imageView) {
		this.imageView = imageView;
		// Takes over the view's touch listener; one set on it earlier is replaced.
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		scaleDragDetector = GestureDetectorFactory.create(imageView.getContext(), this);
		tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Below 2x goes to 2x about the tap point; at or above 2x returns to 1x: at 2.5
				// the factor 1/2.5 brings onScale to exactly 1, which resets.
				float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
				onScale(target / getScale(), e.getX(), e.getY());
				return true;
			}
		});
		// If the view has no size yet, baseMatrix stays identity until onLayoutChange calls
		// update.
		update();
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	/** Fits the current drawable to the view again and drops any zoom. */
	public void update() {
		// setImageMatrix only takes effect with the MATRIX scale type.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		Drawable d = imageView.getDrawable();
		baseMatrix.reset();
		suppMatrix.reset();
		int viewWidth = imageView.getWidth(), viewHeight = imageView.getHeight();
		// Skips fitting when the view or drawable has no size, for example before layout or for a
		// drawable with intrinsic size -1, leaving identity.
		if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// CENTER scales uniformly and centers: a 2000x1000 picture in a 1000x1000 view becomes
			// 1000x500, shifted down 250.
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	public float getScale() {
		suppMatrix.getValues(values);
		// suppMatrix only ever gets postScale, postTranslate and reset, so MSCALE_X is the zoom
		// factor.
		return values[Matrix.MSCALE_X];
	}

	private void apply() {
		drawMatrix.set(baseMatrix);
		// postConcat applies the user matrix after the fit, so zoom and pan work in view
		// coordinates.
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		tapDetector.onTouchEvent(ev);
		scaleDragDetector.onTouchEvent(ev);
		// Lets a pager take the gesture while the picture is not zoomed.
		if (v.getParent() != null) {
			// Recomputed on every event, so pinching back to 1x hands the gesture back to the
			// parent within the same touch sequence.
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || scaleDragDetector.isInProgress());
		}
		// Always consumes, so the ImageView's own touch and click handling never sees these
		// events.
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		// Drags at 1x are ignored, leaving the fitted picture in place.
		if (getScale() > MIN_SCALE) {
			suppMatrix.postTranslate(dx, dy);
			apply();
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Clamps the resulting scale: at 2.5 a factor of 1.5 would give 3.75, clamped to 3, so
		// 3/2.5 = 1.2 is applied about the focus.
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * scaleFactor));
		if (target == MIN_SCALE) {
			// Reaching 1x resets instead of scaling, which also drops any pan so the picture sits
			// exactly as fitted.
			suppMatrix.reset();
		} else {
			float factor = target / getScale();
			suppMatrix.postScale(factor, factor, focusX, focusY);
		}
		apply();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		// Only size changes refit; a move without a resize keeps the current zoom.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}
}
