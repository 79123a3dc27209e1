/*
 * Pulses a view by scaling it about its centre up to 1.07 and back, twice in a row, to give
 * feedback on a shopping-cart button tapped repeatedly.
 */
package com.alrarix.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AppAnimationUtils {
	/**
	 * 播放购物车狂点的动画
	 */
	public static void playCartAnimation(View viewToAnim) {
		long eachAnimDuration = 200;
		// Cancels any pulse still running, so a rapid second tap restarts the animation instead of
		// layering a new one over it.
		viewToAnim.clearAnimation();
		AnimationSet scaleAnimSet = new AnimationSet(true);
		float bigFloat = 1.07f;
		float normalFloat = 1f;
		// The 0.5 pivots relative to the view itself keep the view centred while it grows and
		// shrinks.
		ScaleAnimation scaleAnimation = new ScaleAnimation(normalFloat, bigFloat, normalFloat, bigFloat,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ScaleAnimation scaleAnimation2 = new ScaleAnimation(bigFloat, normalFloat, bigFloat, normalFloat,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ScaleAnimation scaleAnimation3 = new ScaleAnimation(normalFloat, bigFloat, normalFloat, bigFloat,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ScaleAnimation scaleAnimation4 = new ScaleAnimation(bigFloat, normalFloat, bigFloat, normalFloat,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(eachAnimDuration);
		scaleAnimation2.setDuration(eachAnimDuration);
		scaleAnimation3.setDuration(eachAnimDuration);
		scaleAnimation4.setDuration(eachAnimDuration);
		// The offsets chain the four 200 ms steps into one 800 ms timeline: grow 0–200, shrink
		// 200–400, grow 400–600, shrink 600–800.
		scaleAnimation2.setStartOffset(eachAnimDuration);
		scaleAnimation3.setStartOffset(eachAnimDuration*2);
		scaleAnimation4.setStartOffset(eachAnimDuration*3);
		scaleAnimSet.addAnimation(scaleAnimation);
		scaleAnimSet.addAnimation(scaleAnimation2);
		scaleAnimSet.addAnimation(scaleAnimation3);
		scaleAnimSet.addAnimation(scaleAnimation4);
		viewToAnim.startAnimation(scaleAnimSet);
	}
}
