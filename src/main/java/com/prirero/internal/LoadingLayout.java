package com.prirero.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.StringIds;
import com.prirero.Orientation;
import com.prirero.RefreshMode;

/**
 * The header (or footer) of a pull-to-refresh view: an image and a label that follow the pull
 * states; subclasses animate the image.
 */
public abstract class LoadingLayout extends FrameLayout {

	/** Index of ptrDrawable in the TypedArray that PullToRefreshBase passes in. */
	static final int ATTR_DRAWABLE = 6;

	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	protected ImageView imageView;
	private final TextView headerText;
	private final TextView subHeaderText;
	private CharSequence pullLabel;
	private CharSequence refreshingLabel;
	private CharSequence releaseLabel;

	public LoadingLayout(Context context, RefreshMode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context);
		LayoutInflater.from(context).inflate(LayoutIds.pull_to_refresh_header_vertical, this);
		imageView = (ImageView) findViewById(ResourceIds.pull_to_refresh_image);
		headerText = (TextView) findViewById(ResourceIds.pull_to_refresh_text);
		subHeaderText = (TextView) findViewById(ResourceIds.pull_to_refresh_sub_text);
		if (mode == RefreshMode.PULL_FROM_END) {
			setLabels(context.getString(StringIds.pull_to_refresh_from_bottom_pull_label),
					context.getString(StringIds.pull_to_refresh_from_bottom_release_label),
					context.getString(StringIds.pull_to_refresh_from_bottom_refreshing_label));
		} else {
			setLabels(context.getString(StringIds.pull_to_refresh_pull_label),
					context.getString(StringIds.pull_to_refresh_release_label),
					context.getString(StringIds.pull_to_refresh_refreshing_label));
		}
		Drawable drawable = attrs == null ? null : attrs.getDrawable(ATTR_DRAWABLE);
		if (drawable == null) {
			drawable = context.getResources().getDrawable(getDefaultDrawableResId());
		}
		imageView.setImageDrawable(drawable);
		onDrawableSet(drawable);
		reset();
	}

	public final void setLabels(CharSequence pull, CharSequence release, CharSequence refreshing) {
		pullLabel = pull;
		releaseLabel = release;
		refreshingLabel = refreshing;
		headerText.setText(pull);
	}

	public final void setLastUpdatedLabel(CharSequence label) {
		subHeaderText.setText(label);
		subHeaderText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public final void setSubTextVisible(boolean visible) {
		subHeaderText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** scaleOfLayout is the pull distance over the layout's height. */
	public final void onPull(float scaleOfLayout) {
		onPullImpl(scaleOfLayout);
	}

	public final void pullToRefresh() {
		headerText.setText(pullLabel);
		pullToRefreshImpl();
	}

	public final void releaseToRefresh() {
		headerText.setText(releaseLabel);
		releaseToRefreshImpl();
	}

	public final void refreshing() {
		headerText.setText(refreshingLabel);
		refreshingImpl();
	}

	public final void reset() {
		headerText.setText(pullLabel);
		imageView.setVisibility(View.VISIBLE);
		resetImpl();
	}

	public abstract void onPullFrameChanged(int frame);

	public abstract void onDrawableSet(Drawable drawable);

	public abstract void onPullImpl(float scaleOfLayout);

	public abstract void pullToRefreshImpl();

	public abstract void refreshingImpl();

	public abstract void resetImpl();

	public abstract void releaseToRefreshImpl();

	public abstract int getDefaultDrawableResId();
}
