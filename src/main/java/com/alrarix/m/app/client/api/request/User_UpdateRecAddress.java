/*
 * Sends "user.updateRecAddress" for one address id and reads the reply as an Api_BoolResp. The
 * constructor stores only addrId; each setter adds one address field to the same params, and the
 * caller calls only the setters it needs. Every setter wraps failures the same way, throwing
 * ApiException with "SERIALIZE_ERROR" and 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_UpdateRecAddress extends BaseRequest<Api_BoolResp> {

	/**
	 * @param addrId ID
	 */
	public User_UpdateRecAddress(long addrId) {
		super("user.updateRecAddress", 8192);
		try {
			// The id is sent as text, so 12 becomes "12".
			this.params.put("addrId", String.valueOf(addrId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 如是 海外，则 为国家
	 */
	public void setNationName(String nationName) {
		try {
			// The name is stored as given; nothing here checks it against the address type.
			this.params.put("nationName", nationName);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 如是 海外，则空
	 */
	public void setProvinceName(String provinceName) {
		try {
			// Stored as given; nothing here clears it for an overseas address, so the caller must
			// leave it unset or pass an empty value.
			this.params.put("provinceName", provinceName);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 如是 海外，则空
	 */
	public void setCityName(String cityName) {
		try {
			// Stored as given; this class does not check whether it should be empty for the chosen
			// address type.
			this.params.put("cityName", cityName);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 如是 海外，则 为州
	 */
	public void setRegionName(String regionName) {
		try {
			this.params.put("regionName", regionName);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 详细地址
	 */
	public void setDetail(String detail) {
		try {
			// The detail text is stored as passed, with no length or content check here.
			this.params.put("detail", detail);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 邮编
	 */
	public void setZipCode(String zipCode) {
		try {
			// The zip code is kept as a String, so leading zeros are preserved, e.g. "010020"
			// stays as is.
			this.params.put("zipCode", zipCode);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 手机号
	 */
	public void setCellphone(String cellphone) {
		try {
			// Taken as a String and stored unchanged, with no format check.
			this.params.put("cellphone", cellphone);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 姓名
	 */
	public void setRecName(String recName) {
		try {
			this.params.put("recName", recName);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * ID
	 */
	public void setRecId(long recId) {
		try {
			// The long is converted to decimal text, e.g. 7 becomes "7".
			this.params.put("recId", String.valueOf(recId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 地址类型：0 国内,1 海外
	 */
	public void setType(String type) {
		try {
			// Unlike the numeric ids, type is taken as a String, so the caller passes "0" or "1"
			// directly and no conversion happens here.
			this.params.put("type", type);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 身份证号
	 */
	public void setCredtNum(String credtNum) {
		try {
			// The id number is stored as given, with no format check.
			this.params.put("credtNum", credtNum);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default	:
			// Only a default branch exists, so every code is returned unchanged.
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		Api_BoolResp result = null;
		try {
			// A deserialize failure is logged, and the method returns null rather than a false
			// result.
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");

		}
		return result;
	}
}
