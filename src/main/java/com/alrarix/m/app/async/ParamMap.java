/*
 * String-to-string parameter map over a raw HashMap, used for an API call's request parameters.
 */
package com.alrarix.m.app.async;

import java.util.HashMap;
import java.util.Set;

public class ParamMap {
	private HashMap map = null;

	public ParamMap() {
		map = new HashMap();
	}
	
	public ParamMap(int capacity) {
		map = new HashMap(capacity);
	}

	public final String get(String key) {
		return (String) map.get(key);
	}

	/**
	 * Returns the map's live key set, so later puts show up in it.
	 */
	public final Set keys() {
		return map.keySet();
	}

	public final void put(String key, String value) {
		// A null or empty key or a null value is ignored, so put("", "x") or put("k", null) leaves
		// size() unchanged.
		if (key == null || key.length() == 0 || value == null) {
			return;
		}

		map.put(key, value);
	}

	public final void putParam(String key, String value) {
		put(key, value);
	}

	public final int size() {
		return map.size();
	}

	public final boolean containsKey(String key) {
		return map.containsKey(key);
	}

}
