/*
 * Activity that shows the loading_dialog layout and spins its loading icon with a rotation
 * animation at constant speed.
 */
package com.alrarix.m.app.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alrarix.m.R;

public class DialogActivity extends Activity {
	private ImageView loadingIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
		loadingIcon = (ImageView)findViewById(R.id.icon_loading);
		Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
		// Replaces whatever interpolator the animation resource defines with a linear one, so the
		// rotation keeps an even pace.
		LinearInterpolator lir = new LinearInterpolator();
		rotateAnimation.setInterpolator(lir);
		// Looks up the same icon_loading view again, so loadingIcon and img refer to one view.
		View img = findViewById(R.id.icon_loading);
		img.startAnimation(rotateAnimation);
	}
}
