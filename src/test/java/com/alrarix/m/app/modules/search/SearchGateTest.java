/*
 * Drives the search gate screen in Robolectric against the shared ShopServer. Typing into the
 * search field should fill a suggestion list, submitting should open a results screen and record
 * history, and clearing history should hide its tab. await polls a condition while advancing the
 * paused main looper, find walks the view tree for the first shown view of a type, and suggestion
 * reads a keyword straight from the list adapter. Robolectric only records the activities a screen
 * starts, so each test builds a second NativeActivity from the recorded intent to inspect the
 * results screen.
 */
package com.alrarix.m.app.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;

import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.SearchHistoryManager;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.search.SearchSuggestionData;
import com.alrarix.m.stub.ShopServer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search gate (route searchgate): categories, suggestions while typing, history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchGateTest {
	/**
	 * Runs once before the class's tests, so the app's requests have a server to answer them from
	 * the first test on.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	/**
	 * Fails with "timed out" after 20 seconds of real time. Each round advances the main looper by
	 * 50 ms of fake time so posted and delayed UI work runs, then sleeps 20 ms of real time so
	 * background threads can deliver their answers.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/** The first shown view of the given type under root (or the button with the given text). */
	static <T extends View> T find(View root, Class<T> type, String text) {
		// A non-null text is compared through a cast to Button, so it only works when type is
		// Button or a subclass. isShown is false when any ancestor is hidden, so nothing inside a
		// hidden subtree can match, though the subtree is still walked.
		if (root.isShown() && type.isInstance(root) && (text == null || text.equals(((Button) root).getText().toString()))) {
			return type.cast(root);
		}
		// The search is depth-first in child index order, so the first match in layout order wins.
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		// Returns null when no shown view matches, which the await conditions use to mean "not
		// yet".
		return null;
	}

	static String suggestion(ListView list, int row) {
		// Reads the SearchSuggestionData item from the adapter rather than from a row view, so
		// rows that are not laid out can still be read.
		return ((SearchSuggestionData) list.getAdapter().getItem(row)).getSuggestKeywords();
	}

	@Test
	public void suggestionsFollowTheTextAndHistoryKeepsAndClears() throws Exception {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "searchgate");
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		SearchContainerFragment gate = (SearchContainerFragment) activity.getCurrentFragment();
		View page = gate.container;

		gate.searchEdit.requestFocus();
		gate.searchEdit.setText("face");
		// The list can appear before its rows arrive, so the wait needs both a shown ListView and
		// more than one row. The first row must echo the typed text, and the last must contain it.
		await(() -> find(page, ListView.class, null) != null && find(page, ListView.class, null).getCount() > 1);
		ListView suggestions = find(page, ListView.class, null);
		assertEquals("face", suggestion(suggestions, 0));
		assertTrue(suggestion(suggestions, suggestions.getCount() - 1).contains("face"));
		gate.searchEdit.setText("lip");
		// Waiting on the first row reading "lip" keeps the test from passing on the stale "face"
		// rows.
		await(() -> "lip".equals(suggestion(find(page, ListView.class, null), 0)));

		// Simulates the keyboard's search key. The results screen it starts is built from the
		// recorded intent so its keyword can be checked.
		gate.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		GoodsSearchFragment results = (GoodsSearchFragment) Robolectric.buildActivity(NativeActivity.class, opened).setup().get()
				.getCurrentFragment();
		assertEquals("lip", results.getKeyword());
		gate.searchEdit.setText("face cream");
		gate.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// History is newest first: "face cream", submitted after "lip", heads the list.
		assertEquals(Arrays.asList("face cream", "lip"), SearchHistoryManager.getHistory());

		// Emptying the field brings back the history and hot word tabs, where the clear button is
		// shown.
		gate.searchEdit.setText("");
		await(() -> find(page, Button.class, "Clear history search record") != null);
		find(page, Button.class, "Clear history search record").performClick();
		// Runs the click's posted work before the history and tab checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SearchHistoryManager.getHistory().isEmpty());
		// the history tab goes, the hot words stay
		assertTrue(!page.findViewById(com.alrarix.app.R.id.index_one).isShown() && page.findViewById(com.alrarix.app.R.id.index_two).isShown());
	}

	@Test
	public void aCategoryInTheGridSearchesWithinIt() throws Exception {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "searchgate");
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		// Beauty is picked first: its second level (Skin care, Make-up) are the groups, each with a grid of its third level
		GoodsSearchTest.tap(((SearchContainerFragment) activity.getCurrentFragment()).container, "Face care");
		// The category tap starts the results screen with the category's name as its keyword.
		GoodsSearchFragment results = (GoodsSearchFragment) Robolectric.buildActivity(NativeActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get().getCurrentFragment();
		assertEquals("Face care", results.getKeyword());
		// The expected titles are checked by GoodsSearchTest's helper once the results load.
		GoodsSearchTest.awaitTitles(results, "Hydrating face cream Hada", "Hydrating face cream Hada");
	}
}
