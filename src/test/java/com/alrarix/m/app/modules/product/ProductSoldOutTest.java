/*
 * Opens sold-out item 1007 and checks that its cart button is tagged as an arrival notice. It
 * submits the notice dialog, which comes prefilled with the user's mobile, then confirms the
 * server recorded the notice.
 */
package com.alrarix.m.app.modules.product;

import static org.junit.Assert.assertEquals;
import static com.alrarix.m.app.modules.product.ProductDetailTest.*;

import android.app.Dialog;
import android.widget.TextView;

import com.alrarix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sold-out SKU offers the arrival notice, which the server records. */
@RunWith(RobolectricTestRunner.class)
public class ProductSoldOutTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	@Test
	public void soldOutSkuOffersTheArrivalNotice() throws Exception {
		ProductDetailFragment detail = detail("1007");
		// The button's tag carries its role, so here the same id acts as a notice button rather
		// than add-to-cart.
		assertEquals(SkuButtonType.NOTICE_ME, detail.getActivity().findViewById(R.id.add_cart_btn).getTag());
		click(detail.getActivity().findViewById(R.id.add_cart_btn));
		// The dialog is read from ArrivalNoticeDialog's static dialog field after the click.
		Dialog notice = ArrivalNoticeDialog.dialog;
		assertEquals("13800000001", ((TextView) notice.findViewById(R.id.input_num_edt)).getText().toString());
		click(notice.findViewById(R.id.notice_me));
		// _notices is absent until a notice is stored. Entry 0 is checked, which assumes no
		// earlier notice in the shared server state.
		await(() -> server.state.data.optJSONArray("_notices") != null);
		assertEquals(1007, server.state.data.getJSONArray("_notices").getJSONObject(0).getLong("itemId"));
	}
}
