/*
 * Keeps a single shared record of the app's live activities and offers navigation helpers on top
 * of it. Lifecycle callbacks drive the stack: onEnterWithState pushes each new activity and
 * onDestroyActivity removes it, with the stack capped at maxStackSize by finishing the oldest
 * non-tab entry. A deep link found on the SplashActivity intent is stored, its _src query value is
 * persisted as source params, and the link is replayed one second after a tab, native or web
 * activity enters. Leaving an activity schedules a 3-second delayed task, and entering any
 * activity cancels it. The navigation helpers pop back to a page found by identifier, return to
 * the index tab, or launch a new maintab with a tab list built from ConfigManager flags.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.frame.ActivityLifecycleListener;
import com.frame.DialogHelper;
import com.frame.PageDelegate;
import com.frame.PageFragment;
import com.frame.ResourceUtil;
import com.alrarix.common.log.LogUploader;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.app.R;
import com.alrarix.m.app.base.TabActivity.TabItem;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.modules.loginreg.LoginActivity;
import com.alrarix.m.app.modules.splash.SplashActivity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SystemSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Activity容器管理类
 *
 */
public class ActivityStackManager implements ActivityLifecycleListener {

	/**
	 * Static and shared by every caller, ordered oldest first, so the top activity is
	 * lastElement(). It is recreated empty by the constructor.
	 */
	private static Stack activityStack;
	private static ActivityStackManager instance;
	/**
	 * Deep link captured from the splash intent and held until a tab, native or web activity
	 * enters, then consumed exactly once.
	 */
	private String pendingDeepLink;
	
	/**
	 * Passed to scheduleTrack by finishAll; forceExit sets it to true.
	 */
	public boolean 			exitRequested;
	private String 			currentPageName;
	/**
	 * Holds _src and _src_t. It is restored from SystemSettings at construction and replaced by
	 * recordSourceFromUrl; it stays null until a non-empty source has been seen.
	 */
	private HashMap			sourceParams;
	private int 			maxStackSize = 10;

	/**
	 * Set by scheduleTrack when asked to track an app exit, and by forceExit.
	 */
	boolean 				exitTracked;

    @Override
    public void onEnter(Activity activity) {
		// Any enter cancels the track scheduled by the last onLeave and clears the exiting flag,
		// so that task only runs when no activity enters within its delay.
		cancelScheduledTrack();

		// Other activity types, such as a login page opened in between, leave the link pending for
		// a later enter.
		if (!TextUtils.isEmpty(pendingDeepLink)
				&& (activity instanceof TabActivity
				|| activity instanceof NativeActivity
				|| activity instanceof WebActivity)) {
			final Activity activity2 = activity;
			final String deepLink2 = pendingDeepLink;
			// Cleared before scheduling, so a second qualifying enter during the one-second delay
			// does not open the link again.
			pendingDeepLink = null;

			TaskExecutor.getMainInstance().executeDelayed(new OpenUrlTask(this, activity2, deepLink2), 1000);
		}
    }

    @Override
    public void onLeave(Activity activity) {
        scheduleTrack(false);
    }
	
	/**
	 * 私有构造函数，使其不能被实例化
	 *
	 */
	private ActivityStackManager() {
		// The stored _src_t may be null even when the source is present; the map then carries a
		// null time.
		activityStack = new Stack();

		String recSource = SystemSettings.getInstance().getString("rec_source_key", null);
		String recSourceAt = SystemSettings.getInstance().getString("rec_source_at_key", null);
		if (!TextUtils.isEmpty(recSource)) {
			HashMap params = new HashMap();
			params.put("_src", recSource);
			params.put("_src_t", recSourceAt);
			this.sourceParams = params;
		}
	}
    /**
     * 获取Activity管理器的单一实例
     *
     */
	public static ActivityStackManager getInstance() {
        // Fast path without locking. The re-check inside the lock lets only the first caller
        // create the instance.
        if (instance != null) {
            return instance;
        }
        synchronized (ActivityStackManager.class) {
            if (instance == null) {
            	instance = createInstance();
            }
            return instance;
        }
	}

    private static ActivityStackManager createInstance() {
        return new ActivityStackManager();
    }

    /**
     * 返回前触发页面标识
     */
    public String getPreviousPageName(Activity thisActivity, int stackSize) {
    	// Scans from the top down for thisActivity and returns the identifier of the entry
    	// directly below it. Example: for stack [A, B, C] and thisActivity C, the match is at
    	// index 2 and B's identifier is returned. Returns null if the activity is absent, at the
    	// bottom, or the entry below is not a BaseActivity.
    	int index = activityStack.size();
    	if (index > 0) {
    		int thisIndex = index - 1;
	    	while (thisIndex >= 0) {
	    		Activity thisActivity2 = (Activity)activityStack.get(thisIndex);
	    		if (thisActivity == thisActivity2) {
	    			if (thisIndex > 0) {
						Activity previousActivity = (Activity)activityStack.get(thisIndex - 1);
						if (previousActivity instanceof BaseActivity) {
							return ((BaseActivity)previousActivity).identifier;
		    			}
	    			}
	    			break;
	    		}
	    		thisIndex --;
	    		
	    	}
    	}
    	
		return null;
    }
    
    public HashMap getSourceParams() {
    	return this.sourceParams;
    }
	
	@Override
	public void onEnterWithState(Activity activity, Bundle savedInstanceState) {
        // Only the splash intent is checked for a deep link; every activity, splash included, is
        // pushed afterwards.
        if (activity instanceof SplashActivity) {
            Uri data = ((SplashActivity)activity).getIntent().getData();
            if (data != null) {
				this.pendingDeepLink = data.toString();
				if (!TextUtils.isEmpty(pendingDeepLink)) {
					recordSourceFromUrl(pendingDeepLink);
				}
            }
        }

		pushActivity(activity);
	}

	private void recordSourceFromUrl(String url) {
		// Acts only when the URL has a non-empty _src. The current time becomes _src_t, and both
		// values are persisted so that the next constructor restores them after a restart.
		HashMap params = UrlUtils.getQueryMap(url);
		if (params != null) {
			String source = (String)params.get("_src");
			if (!TextUtils.isEmpty(source)) {
				String sourceAt = Long.toString(AppUtils.getCurrentTime());
				HashMap hashMap = new HashMap();
				hashMap.put("_src", source);
				hashMap.put("_src_t", sourceAt);

				this.sourceParams = hashMap;
				
				SystemSettings.getInstance().putString("rec_source_key", source);
				SystemSettings.getInstance().putString("rec_source_at_key", sourceAt);
			}
		}
	}

	private void pushActivity(Activity newTopActivity) {
		// Duplicates are ignored, and the page name is refreshed only when something is actually
		// pushed.
		if (!activityStack.contains(newTopActivity)) {
			activityStack.add(newTopActivity);
			// Example: with maxStackSize 10, pushing an 11th activity onto [Tab, A, …] stops the
			// loop at A, the first non-tab entry, which is removed and finished. If every entry is
			// a TabActivity, the loop ends on the new top itself, which is kept.
			if (activityStack.size() > maxStackSize) {
				// limit the size of activity
				Activity overflowActivity = null;
				for (int i = 0; i < activityStack.size(); i++) {
					overflowActivity = (Activity)activityStack.get(i);
					if (!(overflowActivity instanceof TabActivity)) {
						// You can't remove tab activity
						break;
					}
				}

				if (overflowActivity != newTopActivity) {
					removeActivity(overflowActivity);
				}
			}

			updateCurrentPageName();
		}
	}

	/**
	 * Falls back to "Application" for an empty stack and otherwise uses the BaseActivity
	 * identifier or the class simple name. The LogUploader tag is updated only when an activity
	 * exists.
	 */
	private void updateCurrentPageName() {
		Activity topActivity = getTopActivity();
		if (topActivity == null) {
			this.currentPageName = "Application";
		} else {
			if (topActivity instanceof BaseActivity) {
				this.currentPageName = ((BaseActivity) topActivity).identifier;
			} else {
				this.currentPageName = topActivity.getClass().getSimpleName();
			}
			
			LogUploader.setTag(currentPageName);
		}
	}
	
	/**
	 * True only between forceExit and the next onEnter, which resets it.
	 */
	public boolean isExiting() {
		return exiting;
	}

	/**
	 * 获取当前Activity（即堆栈中最后一个压入的）
	 *
	 */
	public Activity getTopActivity() {
		if (activityStack != null && activityStack.size() > 0) {
			return (Activity)activityStack.lastElement();
		} else {
			return null;
		}
	}
	
	/**
	 * Searches from the top down and matches a BaseActivity identifier case-insensitively, or any
	 * fragment nested under a PageDelegate. An empty name returns null without searching.
	 */
	public Activity findActivityByPage(String pageName) {
		if (!TextUtils.isEmpty(pageName)) {
	    	int index = activityStack.size();
	    	if (index > 0) {
	    		int thisIndex = index - 1;
		    	while (thisIndex >= 0) {
		    		Activity thisActivity = (Activity)activityStack.get(thisIndex);

		    		String id = null;
		            if (thisActivity instanceof BaseActivity) {
						id = ((BaseActivity)thisActivity).identifier;
		    		}

		            if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase(pageName)) {
						return thisActivity;
					}

		            // search fragment too
		    		if (thisActivity instanceof PageDelegate
		    				&& hasFragmentWithTag((PageDelegate)thisActivity, pageName)) {
		    			return thisActivity;
		    		}
		    		
		    		thisIndex--;
		    	}
	    	}
    	}
    	
    	return null;
	}
	
	/**
	 * Depth-first search through the fragment tree, descending into fragments that are themselves
	 * PageDelegates.
	 */
	private boolean hasFragmentWithTag(PageDelegate pageDelegate, String pageName) {
		List fragments = pageDelegate.getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			PageFragment fragment = (PageFragment) fragments.get(i);

			String id = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getIdentifier() : null;
			if (id != null && id.equalsIgnoreCase(pageName)) {
				return true;
			}
			
			if (fragment instanceof PageDelegate
					&& hasFragmentWithTag((PageDelegate)fragment, pageName)) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isPageOpen(String pageName) {
		return findActivityByPage(pageName) != null;
	}
	
	@Override
	public void onDestroyActivity(Activity activity) {
		// 监听一个Activity退出时要调用的方法
		removeActivity(activity);
	}

	/**
	 * 删除堆栈中最上的一个Activity
	 *
	 */
	public void popTopActivity() {
		// The bottom activity is never popped this way.
		if (activityStack.size() > 1) {
			Activity top = (Activity) activityStack.lastElement();
			removeActivity(top);
		}
	}

	/**
	 * 从堆栈中删除一个Activity，并调用finish方法
	 *
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		// Null or untracked activities are ignored. The entry is removed from the stack first,
		// then finished, then the current page name is refreshed.
		if (activity != null && activityStack.contains(activity)) {
			activityStack.remove(activity);
			activity.finish();

			updateCurrentPageName();
		}
	}

	/**
	 * 删除所有的Activity
	 *
	 */
	public void finishAll() {
		// remove all the activities from stack
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			// Runs once per original entry and removes the top each time, so the stack empties
			// from the top down.
			if (getTopActivity() != null) {
				removeActivity(getTopActivity());
			}
		}
		
		activityStack.clear();

		// track
		scheduleTrack(exitRequested);
	}
	
	/**
	 * 删除指定Activity之上的所有Activity
	 * @param activity
	 */
	public void popUntil(Activity activity) {
		// The target must be in the stack, which guarantees the loop reaches it. Every activity
		// above it is finished, top first.
		if (activity != null && activityStack.contains(activity)) {
			do {
				Activity top = getTopActivity();
				if (top == activity) {
					break;
				} else {
					removeActivity(top);
				}
			} while (true);
		}
	}

	@Deprecated
	public Stack getActivityStackCopy() {
		Stack newStack = new Stack();
		newStack.addAll(activityStack);
		
		return newStack;
	}
	
	/**
	 * 判断是否有Activity
	 *
	 */
	public boolean hasActivities() {
		return (activityStack.size() > 0);
	}

	/**
	 * Delayed task created by scheduleTrack; at most one is pending, because a new one cancels the
	 * old.
	 */
	Runnable pendingTask = null;
	boolean exiting = false;

	public void navigateToMainTab() {
        navigateToPage("maintab");
	}

	/**
	 * Returns false for an empty identifier or a page that is not open. Because fragment
	 * identifiers also match, a tab identifier resolves to its hosting TabActivity, which is then
	 * told to select that tab.
	 */
	public boolean navigateToPage(final String identifier) {
		if (TextUtils.isEmpty(identifier)) {
			return false;
		}

		final Activity activity = this.findActivityByPage(identifier);
		if (activity == null) {
			return false;
		}

		popUntil(activity);

		if (activity instanceof TabActivity) {
			((TabActivity)activity).selectTabByIdentifier(identifier);
		}

		return true;
	}

	/**
	 * If an index page exists, its TabActivity is brought to the front and switched to the index
	 * tab. Otherwise a fresh maintab is launched with the built tab items. The top activity is
	 * used as the context when there is one, else the application context.
	 */
	public void returnToIndex() {
		Activity topActivity = getTopActivity();
		Activity activity = findActivityByPage("index");
		if (activity != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(ResourceUtil.getContext(), TabActivity.class);
			// bring the existing tab activity to the front
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			if (topActivity != null) {
				topActivity.startActivity(intent);
			} else {
				ResourceUtil.getContext().startActivity(intent);
			}

			if (activity instanceof TabActivity) {
				((TabActivity)activity).selectTabByIdentifier("index");
			}
		} else {
			Intent intent;
			if (topActivity != null) {
				intent = Navigator.getInstance().createIntent(topActivity, "maintab");
			} else {
				intent = Navigator.getInstance().createIntent(ResourceUtil.getContext(), "maintab");
			}
			intent.putParcelableArrayListExtra("childitems", this.buildTabItems());
			if (topActivity != null) {
                topActivity.startActivity(intent);
            } else {
                ResourceUtil.getContext().startActivity(intent);
            }
		}
	}

	public void navigateToCenter() {
		ActivityStackManager.getInstance().navigateToPage("center");
	}

	/**
	 * Opens LoginActivity only when no login page is already open, which avoids stacking login
	 * screens.
	 */
	public void navigateToLogin() {
		if (!this.isPageOpen("login")) {
			Context top = this.getTopActivity();
			if (top == null) {
				top = ResourceUtil.getContext();
			}
			Intent intent = new Intent(top, LoginActivity.class);
			top.startActivity(intent);
		}
	}

	/**
	 * The dialog appears unless the stored give_high_praise value equals the current version name.
	 * The version is handed to the callback.
	 */
	public void showPraiseDialog() {
		String praised = SystemSettings.getInstance().getString("give_high_praise", null);
		String version = ResourceUtil.getVersionName();
		if (TextUtils.isEmpty(praised) || !praised.equals(version)) {
			Activity top = getTopActivity();
			String positiveBtn = ResourceUtil.getString(R.string.go_to_cmt);
			String negativeBtn = ResourceUtil.getString(R.string.refuse);
			DialogHelper.showDialog(top, null,
					ResourceUtil.getString(R.string.give_high_praise),
					positiveBtn, negativeBtn, new AppstoreRatingCallback(this, positiveBtn, version));
		}
	}

	/**
	 * Cancels any earlier task before posting a new one, so repeated calls restart the 3000 ms
	 * window.
	 */
	private void scheduleTrack(boolean exitApp) {
		if (exitApp && !exitTracked)
		{
			exitTracked = true;
		}

		if (pendingTask != null) {
			TaskExecutor.getMainInstance().cancel(pendingTask);
		}

		pendingTask = new PendingRunTask(this);
		TaskExecutor.getMainInstance().executeDelayed(pendingTask, 3000);
	}

	private void cancelScheduledTrack() {
		TaskExecutor.getMainInstance().cancel(pendingTask);

		exiting = false;
		pendingTask = null;
	}

	/**
	 * All exit flags are set before the process is killed. System.exit is the fallback if
	 * killProcess throws.
	 */
	final void forceExit() {
		this.exitTracked = true;
		exiting = true;
		exitRequested = true;

		try {
			Process.killProcess(Process.myPid());
		} catch (Exception ex) {
			System.exit(0);
		}
	}
    
    final void openMarket() {
        try {
            // Opens the store page for this app's own package. NEW_TASK is required because the
            // application context starts the activity. Any failure shows the same toast.
            Uri val = Uri.parse("market://details?id=" + ResourceUtil.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, val);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.getContext().startActivity(intent);
        } catch (ActivityNotFoundException notDebug) {
            AppUtils.showToast(ResourceUtil.getContext(), ResourceUtil.getString(R.string.cant_launch_market));
        } catch (Throwable unimportant) {
            AppUtils.showToast(ResourceUtil.getContext(), ResourceUtil.getString(R.string.cant_launch_market));
        }
    }

	/**
	 * Tab order is: mall (index when productindex is 0, segmentmall otherwise), promo, theme and
	 * cart when their flags are above 0, and center always. Example: productindex 1, promo 0,
	 * theme 1, shoppcart 1 with 3 cart items gives segmentmall, themeindex, shoppingcart with
	 * badge "3", center. All tabs share the hiddenbackbtn params.
	 */
	private ArrayList buildTabItems() {
		ArrayList childItems = new ArrayList();

		HashMap params = new HashMap();
		params.put("hiddenbackbtn", true);
		int productindex = ConfigManager.getInstance().getEnable("productindex");
		if (productindex == 0) {
			TabItem index = new TabItem();
			index.tabNameId = R.string.mall;
			index.tabImgId = R.drawable.tab_selector_mall;
			index.identifier = "index";
			index.args = Navigator.getInstance().buildArguments("index", params);
			childItems.add(index);
		} else {
			TabItem indexex = new TabItem();
			indexex.tabNameId = R.string.mall;
			indexex.tabImgId = R.drawable.tab_selector_mall;
			indexex.identifier = "segmentmall";
			indexex.args = Navigator.getInstance().buildArguments("segmentmall", params);
			childItems.add(indexex);
		}

		int promoEnabled = ConfigManager.getInstance().getEnable("promo");
		if (promoEnabled > 0) {
			TabItem promoItem = new TabItem();
			promoItem.tabNameId = R.string.promo;
			promoItem.tabImgId = R.drawable.tab_selector_promo;
			promoItem.identifier = "activity/831";
			promoItem.args = Navigator.getInstance().buildArguments("activity/831", params);
			childItems.add(promoItem);
		}
		int flag = ConfigManager.getInstance().getEnable("theme");
		if (flag > 0) {
			TabItem discover = new TabItem();
			discover.tabNameId = R.string.discover;
			discover.tabImgId = R.drawable.tab_selector_home;
			discover.identifier = "themeindex";
			discover.args = Navigator.getInstance().buildArguments("themeindex", params);
			childItems.add(discover);
		}

		int cartEnabled = ConfigManager.getInstance().getEnable("shoppcart");
		if (cartEnabled > 0) {
			TabItem shoppingcart = new TabItem();
			shoppingcart.identifier = "shoppingcart";
			shoppingcart.tabNameId = R.string.shoppingcart;
			shoppingcart.tabImgId = R.drawable.tab_selector_cart;
			// A count of 0 gives an empty badge.
			shoppingcart.badgeValue = ShoppingCartManager.getInstance().getCartCount() > 0 ? Integer.toString(ShoppingCartManager.getInstance().getCartCount()) : "";
			shoppingcart.args = Navigator.getInstance().buildArguments("shoppingcart", params);
			childItems.add(shoppingcart);
		}

		TabItem center = new TabItem();
		center.identifier = "center";
		center.tabNameId = R.string.me;
		center.tabImgId = R.drawable.tab_selector_person;
		center.args = Navigator.getInstance().buildArguments("center",params);
		childItems.add(center);
		return childItems;
	}
}
