/*
 * Drives the splash screen. Each resume records the start time and starts a version check plus a
 * warm-up task on the common executor. addCartView keeps the splash up for at least 1.5 s.
 * isLoggedIn then either shows the splash ad with an optional skip countdown or moves on through
 * addShareButton to the guide or the index. The destroyed flag set in onDestroyPage makes those
 * later steps no-ops.
 */
package com.alrarix.m.app.modules.splash;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.biz.ADCenter;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.app.utils.cusview.DisplayImgView;

public class SplashFragment extends BaseFragment {

	/**
	 * Time of the latest resume, used by addCartView for the minimum display time.
	 */
	private long startTime;
	/**
	 * Seconds shown in remainTimeText; starts at 4 and is replaced by the ad's duration, truncated
	 * to int, when skipping is enabled.
	 */
	int skipCountdown = 4;
	boolean adRequested = false;
	private HTApplication app;
	private boolean destroyed = false;
	private boolean alive = true;
	private Handler splashHandler = new SplashHandler(this);
	private DisplayImgView adImage;
	TextView remainTimeText;
	private FrameLayout adLayout;
	private LinearLayout jumpLayout;

	ADCenter.AD splashAd;

	@Override
	public View loadView(LayoutInflater inflater) {

		return inflater.inflate(R.layout.splash_fragment, null);
	}

	@Override
	public void onUserVisibleChanged(boolean isVisibleToUser) {
		super.onUserVisibleChanged(isVisibleToUser);
	}

	@Override
	public void markCreated() {
		super.markCreated();
		app = (HTApplication) AppUtils.getApplication();
		// A launch counts as first when the last launched version, saved in onDestroyPage, is not
		// the current one.
		app.setFirstLaunch(!SystemSettings.getInstance().isLastLaunchedVersionCurrent());
	}

	@Override
	public void onFirstViewCreated() {
		super.onFirstViewCreated();
	}

	@Override
	public void onResumePage() {
		super.onResumePage();
		// Reset on every resume, so the 1.5 s minimum counts from the latest return to this page.
		startTime = System.currentTimeMillis();
		addSearchButton();
		addTopMenuBar();
	}

	private void addTopMenuBar() {
	  AppWarmUpTask task = new AppWarmUpTask(this);
	  new BaseBiz().request(new DownloadStateListener(this), task, ExecutorHolder.commonExecutor);
	}

	@Override
	public void onDestroyPage() {
		super.onDestroyPage();
		// Marking the page destroyed stops the guarded methods; removing message 1 drops a pending
		// delayed step posted by addCartView.
		destroyed = true;
		splashHandler.removeMessages(1);
		// 取消计时
		PeriodicTaskManager.getInstance().unregister("splash_jump_count");
		// Only a first launch records the version that markCreated compares on the next start.
		if (app.isFirstLaunch()) {
			SystemSettings.getInstance().saveLastLaunchedVersion();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();

		adImage = (DisplayImgView) findViewById2(R.id.ad_img);
		adImage.setImgScaleType(ImageView.ScaleType.FIT_XY);
		remainTimeText = (TextView) findViewById2(R.id.time_remain);
		adLayout = (FrameLayout) findViewById2(R.id.ad_layout);
		jumpLayout = (LinearLayout) findViewById2(R.id.jump_layout);
		jumpLayout.setOnClickListener(ListenerWrappers.wrapClick(new SplashSkipClickListener(this)));
	}

	private void addSearchButton() {
		AppUpdater.getInstance().fetchVersionInfo(true, new SplashVersionCheckCallback(this));
	}

	final void addShareButton() {
		if (destroyed || !alive) {
			return;
		}

		if (getActivity() != null) {
			// A first launch shows the guide, whose last page goes on to the index.
			if (app.isFirstLaunch()) {
				getActivity().startActivity(new Intent(getActivity(), GuideActivity.class));
			} else {
				ActivityStackManager.getInstance().returnToIndex();
			}
			if (getActivity() != null) {
				bindActivity(getActivity());
			}
		}
	}

	final void addCartView() {
		if (destroyed || !alive) {
			return;
		}

		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;//保证最少1.5秒
		// For example, 600 ms after resume, message 1 is posted to splashHandler for the remaining
		// 900 ms; at 1500 ms or later isLoggedIn runs at once.
		if (duration < 1500l) {
			splashHandler.sendEmptyMessageDelayed(1, 1500l - duration);
		} else {
			isLoggedIn();
		}
	}

	final void loadAdImage() {
		splashAd = ADCenter.getInstance().getAd("splash_ad");
		if (null != splashAd) {
			// Requests the media at 768x1366, then stretches the image to the page's current size;
			// getView must already be non-null here.
			String url = WebUrlUtil.urlString(splashAd.getMediaURL(), 768, 1366,
					true);
			adImage.loadImage(url);
			adImage.resizeDeprecated(getView().getWidth(), getView().getHeight());
		}
	}

	final void isLoggedIn() {
		if (destroyed || !alive) {
			return;
		}
		if (null == splashAd) {
			addShareButton();
		} else {
			adLayout.setVisibility(View.VISIBLE);
			// A click listener is attached only when the ad has a link.
			if (!TextUtils.isEmpty(splashAd.getLinkURL())) {
				adImage.setBigImgClickListener(ListenerWrappers.wrapClick(new AdClickListener(this)));
			}
			if (splashAd.isEnableSkip()) {
				skipCountdown = (int) splashAd.getDuration();
				remainTimeText.setText("" + skipCountdown);
				// The countdown is registered under the key that onDestroyPage unregisters, so it
				// ends with the page.
				PeriodicTaskManager.getInstance().register(new CountdownListener(this), "splash_jump_count");
			} else {
				remainTimeText.setVisibility(View.GONE);
			}
		}
	}
}
