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

/** A sold-out SKU offers the arrival notice; picking another SKU adds that one. */
@RunWith(RobolectricTestRunner.class)
public class ProductSoldOutTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	@Test
	public void soldOutSkuOffersArrivalNoticeAndAnotherSkuGoesToTheCart() throws Exception {
		ProductDetailFragment detail = detail("1007");
		assertEquals(SkuButtonType.NOTICE_ME, detail.getActivity().findViewById(R.id.add_cart_btn).getTag());
		click(detail.getActivity().findViewById(R.id.add_cart_btn));
		Dialog notice = ArrivalNoticeDialog.dialog;
		assertEquals("13800000001", ((TextView) notice.findViewById(R.id.input_num_edt)).getText().toString());
		click(notice.findViewById(R.id.notice_me));
		await(() -> server.state.data.optJSONArray("_notices") != null);
		assertEquals(1007, server.state.data.getJSONArray("_notices").getJSONObject(0).getLong("itemId"));

		int before = cart().optInt("1001");
		click(detail.getActivity().findViewById(R.id.buy_at_once_btn));
		await(() -> ShadowDialog.getLatestDialog() != notice);
		Dialog pop = ShadowDialog.getLatestDialog();
		View decor = pop.getWindow().getDecorView();
		await(() -> {
			decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
			decor.layout(0, 0, 1080, decor.getMeasuredHeight()); // lays out the spec list's rows
			return withText(decor, "50 ml") != null;
		});
		click((View) withText(decor, "50 ml").getParent());
		await(() -> ((TextView) pop.findViewById(R.id.product_title_tv)).getText().toString().endsWith("50 ml"));
		click(pop.findViewById(R.id.add_cart_btn));
		await(() -> cart().optInt("1001") == before + 1);
		assertEquals(0, cart().optInt("1007"));
	}
}
