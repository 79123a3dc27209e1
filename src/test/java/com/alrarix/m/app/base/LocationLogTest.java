/*
 * Waits until DeviceManager reports that the device is registered. It then pushes a fixed fix
 * through LocationManagerProxy.deliver as if AMap had reported it, and waits until ShopServer's
 * locationLogs is not empty. The first log's coordinates must come back as the same decimal
 * strings, and its deviceId must equal the registered device's id.
 */
package com.alrarix.m.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.stub.ShopServer;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app asks AMap for fixes from its start and logs each one on the server. */
@RunWith(RobolectricTestRunner.class)
public class LocationLogTest {
	private static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	/**
	 * Returns when done holds or after 20 seconds without failing, so the assertions that follow
	 * report a timeout.
	 */
	private static void idleUntil(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	@Test
	public void aFixIsLoggedWithTheDeviceThatSentIt() throws Exception {
		// The log is a registered device's call; the app registers its device at start.
		idleUntil(() -> DeviceManager.getInstance().isRegistered());
		Location fix = new Location("lbs");
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		// deliver passes the fix to the app's location listener synchronously; logging it needs
		// further looper work.
		LocationManagerProxy.deliver(new AMapLocation(fix));
		idleUntil(() -> !server.state.locationLogs.isEmpty());

		assertFalse("no location logged", server.state.locationLogs.isEmpty());
		// Only the first log entry is checked.
		JSONObject log = server.state.locationLogs.get(0);
		assertEquals("31.23", log.getString("latitude"));
		assertEquals("121.47", log.getString("longitude"));
		// getLong is compared with getDeviceId, so the server must store the id as a number.
		assertEquals(DeviceManager.getInstance().getDeviceId(), log.getLong("deviceId"));
	}
}
