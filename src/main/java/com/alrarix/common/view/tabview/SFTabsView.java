/*
 * A horizontal row of equally weighted tabs built from TabItemData entries. addTab queues data,
 * and buildTabs inflates one view per entry, binds its text, colours, icon and prompt badge, uses
 * the list index as both view id and tabId, then selects tab 0. selectTab redraws every tab's
 * checked or normal look, records the checked id and calls the TabCheckedListener. Tabs without a
 * custom click listener reach selectTabById through TabClickListener.
 */
package com.alrarix.common.view.tabview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.common.ColorResIds;
import com.alrarix.common.DimenResIds;
import com.alrarix.common.DrawableResIds;
import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.common.log2.ViewPulseAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFTabsView extends LinearLayout {

	/**
	 * Maps a colour int to a 50x50 filled-circle bitmap shared by every instance; entries are
	 * never removed.
	 */
	private static Map bitmapCache = new HashMap();

	private List tabDataList = new ArrayList();;
	private List tabViews = new ArrayList();;
	private TabCheckedListener checkedChangeListener;
	/**
	 * View id (equal to the list index) of the checked tab; it is -1 before any selection, so the
	 * first selectTab always redraws.
	 */
	private int checkedIndex = -1;

	public SFTabsView(Context context) {
		super(context);
		this.initOrientation();
	}

	public SFTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initOrientation();
	}

	@TargetApi(11)
	public SFTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initOrientation();
	}

	/**
	 * Loads the icon resource as a state list, sets the checked or empty state and returns the
	 * matching frame; a resource that is not a StateListDrawable fails the cast. Above API 20 the
	 * two-argument overload is called with no theme.
	 */
	private Drawable createIconDrawable(String state, TabItemData tabData) {
		StateListDrawable stateDrawable = null;
		if (Build.VERSION.SDK_INT > 20) {
			stateDrawable = (StateListDrawable) this.getResources().getDrawable(
					tabData.iconResId, null);
		} else {
			stateDrawable = (StateListDrawable) this.getResources().getDrawable(
					tabData.iconResId);
		}
		
		//checked , normal
		stateDrawable.setState(
				"check".equals(state) ? 
						new int[]{android.R.attr.state_checked} : 
							new int[]{});
		return stateDrawable.getCurrent();
	}

	/**
	 * Numeric text of 100 or more becomes 99+ (150 gives 99+, and 42 stays 42). Text that fails to
	 * parse keeps count at -1 and passes through unchanged, and null or empty text gives an empty
	 * string.
	 */
	private String formatBadgeText(String badgeText) {
		String displayText = "";
		if (!TextUtils.isEmpty(badgeText)) {
			int count = -1;
			try {
				count = Integer.parseInt(badgeText);
			} catch (Throwable e) {
			}

			if (count >= 0 && count >= 100) {
				displayText = "99+";
			} else {
				displayText = badgeText;
			}

		}
		return displayText;
	}

	private void bindTabId(int tabId, TabItemData tabData, View tabView) {
		tabView.setId(tabId);
		tabData.tabId = tabId;
	}

	private void addTabView(View tabView) {
		this.addView(tabView);
		this.tabViews.add(tabView);
	}

	/**
	 * Re-applies colour and icon for the checked or normal state. An explicit textColor takes
	 * priority over the colour-state resource, and a checked tab records its id in checkedIndex.
	 */
	private void updateTabState(View tabView, TabItemData tabData,
			boolean checked) {
		TextView tvTabName = (TextView) tabView
				.findViewById(ResourceIds.tab_name);
		ImageView imgTab = (ImageView) tabView
				.findViewById(ResourceIds.tab_img);
		String imgState = checked ? "check" : "normal";
		if (tabData.textColor != 0) {
			int textColor = tabData.textColor;
			if (checked && tabData.checkedTextColor != 0) {
				textColor = tabData.checkedTextColor;
			}
			tvTabName.setTextColor(textColor);
		} else {
			tvTabName.setTextColor(getTabTextColor(
					imgState, tabData));
		}

		// A remote icon URL takes priority over the local state drawable, and iconResId is passed
		// to the loader.
		if (!TextUtils.isEmpty(tabData.iconUrl)) {
			String url = tabData.iconUrl;
			if (checked && !TextUtils.isEmpty(tabData.checkedIconUrl)) {
				url = tabData.checkedIconUrl;
			}

			ImageLoader.getInstance()
					.displayWithSize(imgTab, url, tabData.iconResId);
		} else {
			imgTab.setImageDrawable(createIconDrawable(
					imgState, tabData));
		}

		if (checked) {
			this.checkedIndex = tabView.getId();
		}
	}

	/**
	 * -2 is WRAP_CONTENT, so the bubble grows to fit its text.
	 */
	private void setPromptBubble(TextView target, String text) {
		target.setBackgroundResource(DrawableResIds.white_stroke_red_bg);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		target.setText(text);
		params.height = -2;
		params.width = -2;
	}

	/**
	 * Null only clears the text. Empty text gives a fixed-size dot and other text wraps; in both
	 * cases the background is a circle in bgColor.
	 */
	private void setPromptText(TextView target, String text, int bgColor) {
		if (text == null) {
			target.setText("");
		} else {
			ViewGroup.LayoutParams params = target.getLayoutParams();
			target.setText(text);
			if (TextUtils.isEmpty(text)) {
				params.width = params.height = getResources()
						.getDimensionPixelSize(
								DimenResIds.tab_item_prompt_dot_size);
			} else {
				params.height = -2;
				params.width = -2;
			}

			// setBackground exists from API 16; older levels use the earlier setter.
			if (Build.VERSION.SDK_INT < 16) {
				target.setBackgroundDrawable(createDotDrawable(bgColor));
			} else {
				target.setBackground(createDotDrawable(bgColor));
			}
		}
	}

	/**
	 * Fills one tab view from its data. Checked styling compares tabData.tabId with checkedIndex,
	 * and in buildTabs this runs before bindTabId assigns the id.
	 */
	private void bindTab(TabItemData tabData, View tabView) {
		TextView tvTabName = (TextView) tabView
				.findViewById(ResourceIds.tab_name);
		TextView promptTv = (TextView) tabView
				.findViewById(ResourceIds.prompt_tv);
		ImageView imgTab = (ImageView) tabView
				.findViewById(ResourceIds.tab_img);

		// 0 and 8 are VISIBLE and GONE.
		tvTabName.setVisibility(tabData.visible ? 0 : 8);
		// Unit 0 is pixels.
		tvTabName.setTextSize(0, tabData.textSize);
		// A non-zero background colour on any tab paints the whole strip, so the last such tab
		// bound wins.
		if (tabData.backgroundColor != 0) {
			this.setBackgroundColor(tabData.backgroundColor);
		}

		if (!TextUtils.isEmpty(tabData.text)) {
			tvTabName.setText(tabData.text);
		} else if (tabData.textResId != 0) {
			tvTabName.setText(getResources().getString(tabData.textResId));
		}

		if (tabData.textColor != 0) {
			int textColor = tabData.textColor;
			if (tabData.tabId == checkedIndex && tabData.checkedTextColor != 0) {
				textColor = tabData.checkedTextColor;
			}
			tvTabName.setTextColor(textColor);
		} else {
			tvTabName.setTextColor(getTabTextColor(
					tabData.tabId == checkedIndex ? "check" : "normal", tabData));
		}

		boolean promptVisible = !TextUtils.isEmpty(tabData.promptText);
		promptTv.setVisibility(promptVisible ? 0 : 8);
		if (tabData.promptTextColor != 0) {
			promptTv.setTextColor(tabData.promptTextColor);
		} else {
			promptTv.setTextColor(ResourceUtil.getColor(ColorResIds.white));
		}

		// With promptBgColor set, a drawn circle backs the text, and the whiteStrokeRedBgPrompt
		// marker gives an empty dot. Without it, the marker shows the red-stroke dot resource, and
		// any other text gets a wrapped bubble on that resource.
		if (tabData.promptBgColor != 0) {
			if ("whiteStrokeRedBgPrompt".equals(tabData.promptText)) {
				this.setPromptText(promptTv, "", tabData.promptBgColor);
			} else {
				String promptText = this.formatBadgeText(tabData.promptText);
				this.setPromptText(promptTv, promptText, tabData.promptBgColor);
			}
		} else if ("whiteStrokeRedBgPrompt".equals(tabData.promptText)) {
			this.setPromptTvToRedDot(promptTv);
		} else {
			String promptText = this.formatBadgeText(tabData.promptText);
			this.setPromptBubble(promptTv, promptText);
		}

		if (promptVisible) {
			ViewPulseAnimator.startPulse(promptTv);
		}

		if (!TextUtils.isEmpty(tabData.iconUrl)) {
			String url = tabData.iconUrl;
			if (tabData.tabId == checkedIndex
					&& !TextUtils.isEmpty(tabData.checkedIconUrl)) {
				url = tabData.checkedIconUrl;
			}

			ImageLoader.getInstance()
					.displayWithSize(imgTab, url, tabData.iconResId);
		} else {
			String imageState = tabData.tabId != checkedIndex ? "normal"
					: "check";
			imgTab.setImageDrawable(createIconDrawable(
					imageState, tabData));
		}

	}

	/**
	 * For the check state, returns the colour list's checked colour, falling back to its default;
	 * normal always gets the default.
	 */
	private int getTabTextColor(String state, TabItemData tabData) {
		ColorStateList colorStates = this.getResources().getColorStateList(
				tabData.textColorResId);
		int defaultColor = colorStates.getDefaultColor();
		return state.equals("check") ? colorStates.getColorForState(
				new int[] { android.R.attr.state_checked }, defaultColor)
				: defaultColor;
	}

	private void initOrientation() {
		// 0 is HORIZONTAL.
		this.setOrientation(0);
	}

	/**
	 * A cache hit wraps the stored bitmap in a new drawable; a miss draws a radius-25 circle that
	 * fills a 50x50 bitmap and caches it.
	 */
	private static Drawable createDotDrawable(int bgColor) {
		Bitmap processingBitmap = (Bitmap) bitmapCache.get(bgColor);
		if (processingBitmap != null) {
			return new BitmapDrawable(processingBitmap);
		} else {
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setColor(bgColor);
			p.setStyle(Paint.Style.FILL);
			p.setStrokeWidth(5.0f);
			processingBitmap = Bitmap.createBitmap(50, 50,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(processingBitmap);
			c.drawCircle(25, 25, 25, p);
			bitmapCache.put(bgColor, processingBitmap);
			return new BitmapDrawable(processingBitmap);
		}
	}

	private void clearTabs() {
		this.removeAllViews();
		this.tabViews.clear();
	}

	final void selectTabById(int tabId) {
		int index = this.indexOfTabId(tabId);
		this.selectTab(index);
	}

	/**
	 * Unknown ids fall back to index 0, so selectTabById then selects the first tab.
	 */
	private int indexOfTabId(int tabId) {
		int result = 0;

		for (int i = 0; i < this.tabViews.size(); ++i) {
			View view = (View) this.tabViews.get(i);
			if (view.getId() == tabId) {
				result = i;
				break;
			}
		}

		return result;
	}

	private void setPromptTvToRedDot(TextView promptTv) {
		promptTv.setBackgroundResource(DrawableResIds.white_stroke_red_bg);
		ViewGroup.LayoutParams params = promptTv.getLayoutParams();
		promptTv.setText("");
		params.width = params.height = getResources().getDimensionPixelSize(
				DimenResIds.tab_item_prompt_dot_size);
	}

	/**
	 * Clears the views and inflates each data entry in order, giving each a width of 0 and weight
	 * 1 so the tabs share the row equally (4 tabs on 1080 px get 270 each). At least one entry is
	 * needed because selectTab(0) reads tabViews.
	 */
	public void buildTabs() {
		this.clearTabs();
		LayoutInflater inflater = LayoutInflater.from(this.getContext());

		for (int i = 0; i < this.tabDataList.size(); ++i) {
			TabItemData tabData = (TabItemData) this.tabDataList.get(i);
			View tabView = inflater.inflate(LayoutIds.sf_tab_item, (ViewGroup) null);

			this.bindTab(tabData, tabView);
			this.bindTabId(i, tabData, tabView);
			// A custom click listener replaces the default selection, so tapping such a tab does
			// not select it.
			if (tabData.clickListener != null) {
				tabView.setOnClickListener(ListenerWrappers.wrapClick(tabData.clickListener));
			} else {
				tabView.setOnClickListener(ListenerWrappers.wrapClick(new TabClickListener(this)));
			}

			this.addTabView(tabView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = 0;
            params.weight = 1f;
		}

		this.selectTab(0);
	}

	/**
	 * Rebinds changed data, such as new prompt text, without rebuilding; the index must be within
	 * the built tabs.
	 */
	public void refreshTab(int index) {
		View v = (View) this.tabViews.get(index);
		TabItemData data = (TabItemData) this.tabDataList.get(index);
		this.bindTab(data, v);
	}

	/**
	 * The data takes effect only at the next buildTabs.
	 */
	public void addTab(TabItemData tabData) {
		this.tabDataList.add(tabData);
	}

	/**
	 * Does nothing if the tab is already checked. Otherwise it updates every tab and notifies the
	 * listener for the chosen one, logging and swallowing any listener error.
	 */
	public void selectTab(int index) {
		View selectedTab = (View) this.tabViews.get(index);
		if (this.checkedIndex != selectedTab.getId()) {

			for (int i = 0; i < this.tabDataList.size(); ++i) {
				View tabView = (View) this.tabViews.get(i);
				TabItemData tabData = (TabItemData) this.tabDataList.get(i);
				boolean checked;
				if (i == index) {
					checked = true;
				} else {
					checked = false;
				}

				this.updateTabState(tabView, tabData, checked);
				if (checked && this.checkedChangeListener != null) {
					try {
						this.checkedChangeListener.onTabChecked(i);
					} catch (Throwable t) {
						DebugLog.logException(t);
					}
				}
			}
		}
	}

	public TabCheckedListener getCheckedChangeListener() {
		return this.checkedChangeListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setCheckedChangeListener(TabCheckedListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
	}
}
