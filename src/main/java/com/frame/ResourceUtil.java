package com.frame;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.File;

/**
 * Static access to the application's Context, Resources, version and settings; SFApplication
 * calls init before anything else reads it.
 */
public class ResourceUtil {
	private static Application application;

	public static void init(Application app) {
		application = app;
	}

	public static Context getContext() {
		return application;
	}

	public static Context getAppContext() {
		return application;
	}

	public static Resources getResources() {
		return application.getResources();
	}

	public static String getPackageName() {
		return application.getPackageName();
	}

	public static String getString(int resId, Object... args) {
		return args.length == 0 ? application.getString(resId) : application.getString(resId, args);
	}

	public static int getColor(int resId) {
		return getResources().getColor(resId);
	}

	public static ColorStateList getColorStateList(int resId) {
		return getResources().getColorStateList(resId);
	}

	public static Drawable getDrawable(int resId) {
		return getResources().getDrawable(resId);
	}

	public static Bitmap getBitmap(int resId) {
		return BitmapFactory.decodeResource(getResources(), resId);
	}

	private static PackageInfo getPackageInfo() {
		try {
			return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getVersionName() {
		return getPackageInfo().versionName;
	}

	public static int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public static String getAppVersion() {
		return getVersionName();
	}

	/** Version name and code as one token, for file names. */
	public static String getVersionTag() {
		return getVersionName() + "." + getVersionCode();
	}

	public static String getAppId() {
		return getConfig("APP_ID");
	}

	/**
	 * A setting of the app: the manifest's meta-data of that name; a system property of the same
	 * name, where set, points a run at another host.
	 */
	public static String getConfig(String key) {
		String value = System.getProperty(key);
		if (value != null) {
			return value;
		}
		try {
			ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			Object config = metaData == null ? null : metaData.get(key);
			return config == null ? null : String.valueOf(config);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Logs go up only while a network is connected. */
	public static boolean isUploadAllowed() {
		ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** Empties the app's cache folder. */
	public static void clearCache() {
		deleteChildren(application.getCacheDir());
	}

	private static void deleteChildren(File dir) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			deleteChildren(child);
			child.delete();
		}
	}
}
