/*
 * Builds a bottom tab bar from the TabItem list passed in the launching intent. For each item it
 * creates one fragment through Navigator and one HomeTabEntity, skinned from AppThemeCenter's
 * TabBar settings. The fragments, tabIdentifiers and tabEntities lists are filled in step, so one
 * index addresses the same tab in all three. Tab changes go through selectTab, which only records
 * the choice while state is saved and replays it on resume. switchFragment hides, adds and shows
 * fragments in one transaction and calls the page pause and resume hooks. Badges are set by index
 * or identifier, partly driven by EventBus receivers registered in onCreate and removed in
 * onDestroy.
 */
package com.alrarix.m.app.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.frame.EventBus;
import com.frame.FragmentViewController;
import com.frame.ListenerWrappers;
import com.frame.PageDelegate;
import com.frame.PageFragment;
import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.view.tabview.SFTabsView;
import com.alrarix.common.view.tabview.TabCheckedListener;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.AppThemeCenter;
import com.alrarix.m.app.biz.AppThemeCenter.Skip;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.NoticeCountManager;
import com.alrarix.m.app.entity.ToggleState;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.HomeTabEntity;

import java.util.ArrayList;
import java.util.List;

public class TabActivity extends BaseActivity {
	
	/**
	 * Copies theme colours onto a tab entity, treating a zero colour as unset so the entity keeps
	 * its own value; for example a barSkip with backgroundColor 0 and a non-zero textColor changes
	 * only textColor. Title and icons come from the bar's child skin keyed by the tab identifier,
	 * and both icon URLs ask for a square of 24dp converted to pixels.
	 */
	private static void applySkin(Skip barSkip, Skip badgeSkip, HomeTabEntity entity, String identifier) {
		if ( barSkip != null ) {
			if (barSkip.backgroundColor() != 0) {
				entity.backgroundColor = barSkip.backgroundColor();
			}
			if(barSkip.textColor() != 0) {
			    entity.textColor = barSkip.textColor();
			}
			if(barSkip.textLightColor() != 0) {
			    entity.checkedTextColor = barSkip.textLightColor();
			}
		}
		
		if(badgeSkip != null) {
			if(badgeSkip.backgroundColor() != 0) {
			    entity.promptBgColor = badgeSkip.backgroundColor();
			}
			if(badgeSkip.textColor() != 0) {
			    entity.promptTextColor = badgeSkip.textColor();
			}
		}
		
		if(barSkip != null) {
			// segmentmall uses the skin configured for index
		    String key = identifier.equalsIgnoreCase("segmentmall") ? "index" : identifier;
		    
			Skip childSkip = barSkip.childSkipForKey(key);
			if (childSkip!=null) {
				entity.text= childSkip.title();
				int dimen = DisplayUtil.dpToPx(24.0F);
				entity.iconUrl = WebUrlUtil.urlString(childSkip.iconURL(), dimen, dimen, true);
				entity.checkedIconUrl = WebUrlUtil.urlString(childSkip.iconLightURL(), dimen, dimen, true);	
			}
		}
		
	}
	

	
	@SuppressWarnings("rawtypes")
    List fragments;
	
	@SuppressWarnings("rawtypes")
	private List tabIdentifiers;
	
	@SuppressWarnings("rawtypes")
    private List tabEntities;
	
	private SFTabsView tabBar;
	
	Fragment currentFragment;
	
	boolean tabChanging;
	
	/**
	 * Process id of this run, saved into the instance state so onCreate can tell whether restored
	 * state came from a different process.
	 */
	private int pid;
	
	/**
	 * True from onSaveInstanceState until onRestoreInstanceState or onResume; while set, selectTab
	 * records pendingTabIndex and leaves the tab bar alone.
	 */
	private boolean paused;
	
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime;
	
	/**
	 * 待选中的Tab序号，当activity处于paused状态时，无法处理selectTab事件，则先记下待选中的tab，
	 * 当activity resume后再选中
	 */
	int pendingTabIndex;
	
    private TabCheckedListener checkedChangeListener = new TabSelectListener(this);

	
	/**
	 * 已经attach的分页列表
	 */
	private List attachedFragments = new ArrayList();
	
	/**
	 * 当前的分页
	 */
	private int currentIndex = 0;
	
	/**
	 * Login is required first only when the shoppingcart config flag is ON and the user is not
	 * logged in, with a CartBadgeListener as callback; otherwise the shoppingcart tab is selected
	 * at once, and if no such tab exists the lookup ends at -1 and nothing changes.
	 */
	final void popFragment() {
	    if ( Navigator.getInstance().getConfig("shoppingcart").getFlags() == ToggleState.STATE_ON && !LoginCallbackManager.getInstance().isLoggedIn(this) ) {
	        LoginCallbackManager.getInstance().requireLogin(new CartBadgeListener(this), this);
        } else {
            selectTabByIdentifier("shoppingcart");
        }
	}
	
	/**
	 * 注册事件通知
	 * @param owner
	 */
	private static void registerNotifications(TabActivity owner) {
		// Every receiver is registered with this activity as owner, and onDestroy unregisters by
		// that same owner.
		EventBus.getInstance().register(owner, "kNotificationCartCountChanged", new CartCountReceiver());
		EventBus.getInstance().register(owner, "welfareNotice", new TabRefreshReceiver());
		EventBus.getInstance().register(owner, "couponNotice", new TabUpdateReceiver());
		EventBus.getInstance().register(owner, "NotificationForceLogout",  new AccountExceptionReceiver());
        EventBus.getInstance().register(owner, "NotificationUpgrade",  new SplashReloadReceiver());
	}
	
	final void refreshCenterTab() {
		// With no tab identified as center, setTabBadge receives index -1 and ignores the call.
		String text = centerBadgeText();
		setTabBadgeById("center", text);
	}
	
	/**
	 * Returns the value whiteStrokeRedBgPrompt only when welfare is enabled and a notice is
	 * pending; otherwise an empty string, which replaces any earlier prompt text.
	 */
	private String centerBadgeText() {
		ConfigManager cfgMgr = ConfigManager.getInstance();
		String text = "";
		if ( cfgMgr.getEnable("welfare") > 0) {
			NoticeCountManager noticeMgr = NoticeCountManager.getInstance();
			if (noticeMgr.hasNotice() > 0) {
				text = "whiteStrokeRedBgPrompt";
			}
		}
		return text;
	}

	/**
	 * 切换tab
	 * @param index
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void selectTab(int index) {
		// Out-of-range indexes, including -1 from failed identifier lookups, are ignored, and so
		// is a request for the fragment that is already current.
		if ( fragments != null && index >= 0 && index < fragments.size() ) {
			Fragment fragment = (Fragment) fragments.get(index);
			if ( fragment != currentFragment ) {
				// While paused the choice is only stored; onResume compares it with the current
				// fragment's index and calls back into this method.
				if ( paused ) {
					pendingTabIndex = index;
				} else {
					// currentFragment is updated before tabBar.selectTab, so a repeated request
					// for the same tab stops at the identity check above.
					currentFragment = fragment;
					pendingTabIndex = index;
					tabBar.selectTab(index);
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void setTabBadge(int index, String value) {
		// The range check turns the -1 from an unknown identifier into a no-op; a null value is
		// stored as an empty string before the tab is redrawn.
		if ( tabEntities != null && index >= 0 && index < tabEntities.size() ) {
			HomeTabEntity tab = (HomeTabEntity) tabEntities.get(index);
			tab.promptText = StringUtil.nullToEmpty(value);
			tabBar.refreshTab(index);
		}
	}
	
	
	
	
	/**
	 * 切换Fragment的过程，非切换Tab
	 * @param fragment
	 */
	@SuppressWarnings("unchecked")
	protected void switchFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager(); 
		FragmentTransaction transaction = fm.beginTransaction(); 
		// current is taken at the old currentIndex before currentIndex moves to the target's
		// position in fragments.
		Fragment current = (Fragment) fragments.get(currentIndex);
		currentIndex = fragments.indexOf(fragment);
		
		boolean attached = false;
		// 如果当前fragment不为空，且当前fragment与目标fragment不为同一对象，且当前fragment已经attach
		// 则将当前fragment进行hide
		if (current != null && current != fragment && attachedFragments.contains(current)) {
			transaction.hide(current);
			
			// Only a fragment already attached is hidden and paused, so the very first switch,
			// with nothing attached yet, pauses nothing.
			if ( current instanceof FragmentViewController ) {
				FragmentViewController viewCtr = (FragmentViewController) current;
				viewCtr.onPausePage();
			}
		}
		
		// 判断目标fragment是否已attach
		if (!attachedFragments.contains(fragment)) {
			// 如果还没有attach，则attach到容器内，并加入到已attach列表
			attachedFragments.add(fragment); 
			transaction.add(R.id.container, fragment);
		} else {
			// attached marks a target that was already in the container; only such a fragment gets
			// onResumePage after the commit, while a newly added one gets no call here.
			attached = true;
		}
		
		// show目标fragment
		transaction.show(fragment);
		
		// 如果transaction有错，或者状态有问题，这里就会抛出异常
		transaction.commit();
		
		if ( attached ) {
			if ( fragment instanceof FragmentViewController ) {
				FragmentViewController viewCtr = (FragmentViewController) fragment;
				viewCtr.onResumePage();
			}
		}

	}
	
	/**
	 * 选中指定标识的Tab
	 * @param pageIdentifier
	 */
	public void selectTabByIdentifier(String pageIdentifier) {
		if (tabIdentifiers == null || pageIdentifier == null) return;
		
		int index = -1;
		// The direct lookup in tabIdentifiers is case sensitive, but the fallback compares child
		// page identifiers ignoring case; for example a child page with identifier Detail inside
		// the second tab's PageDelegate matches detail and gives index 1.
		if (tabIdentifiers.contains(pageIdentifier)) {
			// 直接在tabIdentifiers列表中找
			index = tabIdentifiers.indexOf(pageIdentifier);
		} else {
			// 在各Tab的子页面中查找
			OUT_FOR : for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = (Fragment) fragments.get(i);
				if (fragment instanceof PageDelegate) {
					List fragments2 = ((PageDelegate) fragment).getFragments();
					for (Object fragment2 : fragments2) {
						PageFragment f22 = (PageFragment) fragment2;
						if (f22 instanceof BaseFragment && pageIdentifier.equalsIgnoreCase(((BaseFragment) f22).getIdentifier())) {
							index = i;
							break OUT_FOR;
						}
					}
				}
			}
		}
		
		// When nothing matched, index is still -1 and selectTab leaves the selection unchanged.
		selectTab(index);
	}
	
	public void setTabBadgeById(String tabIdentifier, String value) {
		if (tabIdentifiers == null || tabIdentifier == null) return;
		// indexOf gives -1 for an unknown identifier, which setTabBadge rejects through its range
		// check.
		setTabBadge(tabIdentifiers.indexOf(tabIdentifier), value);
	}
	
	@Override
	public PageFragment getCurrentFragment() {
		return (PageFragment) currentFragment;
	}
	
	
	@Override
	protected void setDefaultLayout() {
		layoutId = R.layout.tab_activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List getFragments() {
		// Returns a new list, so callers can change it without affecting the tab fragments; each
		// element is cast to PageFragment, so a tab fragment of another type raises
		// ClassCastException here.
		List list = new ArrayList();
		for (Object f : fragments) {
			list.add((PageFragment) f);
		}
		return list;
	}

	
	@SuppressLint("ShowToast")
    @Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		if ( paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN ) {
			long now = System.currentTimeMillis();
			// A second press within 2000 ms of the toast finishes every activity through
			// ActivityStackManager, and a slower one shows the toast again and restarts the
			// window; for example, toast at t, a press at t+1500 exits, a press at t+2500 toasts
			// again.
			if ( (now - lastBackPressTime) > 2000 ) {
				Toast.makeText(this, getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				ActivityStackManager.getInstance().finishAll();
			}
			// The back key-down is consumed in both branches and never passed to super.
			return true;
		}
		
		return super.dispatchKeyEvent(paramKeyEvent);

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The three lists are rebuilt on every create and appended to together below, which keeps
		// their indexes aligned.
		fragments = new ArrayList();
		tabIdentifiers = new ArrayList();
		tabEntities = new ArrayList();
		
		Intent intent = getIntent();
		
		// 如果异常退出，则先跳出了
		pid = android.os.Process.myPid();
		if ( savedInstanceState != null ) {
			// A missing key or a saved pid of 0 counts as a fresh start; any other pid that
			// differs from this process's ends the activity before the intent items are read.
			int lpid = savedInstanceState.getInt("__pid", 0);
			if ( lpid != 0 && lpid != pid ) {
				DebugLog.logError("上一次应用异常退出！");
				finish();
				return;
			}
		}
		
		// The launching intent must carry the childitems list, because the loop below iterates it
		// without a null check.
		final ArrayList<TabItem> fragments2 = intent.getParcelableArrayListExtra("childitems");
		
		tabBar = (SFTabsView) findViewById(R.id.tab_bar);
		tabBar.setCheckedChangeListener(checkedChangeListener);
		// 配置来自AppThemeCenter
		Skip barSkip = AppThemeCenter.getInstance().getSkip("TabBar");
		Skip badgeSkip = null;
		if(barSkip != null) {
    		// The bar background is set only when the configured colour is greater than zero;
    		// without a TabBar skin badgeSkip stays null and applySkin then keeps the default
    		// badge colours.
    		if(barSkip.backgroundColor() > 0) {
                tabBar.setBackgroundColor(barSkip.backgroundColor());
            }
    		badgeSkip = barSkip.childSkipForKey("badgeSkip");
		}
		
		for (TabItem item : fragments2) {
			String identifier = item.identifier;
			// Empty identifiers are skipped, which also drops items whose identifier was null when
			// parcelled, since writeToParcel writes null as an empty string.
			if (identifier == null || identifier.length() == 0) continue;
			
			Fragment fragment = Navigator.getInstance().instantiateFragment(identifier, item.args);
			// A tab whose fragment Navigator cannot create is left out of all three lists, so
			// indexes count only created tabs; for example with items a, b, c and b failing, a is
			// 0 and c is 1.
			if ( fragment != null ) {
				tabIdentifiers.add(identifier);
				fragments.add(fragment);
				HomeTabEntity tab = new HomeTabEntity(this);
				tab.textResId = item.tabNameId;
				tab.iconResId = item.tabImgId;
				// The center tab ignores the item's badgeValue and takes its badge from
				// centerBadgeText.
				if ("center".equals(identifier)) {
					tab.promptText = centerBadgeText();
				} else {
					tab.promptText = item.badgeValue;
				}
				// 设置皮肤
				TabActivity.applySkin(barSkip, badgeSkip, tab, identifier);
				tabEntities.add(tab);
				tabBar.addTab(tab);
				
				if (identifier.equalsIgnoreCase("shoppingcart")) {
				    tab.clickListener = ListenerWrappers.wrapClick(new TabActivityClickListener(this));
				}
			}
		}
		// buildTabs runs once all tabs are added; selectTab(0) then picks the first created tab,
		// or does nothing when none was created.
		tabBar.buildTabs();
		selectTab(0);
		
		registerNotifications(this);
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Clearing the flag here lets selectTab act again as soon as state is restored, ahead of
		// onResume.
		paused = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		
		// A mismatch between pendingTabIndex and the current fragment's index means a selection
		// was recorded while paused, and it is applied now; after a normal create both are 0.
		int index = fragments.indexOf(currentFragment);
		if ( pendingTabIndex != index ) {
			selectTab(pendingTabIndex);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The pid is checked by onCreate on restore; childitems is removed from the outgoing
		// bundle before super saves it, and paused is set last so later selectTab calls are
		// deferred.
		outState.putInt("__pid", pid);
		outState.remove("childitems");
		super.onSaveInstanceState(outState);
		paused = true;
	}

	/**
	 * Parcelable description of one tab as carried in the childitems intent extra, giving the page
	 * identifier, its arguments, the text and icon resource ids and the initial badge.
	 */
	public static class TabItem extends PlaceholderModel implements Parcelable {
		public static final Parcelable.Creator CREATOR = new TabItemCreator();
		
		/**
		 * 页面标识
		 */
		public String identifier;
		
		public Bundle args;
		
		public int tabNameId;
		
		public int tabImgId;
		
		/**
		 * 角标
		 */
		public String badgeValue;
		
		public TabItem() {}
		
		/**
		 * Fields are read in exactly the order writeToParcel writes them; changing one side alone
		 * misreads every later field.
		 */
		public TabItem(Parcel parcel) {
			identifier = parcel.readString();
			args = parcel.readBundle();
			tabNameId = parcel.readInt();
			tabImgId = parcel.readInt();
			badgeValue = parcel.readString();
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Null strings go out as empty strings, so an item read back never has a null
			// identifier or badgeValue.
			dest.writeString(StringUtil.nullToEmpty(identifier));
			dest.writeBundle(args);
			dest.writeInt(tabNameId);
			dest.writeInt(tabImgId);
			dest.writeString(StringUtil.nullToEmpty(badgeValue));
		}
		
	}
	
}
