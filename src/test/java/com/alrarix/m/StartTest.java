/*
 * Starts the launcher activity and follows the first launch through the guide to the tabs, saving
 * a screenshot of each screen. Its static helpers are shared by other tests. next chains one
 * started activity to the next. tabs resets singletons before building the tab screen. tap,
 * tapText and tapRow act only on views that are actually shown with a size, and each waits 600 ms
 * of real time before clicking.
 */
package com.alrarix.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.common.view.tabview.SFTabsView;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.modules.splash.GuideActivity;
import com.alrarix.m.app.modules.splash.SplashActivity;
import com.alrarix.m.stub.ShopServer;
import com.frame.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity runs with the manifest's Application against the shop server
 * stand-in, the splash goes on to the main tabs, and each screen reached is saved as a PNG under
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	/** Runs the main looper until the app starts the next activity, and builds that one. */
	public static Activity next(Activity from, long maxMillis) throws Exception {
		// Each pass moves the main looper's clock on by 100 ms, so delayed posts come due, and
		// sleeps 20 ms of real time for background threads. The loop ends on an intent or at the
		// deadline.
		long end = System.currentTimeMillis() + maxMillis;
		Intent started;
		while ((started = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), started);
		// Loads the class named in the intent and builds it with that same intent, so the extras
		// reach it.
		Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, started).setup().get();
	}

	public static void screenshot(Activity activity, String name) throws Exception {
		screenshot(activity.getWindow().getDecorView(), name);
	}

	/** A PNG of a window's decor view (an activity's or a dialog's). */
	public static void screenshot(View decor, String name) throws Exception {
		// Drains the looper first so that pending layout and posted work appear in the picture.
		shadowOf(Looper.getMainLooper()).idle();
		// Both sizes are kept at least 1 because Bitmap.createBitmap rejects a zero width or
		// height, which a decor view that was never laid out can have.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The screenshot.dir system property can change the folder; mkdirs leaves an existing
		// folder as it is.
		File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** After an earlier test in this JVM: its application's event bus and its pages are dropped, as on a new start. */
	public static void freshApp() throws Exception {
		Field bus = EventBus.class.getDeclaredField("_instance");
		bus.setAccessible(true);
		bus.set(null, null);
		// The stack list is emptied in place through the manager's private field.
		Field pages = ActivityStackManager.class.getDeclaredField("activityStack");
		pages.setAccessible(true);
		((List<?>) pages.get(ActivityStackManager.getInstance())).clear();
	}

	/** The main tabs as the app brings them up on a new start (ActivityStackManager.returnToIndex). */
	public static ActivityController<TabActivity> tabs() throws Exception {
		freshApp();
		// returnToIndex starts activities on the application instead of building them, so the loop
		// takes each started intent in turn and builds only the one for TabActivity.
		ActivityStackManager.getInstance().returnToIndex();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			if (i.getComponent().getClassName().equals(TabActivity.class.getName())) {
				return Robolectric.buildActivity(TabActivity.class, i).setup();
			}
		}
		// Reached when the queue runs out without a TabActivity intent.
		throw new AssertionError("no tabs started");
	}

	/** The tab that shows this word. */
	public static View tab(Activity tabs, int word) {
		// Each tab's label is compared with getString(word), so word is a string resource id.
		ViewGroup bar = (ViewGroup) tabs.findViewById(com.alrarix.app.R.id.tab_bar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			TextView name = (TextView) bar.getChildAt(i).findViewById(com.alrarix.app.R.id.tab_name);
			if (name.getText().toString().equals(tabs.getString(word))) {
				return bar.getChildAt(i);
			}
		}
		throw new AssertionError("no tab " + tabs.getString(word));
	}

	/** The view, after checking that it is on screen with a size. */
	public static <V extends View> V onScreen(V view) {
		// A view that is attached and visible but has a width or height of 0 still fails.
		assertTrue(view + " not on screen", view.isShown() && view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0);
		return view;
	}

	/** A user's tap: the view must be shown with a size; clicked 600 ms of real time on (the app's throttle). */
	public static void tap(View view) throws InterruptedException {
		// Drains before the check so layout has settled, and drains again after the click so its
		// posted work runs.
		shadowOf(Looper.getMainLooper()).idle();
		onScreen(view);
		Thread.sleep(600);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row the list shows at the position (headers counted), scrolled into view: shown with a size. */
	public static View shownRow(ListView rows, int position) {
		// setSelection scrolls the position into view. getChildAt counts only the rows now shown,
		// so the first visible position is subtracted: position 12 with row 10 shown first is
		// child 2.
		rows.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
		assertTrue("row " + position + " not shown", row != null && row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
		return row;
	}

	/** A user's tap on the row the list shows at the position (headers counted). */
	public static void tapRow(ListView rows, int position) {
		// Clicks with an item id of 0, after shownRow has checked that the row is visible.
		rows.performItemClick(shownRow(rows, position), position, 0);
	}

	/** Taps the word shown under root (a title bar button, a button, a row): the nearest view holding it that takes clicks. */
	public static void tapText(View root, String word) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		View view = shownText(root, word);
		assertNotNull("no " + word + " shown", view);
		// Climbs from the matched text to the nearest ancestor with a click listener, since a row
		// or a title button often listens on its container.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		tap(view);
	}

	/** The text view showing the word under root, shown with a size, or null. */
	public static View shownText(View root, String word) {
		// Searches depth first, and a view matches only if it is shown, sized and a TextView whose
		// whole text equals word. The first match in child order wins.
		if (root.isShown() && root.getWidth() > 0 && root.getHeight() > 0 && root instanceof TextView && word.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// For a view that is not a group, the loop condition stops at once.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = shownText(((ViewGroup) root).getChildAt(i), word);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void firstLaunchGoesThroughTheGuideToTheTabsTheSwitchesGive() throws Exception {
		// Built without an intent, as the launcher would start it.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		screenshot(splash, "splash");
		Activity guide = next(splash, 10000);
		assertTrue(guide instanceof GuideActivity);
		screenshot(guide, "guide");
		ViewPager pager = (ViewPager) guide.findViewById(com.alrarix.app.R.id.navigation_page);
		// Jumps to the last guide page without animation.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		Button now = null;
		// The pager keeps more than one page as children, so the button taken is whichever one is
		// visible.
		for (int i = 0; i < pager.getChildCount(); i++) {
			Button button = (Button) pager.getChildAt(i).findViewById(com.alrarix.app.R.id.now_experience);
			if (button.getVisibility() == View.VISIBLE) {
				now = button;
			}
		}
		screenshot(guide, "guide_last");
		// Waits past the app's 600 ms click throttle before clicking.
		Thread.sleep(600);
		onScreen(now).performClick();
		Activity tabs = next(guide, 5000);
		assertTrue(tabs instanceof TabActivity);
		// segmentmall, activity/831, themeindex, shoppingcart, center (res/xml/functionswitchconfig.xml)
		int count = ((TabActivity) tabs).getFragments().size();
		assertEquals(5, count);
		SFTabsView bar = (SFTabsView) tabs.findViewById(com.alrarix.app.R.id.tab_bar);
		for (int i = 0; i < count; i++) {
			// Selects each tab before its screenshot, so every tab is drawn in turn.
			bar.selectTab(i);
			screenshot(tabs, "tab" + i);
		}
	}
}
