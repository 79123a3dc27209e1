package com.alrarix.m.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.frame.CellModel;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.modules.mall.MallSegmentFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.cms.CMSImgsHorizontalLineItem;
import com.alrarix.m.app.view.cms.CMSLineTwoProductItem;
import com.alrarix.m.app.view.cms.SingleGoodsItem;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home tab (route index) and the mall (route segmentmall) against the shop server stand-in: floors, live prices, coupon gate, pages by title. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
	@BeforeClass
	public static void seedServer() throws Exception {
		ShopServer.shared();
	}

	private ChannelFragment openHome() throws InterruptedException {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "index");
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		ChannelFragment home = (ChannelFragment) activity.getCurrentFragment();
		for (int i = 0; i < 200 && (home.channel == null || priced(home) == null); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return home;
	}

	private static CMSLineTwoProductItem priced(ChannelFragment home) {
		for (int i = 0; i < home.tableLoader.getCount(); i++) {
			CellModel cell = home.tableLoader.getItem(i);
			if (cell instanceof CMSLineTwoProductItem && ((CMSLineTwoProductItem) cell).leftItem.hotDataInfo != null) {
				return (CMSLineTwoProductItem) cell;
			}
		}
		return null;
	}

	@Test
	public void homeShowsTheServedFloorsWithLivePrices() throws Exception {
		ChannelFragment home = openHome();
		assertEquals("Home", home.channel.title);
		CMSLineTwoProductItem row = priced(home);
		assertNotNull(row);
		assertEquals("Hydrating face cream", row.leftItem.name);
		assertEquals(12900, row.leftItem.getFinalSellingPrice());
		boolean guess = false;
		for (int i = 0; i < home.tableLoader.getCount(); i++) {
			guess |= home.tableLoader.getItem(i) instanceof SingleGoodsItem;
		}
		assertTrue("guess-you-like floor filled from recommend", guess);
	}

	@Test
	public void receivingACouponLoggedOutOpensLogin() throws Exception {
		ChannelFragment home = openHome();
		for (int i = 0; i < home.tableLoader.getCount(); i++) {
			CellModel cell = home.tableLoader.getItem(i);
			if (cell instanceof CMSImgsHorizontalLineItem && ((CMSImgsHorizontalLineItem) cell).events[0] != null
					&& ((CMSImgsHorizontalLineItem) cell).events[0].getClass().getSimpleName().equals("CMSCouponEvent")) {
				((CMSImgsHorizontalLineItem) cell).events[0].onEvent(home.tableView);
				shadowOf(Looper.getMainLooper()).idle();
				Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
				assertNotNull("login opened", next);
				return;
			}
		}
		throw new AssertionError("no coupon cell on the home page");
	}

	@Test
	public void mallShowsTheHomeAndTheActivitiesAsPages() throws Exception {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "segmentmall");
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		MallSegmentFragment mall = (MallSegmentFragment) activity.getCurrentFragment();
		List pages = mall.getFragments();
		assertEquals(5, pages.size()); // index, activity 15, 13, 14, y
		RadioGroup titles = (RadioGroup) activity.findViewById(ResourceIds.orderlist_radiogroup);
		titles.getChildAt(2).performClick();
		ChannelFragment beauty = (ChannelFragment) mall.getCurrentFragment();
		for (int i = 0; i < 200 && beauty.channel == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Beauty", beauty.channel.title);
	}
}
