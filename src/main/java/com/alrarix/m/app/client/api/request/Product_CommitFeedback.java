/*
 * Builds a "product.commitFeedback" call with feedback text and reads a boolean reply. Two
 * optional setters add a phone number and an email to the same params the constructor filled, and
 * all three entries share one rule: any failure while adding becomes ApiException SERIALIZE_ERROR
 * 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class Product_CommitFeedback extends BaseRequest<Api_BoolResp> {
	/**
	 * @param feedback 意见反馈
	 */
	public Product_CommitFeedback(String feedback) {
		super("product.commitFeedback", 0);
		try {
			this.params.put("feedback", feedback);
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Like the constructor, any failure while adding the value becomes ApiException
	 * SERIALIZE_ERROR 1020.
	 */
	public void setPhoneNumber(String phoneNumber) {
		try {
			this.params.put("phoneNumber", phoneNumber);
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * If this setter is never called, params carries no "email" entry.
	 */
	public void setEmail(String email) {
		try {
			this.params.put("email", email);
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * No code is mapped to a different value; response.code is handed back as received.
	 */
	public int handleError() {
		switch (response.code) {
		}
		return response.code;
	}

	@Override
	protected Api_BoolResp getResult(JSONObject jsonString) {
		// r stays null when deserialize throws, and the failure is only logged, so callers must
		// allow for a null result.
		Api_BoolResp r = null;
		try {
			r = Api_BoolResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return r;
	}
}
