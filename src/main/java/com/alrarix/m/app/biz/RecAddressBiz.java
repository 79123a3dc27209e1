/*
 * Manages the user's receiving addresses over the network: listing, adding, updating, deleting and
 * a default-address query. Each private or package-level method builds one request, runs it
 * synchronously through the NetClient singleton and casts its result to the expected response
 * type. Each public Async method wraps one of those in a TaskCallbackRunnable and submits it on
 * ExecutorHolder.DEFAULT, so the caller gets the outcome through its Callback. Listing merges two
 * responses, attaching receiver details to each address whose recId matches.
 */
package com.alrarix.m.app.biz;

import android.content.Context;
import android.text.TextUtils;

import com.alrarix.m.app.api.ApiCall;
import com.alrarix.m.app.api.http.model.AddressIdResponse;
import com.alrarix.m.app.api.http.model.AddressItem;
import com.alrarix.m.app.api.http.model.AddressListResponse;
import com.alrarix.m.app.api.http.model.BooleanResponse;
import com.alrarix.m.app.api.http.model.ReceiverInfoListResponse;
import com.alrarix.m.app.api.http.model.ReceiverInfoResponse;
import com.alrarix.m.app.api.http.request.AddAddressRequest;
import com.alrarix.m.app.api.http.request.DeleteAddressRequest;
import com.alrarix.m.app.api.http.request.GetAddressListRequest;
import com.alrarix.m.app.api.http.request.GetReceiverInfoListRequest;
import com.alrarix.m.app.api.http.request.IsDefaultAddressRequest;
import com.alrarix.m.app.api.http.request.UpdateAddressRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.OrderPage;
import com.alrarix.m.app.entity.RecAddress;
import com.alrarix.m.app.entity.ReceiverInfo;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.NetClient;

import java.util.ArrayList;

public class RecAddressBiz extends BaseBiz {

	public RecAddressBiz(Context context) {
		super(context);
	}

	/**
	 * Both requests go through executeAll before either result is read. One RecAddress is built
	 * per address item, and a null response or item list yields a page with an empty results list.
	 */
	final OrderPage getAddressList() {
		GetReceiverInfoListRequest req1 = new GetReceiverInfoListRequest();
		GetAddressListRequest req = new GetAddressListRequest();
		NetClient.getInstance().executeAll(new ApiCall[] { req, req1 });
		OrderPage page = new OrderPage();
		page.results = new ArrayList<Object>();
		AddressListResponse res = (AddressListResponse) req.getResult();
		ReceiverInfoListResponse listres = (ReceiverInfoListResponse) req1.getResult();
		if (res != null && res.items != null) {
			for (AddressItem item : res.items) {
				RecAddress address = new RecAddress();
				address.setValue(item);
				ReceiverInfo info = null;
				// Linear scan for the receiver entry with the same recId, where only the first
				// match is attached; an address with no match gets no receiverInfo from this loop.
				for (ReceiverInfoResponse r : listres.items) {
					if(item.recId == r.recId){
						info = new ReceiverInfo();
						info.setValue(r);
						address.receiverInfo = info;
						// The address's own recName, when non-empty, replaces the name copied from
						// the receiver entry.
						if(!TextUtils.isEmpty(address.recName))
							info.recName = address.recName;
						break;
					}
				}

				page.results.add(address);
			}
		}
		return page;
	}

	/**
	 * Reads recAddress.receiverInfo fields, so it must be set. The id from the response and the
	 * same fixed nation name sent in the request are written back into the passed object, which is
	 * then returned.
	 */
	private RecAddress saveAddress(final RecAddress recAddress, boolean isdefault) {
		AddAddressRequest request = new AddAddressRequest("中国", recAddress.provinceName, recAddress.cityName, recAddress.regionName, recAddress.detail, recAddress.cellphone);
		
		
		// The boolean goes into the request as 1 for true and 0 for false.
		request.setDefault(isdefault ? 1 : 0);
		
		if(!TextUtils.isEmpty(recAddress.receiverInfo.recName))
			request.setRecName(recAddress.receiverInfo.recName);
		// Certificate type and number are set only together and only when a decrypted number is
		// present; an empty number leaves both unset.
		if(!TextUtils.isEmpty(recAddress.receiverInfo.decryptCredtNum)){
			request.setCertType("ID");
			request.setCertNo(recAddress.receiverInfo.decryptCredtNum);
		}
		
		NetClient.getInstance().execute(request);
		recAddress.addrId = ((AddressIdResponse) request.getResult()).value;
		recAddress.nationName = "中国";

		return recAddress;
	}
	
	public void saveAddressWithDefaultAsync(final RecAddress recAddress, final boolean isdefault, Callback callback) {
		TaskCallbackRunnable<RecAddress> runable = new TaskCallbackRunnable<RecAddress>() {

			@Override
			public RecAddress execute() {
				return saveAddress(recAddress, isdefault);
			}
		};
		submit(callback, runable, ExecutorHolder.DEFAULT);
	}

	
	private boolean isDefaultAddress(long addrid) {
		IsDefaultAddressRequest default_req = new IsDefaultAddressRequest(addrid);
		NetClient.getInstance().execute(default_req);
		
		return ((BooleanResponse)default_req.getResult()).value;
	}
	
	/**
	 * Unlike saveAddress, this sets every field unconditionally, including certificate type ID
	 * even when the number is empty.
	 */
	private boolean updateAddress(RecAddress address) {
		UpdateAddressRequest req = new UpdateAddressRequest(address.addrId);
		req.setRecName(address.recName);
		req.setProvinceName(address.provinceName);
		req.setCityName(address.cityName);
		req.setRegionName(address.regionName);
		req.setCellphone(address.cellphone);
		req.setDetail(address.detail);
		// This overwrites the recName set from address.recName above, so the receiver's name is
		// the one sent.
		req.setRecName(address.receiverInfo.recName);
		req.setCertNo(address.receiverInfo.decryptCredtNum);
		req.setCertType("ID");
		NetClient.getInstance().execute(req);
		
		return ((BooleanResponse)req.getResult()).value;
	}
	
	final boolean deleteAddress(long addrid) {
		DeleteAddressRequest del_req = new DeleteAddressRequest(addrid);
		NetClient.getInstance().execute(del_req);
		return ((BooleanResponse)del_req.getResult()).value;
	}

	public void deleteAddressAsync(final long addrid, Callback callback) {
		TaskCallbackRunnable<Boolean> runable = new TaskCallbackRunnable<Boolean>() {
			@Override
			public Boolean execute() {
				return deleteAddress(addrid);
			}
		};
		submit(callback, runable, ExecutorHolder.DEFAULT);
	}
	
	
	/**
	 * Runs updateAddress on an existing addrId; new addresses go through
	 * saveAddressWithDefaultAsync, which returns the saved RecAddress instead of a Boolean.
	 */
	public void saveAddressAsync(final RecAddress recAddress, Callback callback) {
		TaskCallbackRunnable<Boolean> runable = new TaskCallbackRunnable<Boolean>() {
			@Override
			public Boolean execute() {
				return updateAddress(recAddress);
			}
		};
		submit(callback, runable, ExecutorHolder.DEFAULT);
	}
	
	public void getAddressListAsync(Callback callback) {
		TaskCallbackRunnable<OrderPage> runable = new TaskCallbackRunnable<OrderPage>() {
			@Override
			public OrderPage execute() {
				return getAddressList();
			}
		};
		submit(callback, runable, ExecutorHolder.DEFAULT);
	}
	
	/**
	 * Runs IsDefaultAddressRequest for addrid and hands the response's boolean to the callback.
	 */
	public void setDefaultAddressAsync(final long addrid, Callback callback) {
		TaskCallbackRunnable<Boolean> runable = new TaskCallbackRunnable<Boolean>() {

			@Override
			public Boolean execute() {
				return isDefaultAddress(addrid);
			}
		};
		submit(callback, runable, ExecutorHolder.DEFAULT);
	}
}
