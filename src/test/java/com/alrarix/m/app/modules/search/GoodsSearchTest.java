/*
 * Tests the goods search screen against the shared shop server. It covers keyword results and the
 * empty page, history and hot words, typed suggestions, add to cart, brand filter tags and sort
 * order. results() opens the search route and waits for the fragment's currentResult. titles()
 * turns that result into title-and-brand strings, which awaitTitles compares in order. text, tap
 * and click find and press views by their shown text, waiting through SearchGateTest.await. Tests
 * share the server's catalogue and the search history store, so a test that needs an empty history
 * clears it first.
 */
package com.alrarix.m.app.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.SearchHistoryManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.ItemDetail;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.search.SearchGoodsCell;
import com.alrarix.m.app.view.search.SearchNoResultCell;
import com.alrarix.m.stub.ShopServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search results (route search) against the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {
	/**
	 * Set once for the class, and read by cart() for the server's recorded carts.
	 */
	static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	/**
	 * Passes the keyword through the Navigator's search route, as the app's screens do, and builds
	 * the started intent into a NativeActivity. Returns once the first result is set. Unlike
	 * ProductDetailTest.open, it leaves other started intents queued.
	 */
	static GoodsSearchFragment results(String keyword) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);
		assertTrue(Navigator.getInstance().openWithParams(app, "search", params));
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		GoodsSearchFragment results = (GoodsSearchFragment) activity.getCurrentFragment();
		SearchGateTest.await(() -> results.currentResult != null);
		return results;
	}

	/**
	 * Each entry is the title and the brand name joined by one space, in result order. Every item
	 * must be an ItemDetail.
	 */
	static List<String> titles(GoodsSearchFragment results) {
		List<String> titles = new ArrayList<String>();
		for (Object item : results.currentResult.results) {
			titles.add(((ItemDetail) item).title + " " + ((ItemDetail) item).brandName);
		}
		return titles;
	}

	/** The first shown text view under root with that text. */
	static TextView text(View root, String text) {
		// isShown also checks every ancestor, so nothing inside a hidden container matches, though
		// the walk still descends into it.
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the list row that shows the text, or the view itself outside a list, past the app's click throttle. */
	static void tap(View root, String label) throws Exception {
		// Waits for the label to appear. It then walks up from the label to the nearest ancestor
		// with a click listener, stopping at a direct child of a ListView.
		SearchGateTest.await(() -> text(root, label) != null);
		View view = text(root, label);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof ListView)) {
			view = (View) view.getParent();
		}
		// A list row without its own listener is pressed through the ListView's item click at its
		// position, after the same 600 ms throttle wait. Otherwise the labelled text view is
		// clicked through click().
		if (!view.hasOnClickListeners() && view.getParent() instanceof ListView) {
			Thread.sleep(600);
			ListView list = (ListView) view.getParent();
			list.performItemClick(view, list.getPositionForView(view), 0);
		} else {
			click(text(root, label));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) throws Exception {
		Thread.sleep(600);
		// onScreen is applied to the view before the click, and the click must report that it was
		// handled.
		assertTrue(StartTest.onScreen(view).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * List equality: the same titles, in the same order and the same number. It waits until that
	 * holds or times out.
	 */
	static void awaitTitles(GoodsSearchFragment results, String... titles) throws Exception {
		SearchGateTest.await(() -> Arrays.asList(titles).equals(titles(results)));
	}

	@Test
	public void aKeywordShowsItsMatchesAndAMissTheEmptyPage() throws Exception {
		GoodsSearchFragment results = results("face");
		// "Hydrating face cream" is in the catalogue twice
		assertEquals(2, results.currentResult.results.size());
		for (Object item : results.currentResult.results) {
			assertTrue(((ItemDetail) item).title.toLowerCase().contains("face"));
		}
		SearchGateTest.await(() -> SearchGateTest.find(results.resultTable, SearchGoodsCell.class, null) != null);

		results.searchEdit.setText("zzzz");
		// Submitting through the IME search action runs a new search in the same fragment.
		results.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchGateTest.await(() -> results.currentResult.results.isEmpty());
		// A miss still carries recommended goods, so the table shows both the no-result cell and
		// goods cells.
		assertFalse(results.currentResult.recommendGoods.isEmpty());
		SearchGateTest.await(() -> SearchGateTest.find(results.resultTable, SearchNoResultCell.class, null) != null);
		assertNotNull(SearchGateTest.find(results.resultTable, SearchGoodsCell.class, null));
	}

	@Test
	public void focusShowsHistoryAndHotWordsATapSearchesAndClearLeavesTheHotWords() throws Exception {
		// The history store is shared across tests. Clearing it first makes the later history
		// exactly "lipstick" then "face".
		SearchHistoryManager.clearHistory();
		GoodsSearchFragment results = results("face");
		results.searchEdit.requestFocus();
		View tabs = results.historyView;
		// Focusing the search box shows the history view. The test waits for all five hot keywords
		// from the server.
		SearchGateTest.await(() -> tabs.isShown() && results.hotKeywords.size() == 5);
		tap(tabs, "Hot search");
		tap(tabs, "lipstick");
		awaitTitles(results, "Lipstick red Rouge");
		assertFalse(tabs.isShown());
		// Newest first: the hot word searched last comes ahead of the opening keyword.
		assertEquals(Arrays.asList("lipstick", "face"), SearchHistoryManager.getHistory());

		results.searchEdit.requestFocus();
		tap(tabs, "History search");
		tap(tabs, "Clear history search record");
		assertTrue(SearchHistoryManager.getHistory().isEmpty());
		// After clearing, the history heading is gone while the hot words stay.
		assertNull(text(tabs, "History search"));
		SearchGateTest.await(() -> text(tabs, "sunscreen") != null);
	}

	@Test
	public void typingSuggestsAndACategoryRowSearchesWithinIt() throws Exception {
		GoodsSearchFragment results = results("face");
		results.searchEdit.requestFocus();
		results.searchEdit.setText("beauty");
		// The suggestion table counts only once it is shown and holds the typed word.
		SearchGateTest.await(() -> results.recommendTable.isShown() && text(results.recommendTable, "beauty") != null);
		// Tapping the category row searches the keyword within that category rather than the whole
		// catalogue.
		tap(results.recommendTable, "AtMake-upIn search");
		awaitTitles(results, "Lipstick red Rouge");
		assertFalse(results.recommendTable.isShown());
	}

	@Test
	public void addToCartFromAResultPutsOneInTheServersCart() throws Exception {
		// Adding to the cart needs a logged-in user. The login runs only when no earlier test has
		// left one.
		if (!UserSession.getInstance().isLoggedIn()) {
			AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
			SearchGateTest.await(() -> UserSession.getInstance().isLoggedIn());
		}
		GoodsSearchFragment results = results("sun screen");
		// The baseline count comes from the server, so the check holds whatever earlier tests
		// added.
		int before = cart().optInt("1003");
		SearchGateTest.await(() -> SearchGateTest.find(results.resultTable, SearchGoodsCell.class, null) != null);
		click(SearchGateTest.find(results.resultTable, SearchGoodsCell.class, null).findViewById(R.id.add_cart_btn));
		SearchGateTest.await(() -> cart().optInt("1003") == before + 1);
		// The toast is awaited after the server count rises, confirming the screen reported the
		// add.
		SearchGateTest.await(() -> "Add shoping cart success".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Same lookup as ProductDetailTest.cart: the cart is keyed by user id, and an empty object is
	 * returned when none exists.
	 */
	static JSONObject cart() {
		JSONObject carts = server.state.data.optJSONObject("_carts");
		JSONObject cart = carts == null ? null : carts.optJSONObject(String.valueOf(UserSession.getInstance().getUserId()));
		return cart == null ? new JSONObject() : cart;
	}

	@Test
	public void aRemovedFilterTagNoLongerNarrowsTheSearch() throws Exception {
		GoodsSearchFragment results = results("beauty");
		// "beauty" matches four items before any filter is applied.
		assertEquals(4, results.currentResult.results.size());
		View filter = results.filterView;
		click(results.filterBar.findViewById(R.id.filter));
		assertTrue(filter.isShown());
		tap(filter, "Brand");
		tap(filter, "Hada");
		tap(filter, "Sol");
		// Each chosen brand adds a bubble to selected_tags, and tapping a bubble removes that
		// brand again.
		ViewGroup bubbles = filter.findViewById(R.id.selected_tags);
		assertEquals(2, bubbles.getChildCount());
		tap(bubbles, "Sol");
		assertEquals(1, bubbles.getChildCount());
		click(filter.findViewById(R.id.confirm_btn));
		// With only one brand left, the results narrow to that brand's two items and the panel
		// closes.
		awaitTitles(results, "Hydrating face cream Hada", "Hydrating face cream Hada");
		assertFalse(filter.isShown());
	}

	@Test
	public void theSortPopupReordersByShelfTime() throws Exception {
		GoodsSearchFragment results = results("beauty");
		// The first tab of the filter bar opens the sort popup. Choosing an option reorders the
		// results and closes it.
		click(results.filterBar.getFirstTabLayout());
		View popup = results.filterPopup.getContentView();
		tap(popup, "Newest shelf time");
		// The expected list is the order of newest shelf time as the server returns it.
		awaitTitles(results, "Hydrating face cream Hada", "Lipstick red Rouge", "Hydrating face cream Hada", "Sun screen SPF50 Sol");
		assertFalse(results.filterPopup.isShowing());
	}
}
