/*
 * Base for one API call: the constructor stores the call type under "_mt" in a ParamMap that
 * putParam extends, and setResult fills a ResultState that getStatus, getMessage and getData read.
 * Response JSON passes through parseData, which by default forwards to parseResponse; a subclass
 * overrides either one to turn the object into its data.
 */
package com.alrarix.m.app.async;

import com.alrarix.m.app.log.Logger;
import com.alrarix.m.app.log.LoggerFactory;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class ApiResult {
	private HashMap extras = null;
	protected static final Logger LOG = LoggerFactory.getLogger(ApiResult.class);
	protected ParamMap params = new ParamMap();
	/**
	 * Same ParamMap object as params, so entries added through either name show in both.
	 */
	protected final ParamMap RequestParams = params;
	protected ResultState result = new ResultState();
	public boolean failed;
	private String type = null;
	private Runnable completion = null;
	long timestamp = 0;
	public boolean enabled = true;
	public boolean forceSend;
	/**
	 * Security level of the call, a client.SecurityType value: 0 none, 256 registered device,
	 * 8192 user login.
	 */
	int securityType = 0;

	public ApiResult(String type, int securityType) {
		this.securityType = securityType;
		this.type = type;
		params.put("_mt", type);
	}

	public final int getStatus() {
		return this.result.code;
	}

	/**
	 * result.data is replaced only for a non-empty object; a null, JSONObject.NULL or {} response
	 * keeps the earlier data, which is null if never set.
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

	protected Object parseData(JSONObject data) {
		return parseResponse(data);
	}

	protected Object parseResponse(JSONObject data) {
		return null;
	}

	public final String getMessage() {
		return result.message;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final long getServerTime() {
		return timestamp;
	}

	void runCompletion() {
		if (completion != null) {
			completion.run();
		}
	}

	@SuppressWarnings("unchecked")
	public final <T> T getData() {
		return (T) result.data;
	}

	protected static final class ApiLogger {
		public static void logError(Throwable e, String info) {
			LOG.errorWithCause(e, info);
		}
	}
}
