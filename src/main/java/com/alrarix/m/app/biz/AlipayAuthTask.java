/*
 * Runs Alipay SDK authorization with the given auth info and parses the returned string into a
 * status and a result code. It returns the auth code when both show success and throws
 * ApiException otherwise; loadData is the DataLoader entry point and just calls authenticate.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alrarix.m.app.utils.DataLoader;
import com.alrarix.m.app.utils.api.ApiException;

class AlipayAuthTask implements DataLoader
{
	final AlipayAuthStartCallback parent;
	final String authInfo;
	
	AlipayAuthTask(AlipayAuthStartCallback parent, String authInfo)
	{
		this.parent = parent;
		this.authInfo = authInfo;
	}
	
	public String authenticate()
	{
		// Uses the activity held by the parent AlipayAuthStartCallback; the parent's authBiz
		// supplies the extraction helpers used below.
		AuthTask authTask = new AuthTask(this.parent.activity);
		String result = authTask.auth(authInfo);
		
		// 解析result
		String[]  resultParams = result.split(";");
		String[]  bracketVals;
		
		String resultStatus = null;
		String memo         = null;
		String resultCode   = null;
		String auth_code    = null;
		 
		// Fields are separated by ';' and the resultStatus and result values are pulled out with
		// extractBraceValue.
		for (String resultParam : resultParams)
		{
			if(resultParam.startsWith("resultStatus"))
			{
				resultStatus = this.parent.authBiz.extractBraceValue(resultParam, "resultStatus");
			}
			
			if(resultParam.startsWith("result"))
			{
				memo = this.parent.authBiz.extractBraceValue(resultParam, "result");
			}
		}
		 
		// The result value is itself a '&'-separated list, from which auth_code and result_code
		// are taken.
		bracketVals = memo.split("&");
		 
		for(String bracketVal : bracketVals)
		{
			if(bracketVal.startsWith("auth_code"))
			{
				auth_code = this.parent.authBiz.extractQuotedValue(bracketVal);
			}
		 
			if(bracketVal.startsWith("result_code"))
			{
				resultCode = this.parent.authBiz.extractQuotedValue(bracketVal);
			}
		}
		
		if(TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200"))
			return auth_code;
		
		String error = "";
		
		// resultStatus is tested before resultCode, so status 6001 with code 1005 gives the 6001
		// message; anything unmatched gets the last message.
		if(TextUtils.equals(resultStatus, "4000")) error = "";
		else if(TextUtils.equals(resultStatus, "6001")) error = "用户中途取消";
		else if(TextUtils.equals(resultStatus, "6002")) error = "网络连接出错";
		else if(TextUtils.equals(resultCode,   "1005")) error = "账户已冻结,如有疑问,请联系支付宝技术支持";
		else if(TextUtils.equals(resultCode,   "713"))  error = "userId 不能转换为 openId,请联系支付宝技术支持";
		else if(TextUtils.equals(resultCode,   "202"))  error = "";
		else error = "用户取消授权";
		
		throw new ApiException(-1, error, "OAuthError");
	}

	@Override
	public Object loadData()
	{
		return authenticate();
	}
}
