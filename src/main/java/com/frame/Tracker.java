package com.frame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A named cache of bytes by key, kept as files in the app's cache folder under the name.
 */
public class Tracker {

	private final File dir;

	public Tracker(String name) {
		dir = new File(ResourceUtil.getContext().getCacheDir(), name);
	}

	private File file(String key) throws UnsupportedEncodingException {
		return new File(dir, URLEncoder.encode(key, "UTF-8"));
	}

	public void putCache(String key, byte[] data) throws IOException {
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(file(key));
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/** The bytes stored under the key, or null. */
	public byte[] getCache(String key) throws IOException {
		File file = file(key);
		if (!file.isFile()) {
			return null;
		}
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
		} finally {
			in.close();
		}
		return data;
	}
}
