/*
 * Exercises the receiver-address screens from start to finish as a logged-in user. The
 * recaddrmanage list opens the edit form through its title-bar button, fill completes the form and
 * picks the first region, and save submits it. The test first checks that a blank name keeps Save
 * hidden, then adds two addresses. It then edits the second address's region through its detail
 * page, makes it the default from another detail page, and deletes it with the detail page's last
 * row and the confirm dialog. Each screen is built from the intent its predecessor started, and
 * the test reads list.items and list.addressPage.results, which change after server answers and
 * broadcasts.
 */
package com.alrarix.m.app.modules.usercenter;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.navigation.Navigator;
import com.frame.ResourceUtil;
import com.alrarix.m.StartTest;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The address screens (recaddrmanage, addressedit, addressdetail) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressScreensTest {

	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	/**
	 * Builds a NativeActivity for the intent and returns the fragment it hosts; callers cast it to
	 * the screen they expect.
	 */
	private static Object open(Intent intent) {
		return ((BaseActivity) Robolectric.buildActivity(NativeActivity.class, intent).setup().get()).getCurrentFragment();
	}

	private static AddressEditFragment fill(Activity from, String name, String detail) throws Exception {
		// The form is the screen the last tap started, so fill must directly follow the tap that
		// opens it.
		AddressEditFragment edit = (AddressEditFragment) open(shadowOf(from).getNextStartedActivity());
		edit.recNameEdit.setText(name);
		edit.mobileEdit.setText("13800000002");
		edit.credtNumEdit.setText("110101199001011234");
		edit.detailEdit.setText(detail);
		// Clicks are throttled by wall-clock time (500 ms, shared by all listeners).
		StartTest.tap(edit.regionEdit);
		assertEquals(View.VISIBLE, edit.pickerView.getVisibility());
		await(() -> edit.pickerView.selectedRegion != null);
		edit.pickerView.findViewById(R.id.btn_confirm).performClick();
		assertEquals("北京市 北京市 东城区", edit.regionEdit.getText().toString());
		return edit;
	}

	@Test
	public void addressIsAddedMadeDefaultAndDeleted() throws Exception {
		UserCenterTest.logIn("13800000002", "secret-2");
		AddressListFragment list = (AddressListFragment) open(
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "recaddrmanage"));
		await(() -> list.items != null && !list.items.isEmpty());

		// A blank name is stopped by the form's own check: Save stays off the bar, no request.
		StartTest.tap(list.getActivity().findViewById(R.id.right_btn_layout));
		// fill still picks a region here, so the blank name is the only thing left incomplete.
		AddressEditFragment empty = fill(list.getActivity(), " ", "科技园一路一号");
		// Save stays off the title bar while the form is incomplete, so no request can be sent.
		assertEquals(View.GONE, empty.getActivity().findViewById(R.id.right_btn_layout).getVisibility());

		// Adds two addresses; the second is the one edited, made the default and deleted below.
		for (String detail : new String[] {"科技园一路一号", "科技园二路二号"}) {
			StartTest.tap(list.getActivity().findViewById(R.id.right_btn_layout));
			AddressEditFragment edit = fill(list.getActivity(), "张三", detail);
			StartTest.screenshot(edit.getActivity(), "address_edit");
			save(edit);
			// Waits until the form's host has finished or has started another screen.
			await(() -> edit.getActivity().isFinishing() || shadowOf(edit.getActivity()).getNextStartedActivity() != null);
		}
		await(() -> list.addressPage.results.size() == 2);
		// Index 1 holds the address added later, which must not be the default.
		ReceiverAddress added = (ReceiverAddress) list.addressPage.results.get(1);
		assertFalse(added.isDefault);
		// editRegion returns the object now at index 1, and the later steps compare against that
		// object by identity.
		ReceiverAddress second = editRegion(list, added);

		// items can hold rows other than addresses, so the row is found through entityOf rather
		// than through the index in results.
		tapRow(list, list.items.indexOf(entityOf(list, second)));
		AddressDetailFragment detail = (AddressDetailFragment) open(shadowOf(list.getActivity()).getNextStartedActivity());
		// Waits out the 500 ms click throttle before pressing set-default.
		Thread.sleep(600);
		clickText(detail.getView(), ResourceUtil.getString(R.string.address_set_default_title));
		// Becoming the default moves the address to the front of results; the same object is
		// expected there, updated in place.
		await(() -> list.addressPage.results.get(0) == second && second.isDefault);

		tapRow(list, list.items.indexOf(entityOf(list, second)));
		AddressDetailFragment again = (AddressDetailFragment) open(shadowOf(list.getActivity()).getNextStartedActivity());
		// The detail page's last row is the delete action, and the dialog's right_btn confirms it.
		tapRow(again, again.adapter.getCount() - 1);
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
		await(() -> list.addressPage.results.size() == 1);
		// The deleted address has no row left in the list.
		assertNull(entityOf(list, second));
		// the server makes the remaining address the default; the list shows it when reloaded
		list.loadAddresses();
		await(() -> list.addressPage.results.size() == 1 && ((ReceiverAddress) list.addressPage.results.get(0)).isDefault);
	}

	/** Edits the address from its detail page: one drag of the province wheel moves it to the next province. */
	private static ReceiverAddress editRegion(AddressListFragment list, ReceiverAddress address) throws Exception {
		// Opens the address's detail page and, from there, its edit form, which must show the
		// region picked by fill.
		tapRow(list, list.items.indexOf(entityOf(list, address)));
		AddressDetailFragment detail = (AddressDetailFragment) open(shadowOf(list.getActivity()).getNextStartedActivity());
		StartTest.tap(detail.getActivity().findViewById(R.id.right_btn_layout));
		AddressEditFragment edit = (AddressEditFragment) open(shadowOf(detail.getActivity()).getNextStartedActivity());
		assertEquals("北京市 北京市 东城区", edit.regionEdit.getText().toString());
		StartTest.tap(edit.regionEdit);
		com.alrarix.m.app.widget.wheelPickerView.WheelView wheel = edit.pickerView.findViewById(R.id.province_whellView);
		await(() -> wheel.getViewAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		// Draws the wheel once into a bitmap before the touch events. The bitmap is at least 1 by
		// 1 because createBitmap rejects zero sizes, which a wheel not yet laid out would report.
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, wheel.getWidth()), Math.max(1, wheel.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
		wheel.draw(new android.graphics.Canvas(bitmap));
		// A seventh of the wheel's height; for a wheel 350 px high this is 50, and the drag from y
		// 200 to 150 moves the province wheel by one item, as the assertion after confirm checks.
		int row = wheel.getHeight() / 7;
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 200, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, 200 - row, 0));
		edit.pickerView.findViewById(R.id.btn_confirm).performClick();
		assertEquals("上海市 上海市 黄浦区", edit.regionEdit.getText().toString());
		save(edit);
		// the list takes the saved address from the edit page's broadcast, sent once the server accepted it
		await(() -> edit.getActivity().isFinishing());
		await(() -> "上海市".equals(((ReceiverAddress) list.addressPage.results.get(1)).provinceName));
		assertEquals("黄浦区", ((ReceiverAddress) list.addressPage.results.get(1)).regionName);
		// Returns the list's current object rather than the argument, because that is the object
		// the later identity checks see.
		return (ReceiverAddress) list.addressPage.results.get(1);
	}

	/** Taps Save on the edit page's title bar. */
	private static void save(AddressEditFragment edit) throws InterruptedException {
		// Taps the view showing the save text on the edit page.
		StartTest.tapText(edit.getActivity().getWindow().getDecorView(), ResourceUtil.getString(R.string.save));
	}

	/** Clicks the nearest clickable view holding the text. */
	/** Taps the list's row of item index, shown with a size (the list counts its header rows first). */
	private static void tapRow(BaseListFragment page, int index) throws InterruptedException {
		// Header rows come first in the ListView, so with one header, item 2 is at position 3.
		ListView rows = page.listView.getRefreshableView();
		int position = index + rows.getHeaderViewsCount();
		View row = StartTest.shownRow(rows, position);
		// Waits out the 500 ms click throttle before the tap.
		Thread.sleep(600);
		rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
	}

	/**
	 * Depth-first search for a TextView whose text equals text exactly. From the match it climbs
	 * to the nearest ancestor with a click listener and clicks that.
	 */
	private static boolean clickText(View view, String text) {
		if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
			while (!view.hasOnClickListeners()) {
				view = (View) view.getParent();
			}
			// Returns the result of performClick, which is true when a listener ran.
			return view.performClick();
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Matches by addrId, so a row still matches after the list has replaced the address object;
	 * returns null when no row has that id.
	 */
	private static Object entityOf(AddressListFragment list, ReceiverAddress address) {
		for (Object item : list.items) {
			if (item instanceof com.alrarix.m.app.view.usercenter.RecAddressEntity
					&& ((com.alrarix.m.app.view.usercenter.RecAddressEntity) item).address.addrId == address.addrId) {
				return item;
			}
		}
		return null;
	}
}
