package com.alrarix.m.app.async;

import com.alrarix.m.app.log.Logger;
import com.alrarix.m.app.log.LoggerFactory;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Base for one API call: request params, the parsed outcome, and a completion hook.
 */
public abstract class ApiResult {
	private HashMap extras = null;
	protected static final Logger LOG = LoggerFactory.getLogger(ApiResult.class);
	protected ParamMap params = new ParamMap();
	protected ResultState result = new ResultState();
	public boolean failed;
	private String type = null;
	private Runnable completion = null;
	long timestamp = 0;
	public boolean enabled = true;
	int bufferSize = 0;

	public ApiResult(String type, int bufferSize) {
		this.bufferSize = bufferSize;
		this.type = type;
		// Every request carries its type under "_mt"; a null type is not stored, since ParamMap
		// drops null values.
		params.put("_mt", type);
	}

	/**
	 * Integer.MIN_VALUE until setResult has run.
	 */
	public final int getStatus() {
		return this.result.code;
	}

	/**
	 * Data is parsed only for a non-empty object; otherwise the previous data is kept.
	 */
	final void setResult(int code, int type, String msg, JSONObject object) {
		result.code = code;
		result.type = type;
		result.message = msg;

		if (object != null && object != JSONObject.NULL &&  object.length() > 0) {
			result.data = parseData(object);
		}
	}

	public final void putParam(String key, String value) {
		params.put(key, value);
	}

	protected abstract Object parseData(JSONObject data);

	public final String getMessage() {
		return result.message;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * Does nothing when no completion is set.
	 */
	void runCompletion() {
		if (completion != null) {
			completion.run();
		}
	}

	public final Object getData() {
		return result.data;
	}
}
