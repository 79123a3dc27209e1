/*
 * Checks out goods 1001 once, opens the payment page, expands "more payments" and chooses the
 * second TitleCheckEntity row, which must be the checked WXPAY option. Two buy attempts follow,
 * with the WeChat answer set through the static WXAPIFactory.answer. After each attempt,
 * answerFromWechat launches the WXPayEntryActivity intent the app receives back. A cancel must
 * leave the order unpaid and the button enabled again; a paid answer must open the pay result
 * page.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alrarix.m.StartTest;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.view.common.TitleCheckEntity;
import com.alrarix.m.app.view.order.MorePaymentsEntity;
import com.alrarix.m.stub.ShopServer;
import com.alrarix.m.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paying an order (route gotopay) by WeChat Pay, chosen under "more payments", through the WeChat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WechatPayTest {

	@After
	public void reset() {
		// WXAPIFactory.answer is static, so it is cleared to keep later tests from inheriting it.
		WXAPIFactory.answer = null;
	}

	@Test
	public void wechatPayReachesThePayResultOnlyWhenWechatAnswersPaid() throws Exception {
		ShopServer server = ShopServer.shared();
		ConfirmOrderFragment confirm = checkout(server, new JSONObject().put("1001", 1));
		PaymentFragment pay = (PaymentFragment) open(next(confirm.getActivity(), "gotopay"));
		await(() -> pay.order != null && pay.buyButton.isEnabled());
		// The order is read from the server's list for the session's user id; the first entry is
		// taken as the order just checked out.
		JSONObject order = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(UserSession.getInstance().getUserId()))
				.getJSONArray("list").getJSONObject(0);

		// WeChat Pay is listed under "more payments": open the group, choose it
		ListView rows = pay.listView.getRefreshableView();
		// The group row has to be opened first, because the WeChat row is listed under it.
		tapRow(rows, MorePaymentsEntity.class);
		// A skip of 1 selects the second TitleCheckEntity in the list.
		TitleCheckEntity wechat = (TitleCheckEntity) rows.getItemAtPosition(tapRow(rows, TitleCheckEntity.class, 1));
		assertEquals("WXPAY", wechat.subtitle);
		assertTrue(wechat.checked);

		// WeChat answers cancelled: the buy button comes back, the order stays unpaid, no result page
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_USER_CANCEL;
		tap(StartTest.onScreen(pay.buyButton));
		answerFromWechat(pay);
		await(() -> pay.buyButton.isEnabled());
		// The last request sent must carry prepayId "wx" followed by the order id, e.g. "wx880001"
		// for order 880001.
		assertEquals("wx" + order.getString("orderId"), ((PayReq) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1)).prepayId);
		// Even a cancelled payment leaves payType recorded as wechat, while paymentStatus stays
		// WAITPAY.
		assertEquals("wechat", order.getString("payType"));
		assertEquals("WAITPAY", order.getString("paymentStatus"));

		// WeChat answers paid: the pay result page opens
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		tap(StartTest.onScreen(pay.buyButton));
		answerFromWechat(pay);
		assertEquals(PaySuccessFragment.class, open(next(pay.getActivity(), "pay-success")).getClass());
	}

	/** Taps the list row holding the (skip+1)-th item of the type; gives its position. */
	private static int tapRow(ListView rows, Class<?> type, int... skip) throws InterruptedException {
		int at = 0;
		// left is only decremented when the item matches, because || skips it otherwise; with skip
		// 1 the first match turns left from 1 to 0 and moves on, and the second match stops the
		// loop.
		for (int left = skip.length > 0 ? skip[0] : 0; !type.isInstance(rows.getItemAtPosition(at)) || left-- > 0;) {
			at++;
		}
		Thread.sleep(600); // the click throttle, as in tap
		StartTest.tapRow(rows, at);
		return at;
	}

	/** WeChat comes back with its answer the way it does: by starting the app's WXPayEntryActivity. */
	private static void answerFromWechat(PaymentFragment pay) throws InterruptedException {
		Intent[] answer = new Intent[1];
		// Each poll consumes one started intent and skips any whose component is not
		// WXPayEntryActivity.
		await(() -> (answer[0] = shadowOf(pay.getActivity()).getNextStartedActivity()) != null
				&& WXPayEntryActivity.class.getName().equals(answer[0].getComponent().getClassName()));
		// Building the entry activity with that intent runs the app's handling of WeChat's answer.
		Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
	}
}
