/*
 * Files a report on a theme through "discovery.report". The constructor sends the theme id and a
 * report reason id, and the optional setters add nickName and reportContent to the same params.
 * The reply is read as an Api_BoolResp, and any put failure becomes ApiException "SERIALIZE_ERROR"
 * 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Discovery_Report extends BaseRequest<Api_BoolResp> {

	public Discovery_Report(long themeId, long reportReasonId) {
		super("discovery.report", 8192 );
	
		try {
			params.put("themeId", String.valueOf(themeId));
			// Both ids go out as decimal text, so reason 4 becomes "4".
			params.put("reportReasonId", String.valueOf(reportReasonId));
		
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Optional parameter. A put failure is wrapped the same way as in the constructor.
	 */
	public void setNickName(String nickName) {
		try {
			params.put("nickName", nickName);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * Optional parameter. A put failure throws ApiException "SERIALIZE_ERROR" 1020.
	 */
	public void setReportContent(String reportContent) {
		try {
			params.put("reportContent", reportContent);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		switch(response.code) {
		
		default:
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject jsonObj) {
		// Left null and returned after logging if deserialize throws.
		Api_BoolResp rv= null;
		try {
			rv = Api_BoolResp.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return rv;
	}
}
