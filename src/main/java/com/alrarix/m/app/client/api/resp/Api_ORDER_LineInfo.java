/*
 * Holds an order line's warehouse, contact and provider details, with numeric ids as long or int
 * and everything else as optional strings, converted to and from a JSONObject whose keys match the
 * field names, including lindId as spelled. Null or empty input gives null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_LineInfo {

    public long lindId;

    public int logicWareHouseId;

    public long wareHouseId;

    public String wareHouseName;

    public String contact;

    public String contactTelephone;

    public String contactPhone;

    public String postCode;

    public String email;

    public String address;

    public long providerId;

    public String providerName;


    public static Api_ORDER_LineInfo deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    /**
     * Any non-empty object yields an instance, even if it has none of the expected keys.
     */
    public static Api_ORDER_LineInfo deserialize(JSONObject node) throws JSONException {
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_ORDER_LineInfo base = new Api_ORDER_LineInfo();
        // Numeric ids read as 0 when missing or not numeric; logicWareHouseId is an int, so a
        // value with a fraction is truncated, as 12.9 becomes 12.
        base.lindId = node.optLong("lindId");
        base.logicWareHouseId = node.optInt("logicWareHouseId");
        base.wareHouseId = node.optLong("wareHouseId");
        // Each string is guarded by isNull, so both a missing key and JSON null leave it null.
        if (!node.isNull("wareHouseName")) {
            base.wareHouseName = node.optString("wareHouseName", null);
        }
        if (!node.isNull("contact")) {
            base.contact = node.optString("contact", null);
        }
        if (!node.isNull("contactTelephone")) {
            base.contactTelephone = node.optString("contactTelephone", null);
        }
        if (!node.isNull("contactPhone")) {
            base.contactPhone = node.optString("contactPhone", null);
        }
        if (!node.isNull("postCode")) {
            base.postCode = node.optString("postCode", null);
        }
        if (!node.isNull("email")) {
            base.email = node.optString("email", null);
        }
        if (!node.isNull("address")) {
            base.address = node.optString("address", null);
        }
        // providerId is read between the strings; the order of reads does not matter, since each
        // one touches only its own key.
        base.providerId = node.optLong("providerId");
        if (!node.isNull("providerName")) {
            base.providerName = node.optString("providerName", null);
        }
        return base;
    }

    /**
     * lindId, logicWareHouseId, wareHouseId and providerId are always written, even as 0 when
     * absent on input; each string key appears only when non-null.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        objNode.put("lindId", lindId);
        objNode.put("logicWareHouseId", logicWareHouseId);
        objNode.put("wareHouseId", wareHouseId);
        if (null != this.wareHouseName) {
            objNode.put("wareHouseName", wareHouseName);
        }
        if (null != this.contact) {
            objNode.put("contact", contact);
        }
        if (null != this.contactTelephone) {
            objNode.put("contactTelephone", contactTelephone);
        }
        if (null != this.contactPhone) {
            objNode.put("contactPhone", contactPhone);
        }
        if (null != this.postCode) {
            objNode.put("postCode", postCode);
        }
        if (null != this.email) {
            objNode.put("email", email);
        }
        if (null != this.address) {
            objNode.put("address", address);
        }
        objNode.put("providerId", providerId);
        if (null != this.providerName) {
            objNode.put("providerName", providerName);
        }
        return objNode;
    }
}
