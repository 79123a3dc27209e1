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

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.navigation.Navigator;
import com.frame.ResourceUtil;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address screens (recaddrmanage, addressedit, addressdetail) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	private static Object open(Intent intent) {
		return ((BaseActivity) Robolectric.buildActivity(NativeActivity.class, intent).setup().get()).getCurrentFragment();
	}

	private static AddressEditFragment fill(Activity from, String name, String detail) throws Exception {
		AddressEditFragment edit = (AddressEditFragment) open(shadowOf(from).getNextStartedActivity());
		edit.recNameEdit.setText(name);
		edit.mobileEdit.setText("13800000002");
		edit.credtNumEdit.setText("110101199001011234");
		edit.detailEdit.setText(detail);
		// Clicks are throttled by wall-clock time (500 ms, shared by all listeners).
		Thread.sleep(600);
		edit.regionEdit.performClick();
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

		// An empty name is stopped by the form's own check: no request, a hint.
		new AddressListAddClickListener(list).onClick(null);
		AddressEditFragment empty = fill(list.getActivity(), " ", "科技园一路一号");
		new AddressSaveListener(empty).onClick(null);
		assertEquals(ResourceUtil.getString(R.string.edit_recaddress_recName_tip), ShadowToast.getTextOfLatestToast());

		for (String detail : new String[] {"科技园一路一号", "科技园二路二号"}) {
			new AddressListAddClickListener(list).onClick(null);
			AddressEditFragment edit = fill(list.getActivity(), "张三", detail);
			new AddressSaveListener(edit).onClick(null);
			await(() -> edit.getActivity().isFinishing() || shadowOf(edit.getActivity()).getNextStartedActivity() != null);
		}
		await(() -> list.addressPage.results.size() == 2);
		ReceiverAddress second = (ReceiverAddress) list.addressPage.results.get(1);
		assertFalse(second.isDefault);

		list.onItemClick(null, null, list.items.indexOf(entityOf(list, second)), 0);
		AddressDetailFragment detail = (AddressDetailFragment) open(shadowOf(list.getActivity()).getNextStartedActivity());
		Thread.sleep(600);
		clickText(detail.getView(), ResourceUtil.getString(R.string.address_set_default_title));
		await(() -> list.addressPage.results.get(0) == second && second.isDefault);

		list.onItemClick(null, null, list.items.indexOf(entityOf(list, second)), 0);
		AddressDetailFragment again = (AddressDetailFragment) open(shadowOf(list.getActivity()).getNextStartedActivity());
		again.onItemClick(null, null, again.adapter.getCount() - 1, 0);
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
		await(() -> list.addressPage.results.size() == 1);
		assertNull(entityOf(list, second));
		// the server makes the remaining address the default; the list shows it when reloaded
		list.loadAddresses();
		await(() -> list.addressPage.results.size() == 1 && ((ReceiverAddress) list.addressPage.results.get(0)).isDefault);
	}

	/** Clicks the nearest clickable view holding the text. */
	private static boolean clickText(View view, String text) {
		if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
			while (!view.hasOnClickListeners()) {
				view = (View) view.getParent();
			}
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
