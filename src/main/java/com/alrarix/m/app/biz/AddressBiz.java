/*
 * Manages a user's receiver addresses through the remote API. Each public method wraps its
 * arguments in a DataLoader task and passes it, with the caller's callback, to BaseBiz.request on
 * ExecutorHolder.commonExecutor. The task's loadData then calls one of the package-level static
 * methods here. Those methods build API requests, send them through ApiClient and read each
 * request's data right after sending. Listing joins two responses, addresses and identity
 * credentials, by recId. Creating changes and returns the caller's ReceiverAddress, while update,
 * delete and set-default return the BooleanValue the server sends back.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.Address;
import com.alrarix.m.app.model.AddressList;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.Credential;
import com.alrarix.m.app.model.CredentialList;
import com.alrarix.m.app.model.LongValue;
import com.alrarix.m.app.api.request.CreateRecAddressRequest;
import com.alrarix.m.app.api.request.DeleteRecAddressRequest;
import com.alrarix.m.app.api.request.GetIdCardUrlListRequest;
import com.alrarix.m.app.api.request.GetRecAddressListRequest;
import com.alrarix.m.app.api.request.SetDefaultAddrRequest;
import com.alrarix.m.app.api.request.UpdateRecAddressRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.entity.ReceiverIdCard;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class AddressBiz extends BaseBiz {

    public static void loadAddressList(SimpleCallback callback) {
        request(callback, new LoadAddressListTask(), ExecutorHolder.commonExecutor);
    }

    /**
     * isDefault becomes 1 or 0 in the create request, and the task returns this same address
     * object after prepareAddress fills in addrId and nationName.
     */
    public static void createAddress(ReceiverAddress address, boolean isDefault, SimpleCallback callback) {
        request(callback, new CreateAddressTask(address, isDefault), ExecutorHolder.commonExecutor);
    }

    public static void updateAddress(ReceiverAddress address, SimpleCallback callback) {
        request(callback, new UpdateAddressTask(address), ExecutorHolder.commonExecutor);
    }

    public static void removeAddress(long addressId, SimpleCallback callback) {
        request(callback, new RemoveAddressTask(addressId), ExecutorHolder.commonExecutor);
    }

    public static void setDefaultAddress(long addressId, SimpleCallback callback) {
        request(callback, new SetDefaultAddressTask(addressId), ExecutorHolder.commonExecutor);
    }

    /**
     * Both requests go out in one sendAll call, and their data is read only after it returns. Each
     * address gets the first credential whose recId equals its own: with addresses of recId 5 and
     * 7 and one credential of recId 7, the first address is left without receiverInfo and the
     * second gets that credential. A missing address list yields a PagedList with an empty results
     * list rather than null, and a missing credential list leaves every receiverInfo unset.
     */
    static PagedList fetchAddressList() {
        GetIdCardUrlListRequest idListRequest = new GetIdCardUrlListRequest();
        GetRecAddressListRequest addrListRequest = new GetRecAddressListRequest();

        ApiResult[] chain = new ApiResult[]{addrListRequest, idListRequest};
        ApiClient.getInstance().sendAll(chain);
        PagedList result = new PagedList();
        result.results = new ArrayList();
        AddressList rawAddresses = (AddressList) addrListRequest.getData();
        CredentialList rawCredentials = (CredentialList) idListRequest.getData();
        if (rawAddresses != null && rawAddresses.items != null) {
            for (Address rawAddr : (List<Address>) rawAddresses.items) {
                ReceiverAddress receiverAddr = new ReceiverAddress();
                receiverAddr.setValue(rawAddr);
                // Attach the credential belonging to the same receiver
                if (rawCredentials != null && rawCredentials.items != null) {
                    for (Credential rawCred : (List<Credential>) rawCredentials.items) {
                        if (rawAddr.recId == rawCred.recId) {
                            ReceiverIdCard receiverIdCard = new ReceiverIdCard();
                            receiverIdCard.setValue(rawCred);
                            receiverAddr.receiverInfo = receiverIdCard;
                            // The credential takes the address's receiver name when that name is
                            // non-empty, so both show the same name; an empty name leaves whatever
                            // setValue copied from the credential.
                            if (!TextUtils.isEmpty(receiverAddr.recName)) {
                                receiverIdCard.recName = receiverAddr.recName;
                            }
                            break;
                        }
                    }
                }
                result.results.add(receiverAddr);
            }
        }
        return result;
    }

    /**
     * address.receiverInfo must be non-null because its fields are read without a check. The
     * country always comes from the app's nation_name string, not from the address. The receiver
     * name and credential are added only when non-empty, and a credential is always sent with type
     * "ID". The id from the LongValue response is written into address.addrId and nationName is
     * set to the same country string, so the caller's object is changed and then returned.
     */
    static ReceiverAddress prepareAddress(ReceiverAddress address, boolean isDefault) {
        String defaultCountry = ResourceUtil.getString(R.string.nation_name);
        CreateRecAddressRequest createAddrRequest = new CreateRecAddressRequest(
                defaultCountry,
                address.provinceName,
                address.cityName,
                address.regionName,
                address.detail,
                address.cellphone);
        createAddrRequest.setDefault(isDefault?1:0);
        if (!TextUtils.isEmpty(address.receiverInfo.recName)) {
            createAddrRequest.setRecName(address.receiverInfo.recName);
        }
        if (!TextUtils.isEmpty(address.receiverInfo.decryptCredtNum)) {
            createAddrRequest.setType("ID");
            createAddrRequest.setCredtNum(address.receiverInfo.decryptCredtNum);
        }
        ApiClient.getInstance().send(createAddrRequest);
        long id = ((LongValue)(createAddrRequest.getData())).value;
        address.addrId = id;
        address.nationName = defaultCountry;
        return address;
    }

    static boolean sendAddressUpdate(ReceiverAddress address) {

        // Unlike prepareAddress, every field is set even when empty, and type "ID" with the
        // credential number is always sent; receiverInfo must be non-null here too.
        UpdateRecAddressRequest flashAddrUpdateRequest = new UpdateRecAddressRequest(address.addrId);
        flashAddrUpdateRequest.setRecName(address.recName);
        flashAddrUpdateRequest.setProvinceName(address.provinceName);
        flashAddrUpdateRequest.setCityName(address.cityName);
        flashAddrUpdateRequest.setRegionName(address.regionName);
        flashAddrUpdateRequest.setCellphone(address.cellphone);
        flashAddrUpdateRequest.setDetail(address.detail);
        flashAddrUpdateRequest.setRecName(address.receiverInfo.recName);
        flashAddrUpdateRequest.setCredtNum(address.receiverInfo.decryptCredtNum);
        flashAddrUpdateRequest.setType("ID");
        ApiClient.getInstance().send(flashAddrUpdateRequest);
        // The result is the BooleanValue the server returns, read right after send, so the code
        // expects getData to hold one by then.
        boolean result = ((BooleanValue) flashAddrUpdateRequest.getData()).value;
        return result;
    }

    /**
     * Deletes the address with this id on the server and returns the boolean its response carries.
     */
    static boolean deleteAddressById(long id) {
        DeleteRecAddressRequest flashAddrDelRequest = new DeleteRecAddressRequest(id);
        ApiClient.getInstance().send(flashAddrDelRequest);
        boolean result = ((BooleanValue) flashAddrDelRequest.getData()).value;
        return result;
    }

    /**
     * Marks the address with this id as the default on the server and returns the boolean from the
     * response.
     */
    static boolean setDefaultById(long id) {
        SetDefaultAddrRequest addrRequest = new SetDefaultAddrRequest(id);
        ApiClient.getInstance().send(addrRequest);
        boolean result = ((BooleanValue) addrRequest.getData()).value;
        return result;
    }
}
