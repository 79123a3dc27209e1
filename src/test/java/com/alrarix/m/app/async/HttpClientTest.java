/*
 * Sends the app's API requests through HttpClient to ShopServer and reads each request's status
 * and data afterwards. ConnectionManager is a shared singleton holding the app info, the device
 * and the user token, so seedServer clears it before every test. Tests then reach a logged-in
 * state by registering a device and logging in through registerAndLogin. Server-side changes made
 * through server.state, such as expiring tokens or raising the minimum version, check how the
 * client reports each case.
 */
package com.alrarix.m.app.async;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alrarix.m.app.api.request.AppLoginRequest;
import com.alrarix.m.app.api.request.CheckUserExistRequest;
import com.alrarix.m.app.api.request.DeviceRegisterRequest;
import com.alrarix.m.app.api.request.GetUserInfoRequest;
import com.alrarix.m.app.api.request.RenewTokenRequest;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.DeviceInfo;
import com.alrarix.m.app.model.LoginResult;
import com.alrarix.m.app.model.UserInfo2;
import com.alrarix.m.stub.ShopServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's transport and requests against the shop server stand-in, reached through API_HOST. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
	private ShopServer server;
	private HttpClient client;
	/**
	 * The singleton is reused across tests; only seedServer's resets keep it from carrying state
	 * from one test to the next.
	 */
	private final ConnectionManager connection = ConnectionManager.getInstance();

	@Before
	public void seedServer() throws Exception {
		server = ShopServer.shared();
		// Clears the app info, the device and the user, so each test starts unregistered and
		// logged out.
		connection.setAppInfo(null, null, null, 0);
		connection.setDevice(0, null, null);
		connection.disconnect();
		// Both endpoints are built from AppConfig.getApiUrl, so requests reach the test server.
		client = new HttpClient(connection, 5000, 30000, "SFHT Android App", 5000, AppConfig.getApiUrl() + "/m.api",
				AppConfig.getApiUrl() + "/file.api");
	}

	private LoginResult registerAndLogin(String mobile, String password) {
		// The device has to be registered and its id, secret and token installed on the connection
		// before the login is sent.
		DeviceRegisterRequest register = new DeviceRegisterRequest();
		register.setDeviceInfo("robolectric|35|");
		client.send(register);
		DeviceInfo device = register.getData();
		connection.setDevice(device.deviceId, device.deviceSecret, device.deviceToken);
		AppLoginRequest login = new AppLoginRequest(mobile, "MOBILE", password);
		client.send(login);
		LoginResult result = login.getData();
		// A failed login leaves the data null, returns null and connects no user.
		if (result != null) {
			connection.connect(result.userId, result.token, result.expire);
		}
		return result;
	}

	@Test
	public void registeredDeviceLogsInAndReadsItsUser() {
		registerAndLogin("13800000001", "secret-1");
		GetUserInfoRequest info = new GetUserInfoRequest();
		client.send(info);
		assertEquals(0, info.getStatus());
		assertEquals("Alice", ((UserInfo2) info.getData()).nick);
		assertTrue(info.getServerTime() > 0);
	}

	@Test
	public void wrongPasswordCarriesTheServersCode() {
		// A wrong password returns null from the helper, and a number the server does not know
		// gets status 1000010.
		assertEquals(null, registerAndLogin("13800000001", "guess"));
		AppLoginRequest again = new AppLoginRequest("13800000009", "MOBILE", "secret-1");
		client.send(again);
		assertEquals(1000010, again.getStatus());
	}

	@Test
	public void expiredTokenAnswers300UntilRenewed() {
		LoginResult login = registerAndLogin("13800000002", "secret-2");
		// Makes the server expire this user's tokens, so the next call answers -300.
		server.state.expireTokens(login.userId);
		GetUserInfoRequest info = new GetUserInfoRequest();
		client.send(info);
		assertEquals(-300, info.getStatus());

		RenewTokenRequest renew = new RenewTokenRequest(login.token);
		client.send(renew);
		LoginResult renewed = renew.getData();
		// Renewing has to issue a new token, which is connected before the same request object is
		// sent again.
		assertNotEquals(login.token, renewed.token);
		connection.connect(renewed.userId, renewed.token, renewed.expire);
		client.send(info);
		assertEquals(0, info.getStatus());

		// Once the tokens are revoked, the same request answers -180 instead.
		server.state.revokeTokens(login.userId);
		client.send(info);
		assertEquals(-180, info.getStatus());
	}

	@Test
	public void oldVersionGetsUpgradeCodeForEveryCallOfABatch() {
		// The server's minimum version code is 2 and the app reports 1, so every call in the batch
		// gets -220. Raising the app's code to 2 lets the same batch through.
		server.state.minVersionCode = 2;
		connection.setAppInfo("1", "test", "1.0.0", 1);
		ApiResult[] batch = { new DeviceRegisterRequest(), new CheckUserExistRequest("13800000001", "MOBILE") };
		client.sendBatch(batch);
		assertEquals(-220, batch[0].getStatus());
		assertEquals(-220, batch[1].getStatus());
		connection.setAppInfo("1", "test", "1.0.0", 2);
		client.sendBatch(batch);
		assertTrue(((BooleanValue) batch[1].getData()).value);
	}

	@Test
	public void loginCallWithoutTokenFailsBeforeSending() {
		try {
			// No token has been connected, so the request fails locally with ApiException code
			// 1000 instead of being sent.
			client.send(new GetUserInfoRequest());
			fail();
		} catch (ApiException e) {
			assertEquals(1000, e.getCode());
		}
	}

	@Test
	public void uploadedPictureIsServedBack() throws Exception {
		registerAndLogin("13800000001", "secret-1");
		File file = File.createTempFile("pic", ".jpg");
		byte[] bytes = "not really a jpeg".getBytes();
		Files.write(file.toPath(), bytes);
		// Uploads the file under the headImg field; the URL the reply returns must serve back
		// exactly the bytes that were written.
		String reply = client.upload(AppConfig.getApiUrl() + "/file.api", "headImg", new ApiResult[] { new PicResult() }, file);
		String url = new JSONObject(reply).getJSONArray("content").getJSONObject(0).getString("headImg");
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}
}
