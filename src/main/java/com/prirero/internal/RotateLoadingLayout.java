/*
 * Rotates the refresh indicator image through an image matrix while the user pulls, and spins it
 * with an endless animation while refreshing. The pull rotation turns around the drawable center
 * stored by onDrawableSet, and that pivot stays at 0,0 until a drawable arrives. resetImpl stops
 * the animation and clears the matrix so that each pull starts again at 0 degrees.
 */
package com.prirero.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.prirero.Orientation;
import com.prirero.RefreshMode;
import com.alrarix.common.DrawableResIds;

public class RotateLoadingLayout extends LoadingLayout {

	private final Animation rotateAnimation;
	private final Matrix rotationMatrix;

	private final boolean rotateWhilePulling;

	private float pivotX, pivotY;

	public RotateLoadingLayout(Context context, RefreshMode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// 15 is a position in attrs, not an attribute id; when the value is absent, the image
		// rotates throughout the pull.
		rotateWhilePulling = attrs.getBoolean(15, true);

		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		rotationMatrix = new Matrix();
		imageView.setImageMatrix(rotationMatrix);

		// Two full turns (0 to 720 degrees) about the view's center every 1200 ms, restarting
		// until resetImpl clears the animation.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}
    private void resetMatrix(){
        if(rotationMatrix!=null){
            rotationMatrix.reset();
            imageView.setImageMatrix(rotationMatrix);
        }
    }

	@Override
	public void onPullFrameChanged(int frame) {
		// NO-OP
	}

	@Override
	public void onDrawableSet(Drawable drawable) {
		if (null != drawable) {
			// A 48x48 drawable gives a pivot of (24, 24); a null drawable leaves the previous
			// pivot in place.
			pivotX = Math.round(drawable.getIntrinsicWidth() / 2f);
			pivotY = Math.round(drawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	public void onPullImpl(float scaleOfLayout) {
		float angle;
		if (rotateWhilePulling) {
			angle = scaleOfLayout * 90f;
		} else {
			// The first half of the pull stays at 0 degrees: scale 0.5 gives 0, 0.75 gives 90, and
			// 1.0 or more gives 180. In the branch above, 0.5 gives 45.
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}

		rotationMatrix.setRotate(angle, pivotX, pivotY);
		imageView.setImageMatrix(rotationMatrix);
	}

	@Override
	public void pullToRefreshImpl() {
		// NO-OP
	}

	@Override
	public void refreshingImpl() {
		imageView.startAnimation(rotateAnimation);
	}

	@Override
	public void resetImpl() {
		imageView.clearAnimation();
        resetMatrix();
	}

	@Override
	public void releaseToRefreshImpl() {
		// NO-OP
	}

	@Override
	public int getDefaultDrawableResId() {
		return DrawableResIds.default_ptr_rotate;
	}

}
