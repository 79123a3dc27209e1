package com.alrarix.m.app.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrarix.m.app.api.request.AppLoginRequest;
import com.alrarix.m.app.api.request.CheckInV2Request;
import com.alrarix.m.app.api.request.CreateRecAddressRequest;
import com.alrarix.m.app.api.request.DeleteRecAddressRequest;
import com.alrarix.m.app.api.request.DeviceRegisterRequest;
import com.alrarix.m.app.api.request.GetRecAddressListRequest;
import com.alrarix.m.app.api.request.SetDefaultAddrRequest;
import com.alrarix.m.app.api.request.UserTotalIntegralRequest;
import com.alrarix.m.app.async.ConnectionManager;
import com.alrarix.m.app.async.HttpClient;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.model.Address;
import com.alrarix.m.app.model.AddressList;
import com.alrarix.m.app.model.DeviceInfo;
import com.alrarix.m.app.model.IntegralAccount;
import com.alrarix.m.app.model.IntegralReturn;
import com.alrarix.m.app.model.LoginResult;
import com.alrarix.m.app.model.LongValue;
import com.alrarix.m.stub.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user centre's and the address screens' requests against the stand-in, until the screens
 * themselves build (they wait for BaseFragment/AccountBiz of the start cluster).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterServerTest {
	private HttpClient client;

	@Before
	public void login() throws Exception {
		ShopServer.shared();
		ConnectionManager connection = ConnectionManager.getInstance();
		connection.setAppInfo(null, null, null, 0);
		connection.setDevice(0, null, null);
		connection.disconnect();
		client = new HttpClient(connection, 5000, 30000, "SFHT Android App", 5000, AppConfig.getApiUrl() + "/m.api",
				AppConfig.getApiUrl() + "/file.api");
		DeviceRegisterRequest register = new DeviceRegisterRequest();
		register.setDeviceInfo("robolectric|35|");
		client.send(register);
		DeviceInfo device = register.getData();
		connection.setDevice(device.deviceId, device.deviceSecret, device.deviceToken);
		AppLoginRequest login = new AppLoginRequest("13800000002", "MOBILE", "secret-2");
		client.send(login);
		LoginResult result = login.getData();
		connection.connect(result.userId, result.token, result.expire);
	}

	private long points() {
		UserTotalIntegralRequest total = new UserTotalIntegralRequest();
		client.send(total);
		return ((IntegralAccount) total.getData()).integralTotalAmount;
	}

	@Test
	public void checkInTwiceOnOneDayAddsPointsOnce() {
		long before = points();
		CheckInV2Request first = new CheckInV2Request("B2C");
		client.send(first);
		assertTrue(((IntegralReturn) first.getData()).success);
		CheckInV2Request second = new CheckInV2Request("B2C");
		client.send(second);
		IntegralReturn again = (IntegralReturn) second.getData();
		assertFalse(again.success);
		assertEquals(16000001, again.integralReturnCode.code);
		assertEquals(before + ((IntegralReturn) first.getData()).effectIntegralAmount, points());
	}

	private Address only(long addrId) {
		GetRecAddressListRequest list = new GetRecAddressListRequest();
		client.send(list);
		for (Object item : ((AddressList) list.getData()).items) {
			if (((Address) item).addrId == addrId) {
				return (Address) item;
			}
		}
		return null;
	}

	@Test
	public void addressIsAddedMadeDefaultAndDeleted() {
		long[] ids = new long[2];
		for (int i = 0; i < 2; i++) {
			CreateRecAddressRequest create = new CreateRecAddressRequest("中国", "广东省", "深圳市", "南山区", "科技园 " + i, "13800000002");
			create.setRecName("Bob");
			client.send(create);
			ids[i] = ((LongValue) create.getData()).value;
		}
		assertEquals(0, only(ids[1]).isDefault);
		client.send(new SetDefaultAddrRequest(ids[1]));
		assertEquals(1, only(ids[1]).isDefault);
		assertEquals(0, only(ids[0]).isDefault);
		client.send(new DeleteRecAddressRequest(ids[1]));
		assertEquals(null, only(ids[1]));
		assertEquals(1, only(ids[0]).isDefault);
	}
}
