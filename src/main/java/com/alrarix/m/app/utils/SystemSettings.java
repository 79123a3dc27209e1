/*
 * Wraps a single private SharedPreferences file named "sys_setting" behind a lazily created
 * singleton built from the application context. Writes share one editor created in the
 * constructor. The put* methods commit synchronously and return whether the write succeeded, while
 * putStringAsync uses apply. Module-version and last-launched-version helpers are layered on the
 * string accessors.
 */
package com.alrarix.m.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.m.app.base.AppConfig;

/**
 * 系统设置信息
 */
@SuppressLint("CommitPrefEdits")
public final class SystemSettings {

	private static SystemSettings instance = null;

	private Context appContext = null;
	SharedPreferences prefs;
	/**
	 * A single editor is reused for every write, so an edit staged by one call is persisted by the
	 * next commit or apply.
	 */
	SharedPreferences.Editor editor;

	private SystemSettings(Context context) {
		appContext = context.getApplicationContext();
		prefs = appContext.getSharedPreferences("sys_setting", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static SystemSettings getInstance() {
		if (instance == null) {
			synchronized (SystemSettings.class) {
				if (instance == null) {
					instance = createInstance();
				}
			}
		}
		return instance;
	}

	private static SystemSettings createInstance() {
		return new SystemSettings(ResourceUtil.getContext());
	}

	public void setModuleVersion(String version) {
		putString("moduleVersion", version);
	}

	public boolean putLong(final String key, final long value) {
		editor.putLong(key, value);
		return editor.commit();
	}

	public boolean putString(final String key, final String value) {
		editor.putString(key, value);
		return editor.commit();
	}

	public boolean putBoolean(final String key, final boolean value) {
		editor.putBoolean(key, value);
		return editor.commit();
	}
	
	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public String getModuleVersion() {
		// When no module version has been stored, the value falls back to
		// AppConfig.getH5Version().
		return getString("moduleVersion", AppConfig.getH5Version());
	}

    public void putStringAsync(final String key, final String value) {
        editor.putString(key, value);
        // apply() returns without waiting for the disk write and reports no success flag, unlike
        // the commit-based put methods.
        editor.apply();
    }

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public boolean isLastLaunchedVersionCurrent() {
		String lastLaunchVersion = getString("lastLaunchedVersion", "");
		// An empty stored value returns false. Otherwise the stored version is compared with the
		// current version name, ignoring case.
		return !TextUtils.isEmpty(lastLaunchVersion) && lastLaunchVersion.equalsIgnoreCase(ResourceUtil.getVersionName());
	}

	public void saveLastLaunchedVersion() {
		String version = ResourceUtil.getVersionName();
		putString("lastLaunchedVersion", version);
	}
}
