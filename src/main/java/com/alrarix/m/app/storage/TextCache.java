/*
 * Thin layer over FileUtils for the cache. Reads fall back to the default when the file is missing
 * or reading throws an IOException, and writes pass straight through.
 */
package com.alrarix.m.app.storage;

import java.io.IOException;

public class TextCache {
	static public String readOrDefault(String cacheFile, String defaultValue) {
		String data = null;
		try {
			data = FileUtils.readFile(cacheFile);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return (data != null ? data : defaultValue);
	}

	static public void writeText(String cacheFile, String data, String encode) {
		FileUtils.writeFile(cacheFile, data, encode);
	}
}
