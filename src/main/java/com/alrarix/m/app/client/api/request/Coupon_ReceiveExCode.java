/*
 * Sends one exCode string to "coupon.receiveExCode" and reads the reply as an Api_BoolResp. A
 * failed put in the constructor is rethrown as ApiException "SERIALIZE_ERROR" 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Coupon_ReceiveExCode extends BaseRequest<Api_BoolResp>
{

	public Coupon_ReceiveExCode(String exCode)
	{
		super( "coupon.receiveExCode", 8192 );

		try
		{
			params.put("exCode", exCode);
		}
		catch (Exception e)
		{
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError()
	{
		switch (response.code)
		{
			default:
				return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject jsonObj)
	{
		// Returned as null if Api_BoolResp.deserialize throws. The exception is only logged.
		Api_BoolResp rv = null;
		try
		{
			rv = Api_BoolResp.deserialize(jsonObj);
		}
		catch (Exception e)
		{
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return rv;
	}
}
