/*
 * Stores strings as files in one cache directory, reading and writing them through TextCache. A
 * static initializer fixes the directory once: under external storage when its state is "mounted",
 * otherwise under the application's cache directory. getInstance creates the instance lazily
 * without synchronization, and all state is static and shared.
 */
package com.alrarix.m.app.storage;

import android.os.Environment;

import com.alrarix.m.app.base.HTApplication;

import java.io.File;

public class FileCache {
	private static FileCache instance;

	private static String cacheDirName = "/sfht/fileCache/";
	private static String filesDirName = "files/";
	private static String charset = "UTF-8";
	private static String rootPath;
	private static String cacheDir;

	static {
		if (Environment.getExternalStorageState().equals("mounted")) {
			rootPath = Environment.getExternalStorageDirectory().toString() + cacheDirName;
		} else {

			rootPath = (HTApplication.application).getCacheDir() + cacheDirName;
		}
		cacheDir = rootPath;
	}

	/**
	 * get the instance of FileCache which is singleton
	 */
	public static FileCache getInstance() {
		if (instance == null) {
			instance = new FileCache();
		}
		return instance;
	}
	
	/**
	 * Example: key "home" with prefix "str_" gives cacheDir + "str_home.sf".
	 */
	private static String makeCachePath(String cacheKey, String cachePrefix) {
		return cacheDir + cachePrefix + cacheKey + ".sf";
	}
	
	

	public void remove(String cacheKey) {
		String cachePath = makeCachePath(cacheKey, "str_");
		File f = new File(cachePath);
		if (f.exists()) {
			f.delete();
		}
	}

	public void save(String cacheKey, String data) {
		String cachePath = makeCachePath(cacheKey, "str_");
		TextCache.writeText(cachePath, data, charset);
	}

	public String load(String cacheKey, String defaultValue) {
		String cachePath = makeCachePath(cacheKey, "str_");
		return TextCache.readOrDefault(cachePath, defaultValue);
	}

	/**
	 * Deletes only plain files directly inside the cache directory and keeps subdirectories. A
	 * missing directory returns without doing anything.
	 */
	public void clearAll() {
		File folder = new File(cacheDir);
		File[] files = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (!file.isDirectory())
				file.delete();
		}
	}
}
