/*
 * Starts the app-wide managers once, when the process creates the application, and keeps static
 * handles to this object for code that has no Context of its own. It also takes map location fixes
 * and forwards each one to the server's location log; platform Location fixes are ignored.
 */
package com.alrarix.m.app.base;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.frame.EventBus;
import com.alrarix.common.SFApplication;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.app.biz.LocationHelper;
import com.alrarix.m.app.biz.NoticeCountManager;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;

/**
 * The app's Application: starts the parts that nothing else starts, and holds the app-wide state
 * its screens share.
 */
public class HTApplication extends SFApplication implements AMapLocationListener {

	/**
	 * Set in onCreate, so it is null until the application has been created.
	 */
	public static HTApplication application;
	/**
	 * The same object as application, kept under the lifecycle-callbacks type.
	 */
	public static ActivityLifecycleCallbacks activityLifecycle;
	/** The newest version the server offers, once the version check has run. */
	public static String latestVersion;

	/**
	 * False until setFirstLaunch is called; nothing in this class sets it.
	 */
	private boolean firstLaunch;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		activityLifecycle = this;

		Navigator.getInstance().initialize(this);
		ConfigManager.getInstance().init(this);
		EventBus.getInstance().applicationDidLaunch(this);
		DeviceManager.getInstance().init(this);
		UserSession.getInstance().init(this);
		ShoppingCartManager.getInstance().init(this);
		NoticeCountManager.getInstance().launch(this);
		// Registered after every manager's init, so location callbacks can only begin once the
		// managers above are set up.
		LocationHelper.addListener(this);
	}

	/** Each fix goes to the server's location log. */
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Latitude and longitude go as decimal strings, so 31.2304 is sent as "31.2304".
		LocationHelper.postLocationLog(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
				location.getAddress(), new UploadLocationCallback(this));
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	public void setFirstLaunch(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
	}

	public boolean isFirstLaunch() {
		return firstLaunch;
	}
}
