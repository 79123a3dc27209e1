/*
 * Prepares the finance.getRefundTax call for a business id and parses the reply into a
 * RefundTaxStatus; parseData delegates to parseResult, which logs a deserialize failure and
 * returns null.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.RefundTaxStatus;

public class RefundTaxRequest extends ApiResult {
	public RefundTaxRequest(String bizId) {
		super("finance.getRefundTax", 8192);

        try {
            // bizId is stored as given, without conversion.
            this.params.put("bizId", bizId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected RefundTaxStatus parseResult(JSONObject object) {
		RefundTaxStatus result = null;
		try {
			result = RefundTaxStatus.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_FINANCE_RefundTaxOpenEntity deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
