/*
 * Toggles the favourite mark on item 1004's detail page twice. After each tap it checks the page's
 * isCollected flag and the server's followed list. The flag is awaited first because the request
 * is asynchronous. The followed helper then reads the server state for the logged-in user.
 */
package com.alrarix.m.app.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Favourite and unfavourite on the detail page change the followed list. */
@RunWith(RobolectricTestRunner.class)
public class ProductFavouriteTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	/**
	 * Both taps hit the same collection layout, so the second one undoes the first.
	 */
	@Test
	public void favouriteThenUnfavouriteChangesTheFollowedList() throws Exception {
		ProductDetailFragment detail = detail("1004");
		click(detail.getActivity().findViewById(R.id.collection_layout));
		// Waiting on the page flag before reading the server list keeps the check from running
		// ahead of the request.
		await(() -> detail.productInfo.getCurrentItemInfo().isCollected);
		assertTrue(followed().toString().contains("1004"));
		click(detail.getActivity().findViewById(R.id.collection_layout));
		await(() -> !detail.productInfo.getCurrentItemInfo().isCollected);
		// The check uses the array's text, so any entry containing 1004 counts. After the second
		// tap none may remain.
		assertFalse(followed().toString().contains("1004"));
	}

	/**
	 * _collects maps the user id to an object whose list array holds the followed items. A missing
	 * map or user entry yields an empty array.
	 */
	private JSONArray followed() {
		JSONObject all = server.state.data.optJSONObject("_collects");
		JSONObject own = all == null ? null : all.optJSONObject(String.valueOf(UserSession.getInstance().getUserId()));
		return own == null ? new JSONArray() : own.optJSONArray("list");
	}
}
