package com.alrarix.m.app.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.inputmethod.EditorInfo;

import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.entity.ItemDetail;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.search.SearchGoodsCell;
import com.alrarix.m.app.view.search.SearchNoResultCell;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search results (route search) against the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {
	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void aKeywordShowsItsMatchesAndAMissTheEmptyPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "face");
		assertTrue(Navigator.getInstance().openWithParams(app, "search", params));
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		GoodsSearchFragment results = (GoodsSearchFragment) activity.getCurrentFragment();
		SearchGateTest.await(() -> results.currentResult != null);
		// "Hydrating face cream" is in the catalogue twice
		assertEquals(2, results.currentResult.results.size());
		for (Object item : results.currentResult.results) {
			assertTrue(((ItemDetail) item).title.toLowerCase().contains("face"));
		}
		SearchGateTest.await(() -> SearchGateTest.find(results.resultTable, SearchGoodsCell.class, null) != null);

		results.searchEdit.setText("zzzz");
		results.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchGateTest.await(() -> results.currentResult.results.isEmpty());
		assertFalse(results.currentResult.recommendGoods.isEmpty());
		SearchGateTest.await(() -> SearchGateTest.find(results.resultTable, SearchNoResultCell.class, null) != null);
		assertNotNull(SearchGateTest.find(results.resultTable, SearchGoodsCell.class, null));
	}
}
