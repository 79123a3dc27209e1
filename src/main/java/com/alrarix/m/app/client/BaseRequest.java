/*
 * Bridges the older request type onto ApiResult: the base class calls parseResponse with the reply
 * data, and each subclass turns it into its typed result in getResult.
 */
package com.alrarix.m.app.client;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.async.ResultState;
import com.alrarix.m.app.log.Logger;
import com.alrarix.m.app.log.LoggerFactory;

import org.json.JSONObject;

/**
 * A request of the older client layer: an ApiResult whose reply getResult parses; its status
 * code is response.code.
 */
public abstract class BaseRequest<T> extends ApiResult {
	protected static final Logger logger = LoggerFactory.getLogger(BaseRequest.class);
	/**
	 * Field initializers run after ApiResult's constructor, so this holds whatever result refers
	 * to at that point; a later reassignment of result would not be seen here.
	 */
	protected final ResultState response = result;

	public BaseRequest(String method, int securityType) {
		super(method, securityType);
	}

	protected abstract T getResult(JSONObject plain);

	@Override
	protected Object parseResponse(JSONObject data) {
		return getResult(data);
	}
}
