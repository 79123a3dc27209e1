/*
 * Builds a vertical set of titled, swipeable fragment pages: a title bar on top over a
 * NiceViewPager. The title bar is either a RadioGroup of equal-width buttons or, for SCROLLABLE, a
 * horizontal checkable list. Callers add fragments with addPage and then call populate, which
 * finds the hosting FragmentActivity, creates the pager adapter once over the shared fragments
 * list, rebuilds the titles and reports page 0. A title tap moves the pager, and a page change
 * returns through PageChangeListener to selectTitle and the PageSwitchListener.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alrarix.common.ColorResIds;
import com.alrarix.common.DimenResIds;
import com.alrarix.common.DrawableResIds;
import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.AttrResIds;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleHListView;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleHListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可滑动切换页面的公共View
 *
 * 用法：
 * 改变title的样式：在xml布局文件中使用自定义属性type，分别对应PageType枚举类型；或者使用setTitleType(PageType type)来定义类型
 *
 */
public class SwitchPageWithTitleView extends LinearLayout {
	NiceViewPager viewPager;
	private RadioGroup radioGroup;
	private CheckAbleHListView scrollTitle;
	
	private OnPageChangeListener pageChangeListener;
	private SwitchPageTitlePagerAdapter pagerAdapter;

	// 以下数据需要在外面设置
	List fragments = new ArrayList();
	/**
	 * Titles are keyed by the Fragment instance. A fragment added twice keeps one entry, so
	 * titles.size() drops below fragments.size() and setupRadioTitles builds no buttons.
	 */
	private Map titles = new HashMap();
	PageSwitchListener pageSwitchListener;
	
	// 根据每个page计算出高度并且设置ViewPager的高度
	private boolean correctPagerHeightAuto = false;
	// 每个page的各自高度
	private Map pageHeights = new HashMap();
	/**
	 * Pixel floor for the pager plus the radio group; at 0 the pager simply takes the measured
	 * page height.
	 */
	private int minViewHeight = 0;
	
	private PageType titleType = PageType.TYPE1;

	public SwitchPageWithTitleView(Context context) {
		super(context);
		init(context, null);
	}

	public SwitchPageWithTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SwitchPageWithTitleView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void styleRadioButton(int position, RadioButton rb) {
		// The button must already be in the RadioGroup so that these are RadioGroup params. Width
		// 0 with weight 1 gives every button an equal share of the row.
		RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) rb.getLayoutParams();
		params.width = 0;
		params.weight = 1;
		if (this.titleType == PageType.TYPE2) {
			int resId = DrawableResIds.switch_title_rb2_center_bg;		// 中间位置的background
			// Example with three pages: 0 gets the left background, 1 the center and 2 the right.
			// With a single page, position 0 gets the left one.
			if (position == 0) {
				resId = DrawableResIds.switch_title_rb2_left_bg;		// 左边的bg
			} else if (position == this.fragments.size()-1) {
				resId = DrawableResIds.switch_title_rb2_right_bg;		// 最右边的bg
			}
			rb.setBackgroundResource(resId);
			rb.setTextColor(getContext().getResources().getColorStateList(ColorResIds.switch_page_title_tv_color2));
			if (position > 0) {
				params.leftMargin = (int) getResources().getDimension(DimenResIds.switch_page_rb_margin_other_2);
			}
		} else if (this.titleType == PageType.TYPE1) {
			if (position > 0) {
				params.leftMargin = (int) getResources().getDimension(DimenResIds.switch_page_rb_margin_other);
			}
		}
	}
	
	private void init(Context context, AttributeSet attrs) {
		// Attributes are read first, so setupListeners below wires the listener for the XML title
		// type.
		readAttributes(attrs);
		
		this.setOrientation(LinearLayout.VERTICAL);
		
		this.clearPages();
		LayoutInflater.from(context).inflate(LayoutIds.switch_page_with_title, this);
		
		this.radioGroup = (RadioGroup) this.findViewById(ResourceIds.orderlist_radiogroup);
		this.viewPager = (NiceViewPager) this.findViewById(ResourceIds.viewpager);
		
		this.scrollTitle = (CheckAbleHListView)findViewById(ResourceIds.h_scroll_title);
		
		
		setupListeners();

		this.pageChangeListener = new PageChangeListener(this);
		this.viewPager.setOnPageChangeListener(this.pageChangeListener);
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] { AttrResIds.titleMode });
			int type = a.getInt(0, 0);
			a.recycle();
			
			this.titleType = this.parseTitleType(type);
		}
	}
	
	private PageType parseTitleType(int typeInt) {
		PageType type = PageType.TYPE1;
		// 0 maps to TYPE1, 1 to TYPE2 and 2 to SCROLLABLE. Any other value, including a missing
		// attribute read as 0, gives TYPE1.
		switch (typeInt) {
		case 0:
			type = PageType.TYPE1;
			break;
		case 1:
			type = PageType.TYPE2;
			break;
		case 2:
			type = PageType.SCROLLABLE;
			break;
		default:
			break;
		}

		return type;
	}

	/**
	 * 设置tab为选中状态
	 * @param position 指定选中的title的位置index
	 */
	final void selectTitle(int position) {
		if (this.titleType != PageType.SCROLLABLE) {
			// Button ids equal page positions. Checking a different button fires
			// CheckedChangeListener, which sets the pager to that same page.
			this.radioGroup.check(this.toScrollIndex(position));
		} else {
			scrollTitle.selectItem(position);
		}
	}

	/**
	 * 测量指定page的尺寸
	 * @param position 指定指定page的index
	 */
	private void measurePage(int position) {
		if (this.pagerAdapter != null) {
			// 测量该page的高度
			Fragment fragment = this.pagerAdapter.getItem(position);
			if (fragment != null) {
				View view = fragment.getView();
				if (view != null) {
					// Both specs are UNSPECIFIED, so the result is the page's natural height, not
					// one bounded by the pager. A fragment without a view yet leaves no entry.
					view.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
					int height = view.getMeasuredHeight();
					this.pageHeights.put(position, height);
				}
			}
		}
	}
	
	/**
	 * title的高度设为adapter中item的高度
	 */
	private void syncScrollTitleHeight() {
		ListAdapter adapter = this.scrollTitle.getAdapter();
		if (adapter instanceof CheckAbleHListViewAdapter) {
			// Writes the height straight into the layout params. It is called from onMeasure
			// before super, so it takes effect in the same pass.
			scrollTitle.getLayoutParams().height = ((CheckAbleHListViewAdapter) adapter).getItemHeight();
		}
	}
	
	/**
	 * 根据最小高度、tab和page的高度，来修改ViewPager的高度
	 * @param position 在该位置的page
	 */
	private void updatePagerHeight(int position) {
		// Only the page now shown resizes the pager. Example: minViewHeight 800 with a radio group
		// 100 high and a 500 page gives 700, while a 900 page gives 900. An unmeasured page counts
		// as 0.
		if (this.viewPager != null && (position == this.viewPager.getCurrentItem())) {
			ViewGroup.LayoutParams params = this.viewPager.getLayoutParams();
			if (params != null) {
				Integer curHeight = (Integer) this.pageHeights.get(position);
				if (curHeight == null) {
					curHeight = Integer.valueOf(0);
				}
				int height = this.minViewHeight - this.radioGroup.getHeight();
				if (height <= curHeight.intValue()) {
					height = curHeight.intValue();
				}
				if (height != params.height) {
					params.height = height;
					this.viewPager.setLayoutParams(params);
					curHeight = (Integer) this.pageHeights.get(position);
				}
			}
		}
	}

	final int mapCheckedIndex(int position) {
		return position;
	}

	/**
	 * 为radiobutton，设置item的切换监听方法
	 */
	private void setupListeners() {
		// Only the widget for the current type gets a listener; setTitleType calls this again
		// after a type change.
		if (this.titleType != PageType.SCROLLABLE) {
			this.radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
		} else {
			final TitleCheckListener titleCheckListener = new TitleCheckListener(this);
			scrollTitle.setCheckListener(titleCheckListener);
		}
	}
	
	private int toScrollIndex(int position) {
		return position;
	}

	private void refreshTitles() {
		if (this.titleType != PageType.SCROLLABLE) {
			this.setupRadioTitles();
		} else {
			setupScrollTitles();
		}
	}

	/**
	 * 可滑动的Title样式
	 */
	private void setupScrollTitles() {
		List adapterItems = new ArrayList();
		// Every entity starts unchecked with its colors left at -1; a fragment missing from titles
		// gets a null title.
		for (int i = 0; i < this.fragments.size(); ++i) {
			ScrollTitleEntity itemEntity = new ScrollTitleEntity();
			itemEntity.checked = false;
			itemEntity.title = (String) titles.get(this.fragments.get(i));
			// 如果有需要设置选中和取消选中的颜色，自行修改这两个值
			adapterItems.add(itemEntity);
		}

		ScrollTitleAdapter adapter = new ScrollTitleAdapter(adapterItems, getContext());
		scrollTitle.setVisibility(View.VISIBLE);
		scrollTitle.setAdapter(adapter);
	}

	/**
	 * RadioButton显示的Title样式
	 */
	private void setupRadioTitles() {
		this.radioGroup.clearCheck();
		this.radioGroup.removeAllViews();

		// Buttons are built only when the two sizes match; otherwise the group is left empty.
		if (this.titles != null && this.fragments != null && this.titles.size() == this.fragments.size()) {
			// TYPE1 uses the rb_1 layout and zero bottom padding; TYPE2 and any other type use
			// rb_2.
			int resId = LayoutIds.switch_page_with_title_rb_2;
			switch (this.titleType) {
				case TYPE1:
					resId = LayoutIds.switch_page_with_title_rb_1;
					this.setTitleBottomPadding(0);
					break;
					
				case TYPE2:
					resId = LayoutIds.switch_page_with_title_rb_2;
					break;
				
				default:
					resId = LayoutIds.switch_page_with_title_rb_2;
					break;
			}

			for (int i = 0; i < this.fragments.size(); ++i) {
				// Inflated without a parent, so the layout root's params are dropped. addView
				// supplies WRAP_CONTENT params, which styleRadioButton then rewrites.
				RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(resId, null);
				// The id equals the page index, which mapCheckedIndex and selectTitle depend on.
				rb.setId(i);
				String title = (String) this.titles.get(this.fragments.get(i));
				rb.setText(title);

				this.radioGroup.addView(rb, new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

				this.styleRadioButton(i, rb);
			}

			this.radioGroup.setVisibility(View.VISIBLE);
			// Selecting the first button fires CheckedChangeListener and moves the pager to page
			// 0.
			this.radioGroup.check(0);
		}
	}
	
	/**
	 * @return 分离隐藏的View RadioGroup
	 */
	public RadioGroup detachRadioGroup() {
		// The group is only detached: selectTitle and its listener still act on it, so the caller
		// can place it elsewhere.
		this.removeView(this.radioGroup);
		
		return this.radioGroup;
	}

	/**
	 * 响应page切换
	 * @param position 选中的page的位置index
	 */
	public void onPageChanged(int position) {
		this.measurePage(position);
		this.updatePagerHeight(position);
	}

	/**
	 * 在Activity中，调用该方法，为SwitchPageWithTitleView添加相关page
	 * @param fragment 新添加page对应的fragment
	 * @param titleTag 相应的title
	 */
	public void addPage(Fragment fragment, String titleTag) {
		this.fragments.add(fragment);
		this.titles.put(fragment, titleTag);
	}
	
	/**
	 * 重新设置page前，需要清理现有page和title
	 */
	public void clearPages() {
		// The pager adapter holds this same list, so it sees the clearing. Call populate again
		// after re-adding pages.
		this.fragments.clear();
		this.titles.clear();
		this.pageHeights.clear();
	}
	
	/**
	 * 显示指定选中的page
	 * @param position: 0开始
	 */
	public void selectPage(int position) {
		if (this.pagerAdapter != null && this.fragments != null) {
			// Ignored before populate has created an adapter, or when the position is outside 0 to
			// size - 1.
			if (position >= 0 && position < this.fragments.size()) {
				this.viewPager.setCurrentItem(position);
			}
		}
	}

	/**
	 * 在Activity中，调用该方法，显示已添加的page和title
	 */
	public void populate() {
		if (this.fragments != null && this.titles != null) {
			Context context = getContext();
			// Unwraps ContextWrapper layers until a FragmentActivity or a non-wrapper context is
			// reached.
			while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (this.pagerAdapter == null) {
				// An adapter is only created when the context is, or wraps, a FragmentActivity. Otherwise
				// pagerAdapter stays null and the notifyDataSetChanged call below fails.
				if (context != null && context instanceof FragmentActivity) {
					FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
					this.pagerAdapter = new SwitchPageTitlePagerAdapter(fm, this.fragments);
					// The forwarder is attached only here, when the adapter is first created, so
					// setCorrectPagerHeightAuto must be called before the first populate.
					if (this.correctPagerHeightAuto) {
						this.pagerAdapter.setPrimaryListener(new PrimaryItemForwarder(this));
					}
					this.viewPager.setAdapter(this.pagerAdapter);
				}
			}
			
			this.refreshTitles();
			this.pagerAdapter.notifyDataSetChanged();
			// Called directly so the title bar and the PageSwitchListener are set for page 0 right
			// after populating.
			this.pageChangeListener.onPageSelected(0);
		}
	}
	
	public Fragment getCurrentFragment() {
		// Needs an adapter from populate and at least one page; the fragment is taken from the
		// shared list at the pager's current index.
		return this.pagerAdapter.getItem(this.viewPager.getCurrentItem());
	}
	
	public List getFragments() {
		final List list = new ArrayList();
		for (Object obj : this.fragments) {
			list.add(obj);
		}
		return list;
	}
	
	/**
	 * 获取当前page或者切换过后的page index
	 * @return index
	 */
	public int getCurPagerIndex() {
		return this.viewPager != null ? this.viewPager.getCurrentItem() : 0;
	}
	
	public PageSwitchListener getPageSwitchListener() {
		return pageSwitchListener;
	}
	
	public PageType getTitleType() {
		return this.titleType;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		syncScrollTitleHeight();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCorrectPagerHeightAuto(boolean correctPagerHeightAuto) {
		this.correctPagerHeightAuto = correctPagerHeightAuto;
	}

	/**
	 * 设置page对应的最小高度，超过该高度时按照最大值显示，即可消除小部分区域空白
	 * @param minViewHeight
	 */
	public void setMinViewHeight(int minViewHeight) {
		// The radio group height is subtracted later in updatePagerHeight.
		this.minViewHeight = minViewHeight;
	}
	
	public void setPageSwitchListener(PageSwitchListener pageSwitchListener) {
		this.pageSwitchListener = pageSwitchListener;
	}
	
	public void setSwipeAble(boolean swipeAble) {
		// Turning swiping off still lets titles change pages, because the listeners use
		// setCurrentItem.
		this.viewPager.setSwipeAble(swipeAble);
	}
	
	/**
	 * 设置title底部的padding
	 * @param padding 底部padding
	 */
	public void setTitleBottomPadding(int padding) {
		this.radioGroup.setPadding(this.radioGroup.getPaddingLeft(), this.radioGroup.getPaddingTop(), this.radioGroup.getPaddingRight(), padding);
	}
	
	public void setTitleType(PageType type) {
		// Titles are not rebuilt here; the new type takes effect on the next populate, which calls
		// refreshTitles.
		this.titleType = type;
		setupListeners();
	}

}
