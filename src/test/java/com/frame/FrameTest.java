/*
 * Tests frame helpers. LoadingHelper keeps one loading dialog per owner, DialogHelper's confirm
 * dialog passes the pressed button's text to its listener, and ListContext fills a UITableView
 * from a ListAdapterListener and asks for more pages. TextCellModel, TextCell and Source form a
 * minimal list: Source builds two text models, each model creates a TextCell, and the cell shows
 * the model's text on bind.
 */
package com.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.common.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The frame's rules: per-owner loading dialogs, dialog buttons, table paging. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

	@Test
	public void loadingHelperKeepsOneDialogPerOwner() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View view = new View(activity);
		LoadingHelper.showLoading(activity);
		// Showing twice for the same view keeps a single dialog, so the activity and the view
		// together give 2.
		LoadingHelper.showLoading(view);
		LoadingHelper.showLoading(view);
		assertEquals(2, LoadingHelper.getDialogs().size());

		// Hiding the view drops its entry, leaving only the activity's.
		LoadingHelper.hideLoading(view, false);
		assertEquals(1, LoadingHelper.getDialogs().size());
		LoadingHelper.hideLoading(activity);
		// Idles for a second before checking, so a delayed dismissal also completes.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(LoadingHelper.getDialogs().isEmpty());
	}

	@Test
	public void dialogButtonHandsItsTextToTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final String[] clicked = new String[1];
		Dialog dialog = DialogHelper.showConfirmDialog(activity, "Delete it?", "Delete", "Cancel",
				new DialogListener() {
					@Override
					public void onDialogAction(Dialog d, String key) {
						clicked[0] = key;
					}
				});
		assertTrue(dialog.isShowing());
		assertEquals("Delete it?", ((TextView) dialog.findViewById(ResourceIds.message_label)).getText().toString());

		// The left button is Cancel: the listener receives that text and the dialog closes.
		dialog.findViewById(ResourceIds.left_btn).performClick();
		assertEquals("Cancel", clicked[0]);
		assertFalse(dialog.isShowing());
	}

	static class TextCellModel extends CellModel {
		final String text;

		TextCellModel(String text) {
			this.text = text;
		}

		@Override
		protected UITableViewCell createCell(Context context) {
			return new TextCell(context);
		}
	}

	static class TextCell extends UITableViewCell {
		TextView label;

		TextCell(Context context) {
			super(context);
		}

		@Override
		protected View createContentView(LayoutInflater inflater, ViewGroup container) {
			// Keeps the label for onBind and returns it as the cell's content.
			return label = new TextView(getContext());
		}

		@Override
		protected void onBind(CellModel model, int position) {
			// Each bind sets the text anew, which is why resetCell has nothing to clear.
			label.setText(((TextCellModel) model).text);
		}

		@Override
		protected void resetCell() {
		}
	}

	/**
	 * Records the clicked model and counts onLoadMore calls for the paging checks.
	 */
	static class Source implements ListAdapterListener {
		int loadMoreCalls;
		CellModel clicked;

		@Override
		public List buildModels(ListContext context) {
			// Returns a new list on each call, holding the two models a and b.
			return new ArrayList<CellModel>(Arrays.asList(new TextCellModel("a"), new TextCellModel("b")));
		}

		@Override
		public void onItemClick(ListContext context, CellModel model, int position) {
			clicked = model;
		}

		@Override
		public void onRefresh(ListContext context) {
		}

		@Override
		public void onLoadMore(ListContext context) {
			loadMoreCalls++;
		}
	}

	@Test
	public void listContextShowsTheListenersCellsAndPagesOncePerLoad() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UITableView table = new UITableView(activity);
		activity.setContentView(table);
		ListContext context = new ListContext(table);
		Source source = new Source();
		context.setListener(source);
		context.reloadData();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, context.getCount());
		int header = table.listView.getHeaderViewsCount();
		// The first child after the header views is the cell for model 0, bound to "a".
		TextCell first = (TextCell) table.listView.getChildAt(header);
		assertEquals("a", first.label.getText().toString());
		// Clicking at list position header must report model 0, so ListContext subtracts the
		// header count.
		table.listView.performItemClick(first, header, 0);
		assertSame(context.getItem(0), source.clicked);

		// No more pages: scrolling to the end asks for nothing.
		context.onScroll(table.listView, 0, 2, 2);
		assertEquals(0, source.loadMoreCalls);
		context.setHasMore(true);
		// With more pages, two scrolls to the end during one load ask only once; finishLoading
		// re-arms paging, so the next scroll brings the count to 2.
		context.onScroll(table.listView, 0, 2, 2);
		context.onScroll(table.listView, 0, 2, 2);
		assertEquals(1, source.loadMoreCalls);
		context.finishLoading();
		context.onScroll(table.listView, 0, 2, 2);
		assertEquals(2, source.loadMoreCalls);
	}
}
