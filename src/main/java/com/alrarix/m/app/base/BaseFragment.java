/*
 * Supplies the shared behaviour of the app's fragments: it builds page metadata and the title bar
 * from the arguments Bundle, adds optional cart, share and search buttons, shows error and empty
 * prompts inside the layout's empty area, and tracks visibility and login state through the page
 * lifecycle. markCreated must run first because it builds pageInfo, which every id getter reads.
 * onFirstViewCreated then binds the top bar and calls initViews, bindListeners and
 * addOptionalButtons in that order, for subclasses to hook. Resume and pause report page start and
 * end to MobclickAgent, and resume compares a cached login flag with the live session to notify
 * subclasses when it flips.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.DebouncedClickListener;
import com.frame.EventBus;
import com.frame.FragmentViewController;
import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.frame.PageDelegate;
import com.frame.PageFragment;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.ActivityUrlWhitelist;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.widget.NumCartView;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends FragmentViewController {

	private PageInfo pageInfo;

	/**
	 * Inflated on first use and reused by every later prompt, so text and listeners from an
	 * earlier prompt stay on it until they are overwritten.
	 */
	private View promptView;

	protected TitleBar navBar;

	/**
	 * Recomputed on resume and pause; on resume it is forced false when a host exists and shows a
	 * different fragment, and isPageResumed reports it whenever a host exists.
	 */
	private boolean visibleFlag;// 是否可见

	/**
	 * Login state cached at view creation, pause and stop, so onResumePage can tell whether the
	 * session changed while the page was away.
	 */
	private boolean loggedIn;
	/**
	 * Host set through setPageDelegate; when non-null it takes precedence over the framework host
	 * in getPageHost.
	 */
	private PageDelegate pageDelegate;

	private boolean isLoggedIn() {
		return UserSession.getInstance().isLoggedIn();
	}

	/**
	 * Set only when addCartView runs; onDestroyPage unregisters it from EventBus.
	 */
	private NumCartView cartView;

	protected void onReady() {
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.base_list_fragment_layout, null);
	}

	/**
	 * Delivers a result in one of three ways: with no arguments it only logs; without the
	 * request-code key it logs and then sets the result on the activity directly; otherwise it
	 * forwards the stored request code to the activity's onActivityResult2, and does nothing when
	 * the activity is not a FragmentHost.
	 */
	public void setResultAndFinish(int resultCode, Intent data) {
		Bundle bundle = getArguments();
		if (bundle == null) {
			DebugLog.logError("this fragment has no Bundle arguments ,setResult fail! ");
		} else if (!bundle.containsKey("fragmentsStartForResultRequestCode")) {
			DebugLog.logError("this fragment " + this.getClass().getSimpleName() + " was not started by 'for result' mode, setResult fail! ");
			getActivity().setResult(resultCode, data);
		} else {
			FragmentActivity activity = getActivity();
			if (activity instanceof FragmentHost) {
				int requestCode = bundle.getInt("fragmentsStartForResultRequestCode");
				((FragmentHost) activity).onActivityResult2(requestCode, resultCode, data);
			}
		}
	}

	public void showErrorPrompt(int resId, Exception ex, View.OnClickListener clickListener) {
		if (getActivity() != null) {
			showPrompt(resId, TextFormatUtils.getErrorMessage(ex, getActivity()), null, clickListener);
		}
	}

	public void showPrompt(int resId, String prompt, View.OnClickListener clickListener) {
		showPrompt(resId, prompt, null, clickListener);
	}

	/**
	 * Requires the layout's empty_layout to be a FrameLayout; a layout without that id makes this
	 * a no-op.
	 */
	public void showPrompt(int resId, String prompt, String buttonText, View.OnClickListener clickListener) {
		ViewGroup emptyLayout = (FrameLayout) findViewById2(R.id.empty_layout);
		if (emptyLayout != null){
			showPromptIn(resId, prompt, buttonText, emptyLayout, clickListener);
		}
	}

	/**
	 * Clears parentView and shows the shared prompt view in it. With non-empty buttonText the
	 * button is shown and receives the click listener; otherwise the button is hidden and the
	 * listener goes on the whole prompt. A null listener leaves in place any listener set by an
	 * earlier call.
	 */
	public void showPromptIn(int resId, String prompt, String buttonText, ViewGroup parentView, View.OnClickListener clickListener) {
		View view;
		if (promptView == null) {
			FragmentActivity context = getActivity();
			// Without an attached activity nothing can be inflated, so the first prompt is skipped
			// without error.
			if (context == null){
				return;
			}
			promptView = LayoutInflater.from(context).inflate(R.layout.request_fail_prompt, parentView, false);
		}
		parentView.setVisibility(View.VISIBLE);
		parentView.removeAllViews();
		parentView.addView(promptView);
		TextView textView = (TextView) promptView.findViewById(R.id.prompt_tv);
		textView.setText(prompt);
		ImageView imageView = (ImageView) promptView.findViewById(R.id.image_v);
		imageView.setImageResource(resId);
		TextView promptBtn = (TextView) promptView.findViewById(R.id.prompt_btn);

		view = promptView;
		if (!TextUtils.isEmpty(buttonText)) {
			promptBtn.setVisibility(View.VISIBLE);
			promptBtn.setText(buttonText);
			view = promptBtn;
		} else {
			promptBtn.setVisibility(View.GONE);
		}

		if (clickListener != null) {
			view.setOnClickListener(clickListener);
		}
	}

	/**
	 * Removes the given activity from ActivityStackManager; goBack reaches here when the activity
	 * is not a FragmentHost.
	 */
	public void bindActivity(Activity activity) {
		ActivityStackManager.getInstance().removeActivity(activity);
	}

	public void showEmptyPrompt(View.OnClickListener clickListener) {
		String prompt = ResourceUtil.getString(R.string.list_empty_prompt);
		showPrompt(R.drawable.icon_empty, prompt, null, clickListener);
	}

	public void setPageDelegate(PageDelegate pageDelegate) {
		this.pageDelegate = pageDelegate;
	}

	public void showToastError(Exception ex) {
		if (getActivity() != null) {
			AppUtils.showToast(getActivity(), TextFormatUtils.getErrorMessage(ex, getActivity()));
		}
	}

	public void showNoNetworkPrompt(Exception ex, View.OnClickListener clickListener) {
		showErrorPrompt(R.drawable.icon_nonetwork, ex, clickListener);
	}

	public void onVisibilityChanged(boolean visibile) {
	}

	/**
	 * Final and ignores keyCode: every key event runs onPostLoad, which calls goBack, and the
	 * event is reported as consumed.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		onPostLoad();
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	protected View inflateView(int resId) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		return inflater.inflate(resId, null);
	}

	protected void setNavBarVisible(boolean visible) {
		// Passes the argument straight to setTitleHidden; BaseListFragment overrides this to also
		// move the list's top margin.
		getNavBar().setTitleHidden(visible);
	}

	/**
	 * 根据ID查找View
	 */
	protected View findViewById2(int id) {
		// Looks up under getRootViewSafe and returns null when the id is absent, which the prompt
		// helpers check for.
		return getRootViewSafe().findViewById(id);
	}

	public void onUserVisibleChanged(boolean isVisibileToUser) {
	}

	@Override
	protected void markCreated() {
		super.markCreated();

		// getNavBar may already have created the bar lazily, so the existing one is kept rather
		// than replaced.
		if (navBar == null) {
			navBar = new TitleBar();
		}
		// Left button clicks go through ListenerWrappers to a FragmentClickListener bound to this
		// fragment.
		getNavBar().setLeftButtonClickListener(ListenerWrappers.wrapClick(new FragmentClickListener(this)));

		pageInfo = new PageInfo();
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			pageInfo.identifier = bundle.getString("identifier");
			pageInfo.description = bundle.getString("_desc");
			// pageId starts as the description, so MobclickAgent sees the same page id for every
			// page with the same _desc.
			pageInfo.pageId = pageInfo.description;
			getNavBar().setTitleHidden(bundle.getBoolean("hiddennavbar", false));
			getNavBar().setLeftButtonHidden(bundle.getBoolean("hiddenbackbtn", false));
		}
		// An empty identifier becomes the literal "NULL", so getIdentifier never returns an empty
		// string after this runs.
		if (TextUtils.isEmpty(pageInfo.identifier)) {
			pageInfo.identifier = "NULL";
		}
		// Without a description the title falls back to a resource string and pageId becomes the
		// class name plus hash code, e.g. a class OrderFragment with hashCode 42 gets
		// "OrderFragment:42", keeping ids distinct per instance.
		if (TextUtils.isEmpty(pageInfo.description)) {
			pageInfo.description = ResourceUtil.getString(R.string.web_no_title);
			pageInfo.pageId = this.getClass().getSimpleName() + ":" + hashCode();
		}

	}

	@Override
	public void onFirstViewCreated() {
		super.onFirstViewCreated();

		// Snapshot of login state taken before subclass setup, so onResumePage can detect a later
		// change.
		loggedIn = isLoggedIn();

		// Runs before initViews, so subclass setup sees a nav bar already bound to its view;
		// addOptionalButtons runs last, after subclasses have built their views.
		addTopMenuBar();

		initViews();
		bindListeners();
		addOptionalButtons();
	}

	public void setNavBarIcon(int resId) {
		getNavBar().setTitleResId(resId);
	}

	@Override
	protected void onPostLoad() {
		goBack();
	}

	@Override
	public void onResumePage() {
		super.onResumePage();

		// Starts from the framework's resumed state, then drops to false when a host exists and
		// its current fragment is not this one.
		visibleFlag = super.isPageResumed();
		PageDelegate host = getPageHost();
		if (visibleFlag && host != null && host.getCurrentFragment() != this) {
			visibleFlag = false;
		}

		MobclickAgent.onPageStart(getPageId());

		// Pending login callbacks for this activity run before the login state is re-read below.
		LoginCallbackManager.getInstance().runCallback(getActivity());
		boolean cacheLoggedIn = loggedIn;
		loggedIn = isLoggedIn();
		// Only a change in login state triggers the hook, and the argument it receives is the new
		// login state.
		if (cacheLoggedIn != loggedIn) {
			onVisibilityChanged(loggedIn);
		}
		Log.d("page:", "start" + getPageId());
	}

	@Override
	public void onPausePage() {
		super.onPausePage();

		visibleFlag = super.isPageResumed();
		loggedIn = isLoggedIn();

		MobclickAgent.onPageEnd(getPageId());
		Log.d("page:", "end" + getPageId());
	}

	@Override
	public void onStopPage() {
		super.onStopPage();

		loggedIn = isLoggedIn();
	}

	@Override
	public void onDestroyPage() {
		// On destruction a FragmentHost activity gets attachFragment(this), the same call goBack
		// makes; then the cart view and this fragment leave EventBus and any loading indicator is
		// hidden before the framework teardown.
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof FragmentHost) {
			((FragmentHost) activity).attachFragment(this);
		}
		EventBus.getInstance().unregister(cartView);
		EventBus.getInstance().unregister(this);
		LoadingHelper.hideLoading(this);
		super.onDestroyPage();
	}

	@Override
	public boolean isPageResumed() {
		// With a PageFragment host it reports resumed only when that host is resumed and
		// visibleFlag is true; with any other host it reports visibleFlag alone; with no host, the
		// framework's own answer.
		PageDelegate delegate = getPageHost();
		if (delegate != null) {
			if (delegate instanceof PageFragment) {
				return ((PageFragment) delegate).isPageResumed() ? visibleFlag : false;
			}
			return visibleFlag;
		}
		return super.isPageResumed();
	}

	@Override
	public PageDelegate getPageHost() {
		return pageDelegate != null ? pageDelegate : super.getPageHost();
	}

	// ===================== Getters & Setters ============================

	public final String getIdentifier() {
		// pageInfo is built in markCreated, so these getters rely on it having run; nullToEmpty
		// turns missing values into empty strings.
		return StringUtil.nullToEmpty(pageInfo.getIdentifier());
	}

	public String getDescription() {
		return StringUtil.nullToEmpty(pageInfo.getDescription());
	}

	public String getPageId() {
		return StringUtil.nullToEmpty(pageInfo.getPageId());
	}

	/**
	 * Created lazily, so calls made before markCreated still get a bar; never returns null.
	 */
	public final TitleBar getNavBar() {
		if (navBar == null) {
			navBar = new TitleBar();
		}
		return navBar;
	}

	protected void initViews() {
	}

	protected void bindListeners() {
	}

	protected void onLoadData() {
	}

	protected void onRefreshData() {
	}

	public boolean isAlive() {
		return getActivity() != null && !getActivity().isFinishing();
	}

	public void goBack() {
		// FragmentHost activities go back through attachFragment; any other activity, including
		// null, is passed to bindActivity.
		FragmentActivity activity = getActivity();
		if (activity instanceof FragmentHost) {
			((FragmentHost) activity).attachFragment(this);
		} else {
			bindActivity(activity);
		}
	}

	protected View getContentContainer() {
		return getRootViewSafe();
	}

	public void hideEmptyPrompt() {
		if (findViewById2(R.id.empty_layout) != null) {
			findViewById2(R.id.empty_layout).setVisibility(View.GONE);
		}
	}

	public int getNavBarHeight() {
		return getNavBar().getHeight();
	}

	/**
	 * Order matters: the share button takes the right slot first, so a search button added
	 * afterwards becomes an extra button instead of replacing it.
	 */
	protected void addOptionalButtons() {
		if (getNavBar() == null) {
			return;
		}
		String identifier = getIdentifier();
		if (ShoppingCartManager.getInstance().isTypeAllowed(identifier)) {
			addCartView();
		}
		if (ActivityUrlWhitelist.getInstance().isWhitelisted(identifier)) {
			addShareButton();
		}
		// Search is offered only on these three identifiers, and only when ConfigManager's
		// "search" setting is above zero.
		boolean include = "index".equals(StringUtil.nullToEmpty(identifier))
				|| "segmentmall".equals(StringUtil.nullToEmpty(identifier))
				|| "activity/831".equals(StringUtil.nullToEmpty(identifier));
		if (include && ConfigManager.getInstance().getEnable("search") > 0) {
			addSearchButton();
		}
	}

	private void addTopMenuBar() {
		View barView = getRootViewSafe().findViewById(R.id.top_menu_bar);
		if (barView != null) {
			TopMenuBar topBar = new TopMenuBar(getActivity(), barView);
			getNavBar().bindView(topBar);
		}
	}

	private void addCartView() {
		NumCartView cartView1 = new NumCartView(getActivity());
		cartView = cartView1;
		// The cart view itself is the EventBus subscriber for cart-count changes, which is why
		// onDestroyPage unregisters cartView separately from this fragment.
		EventBus.getInstance().register(cartView1, "kNotificationCartCountChanged", new CartCountReceiver2(this));

		TitleButton button = TitleButton.createForView(cartView1);
		getNavBar().addButton(button);
		// Seeds the badge with the current count so it is correct before any change notification
		// arrives.
		this.cartView.setNum(ShoppingCartManager.getInstance().getCartCount());

		cartView1.setOnClickListener(ListenerWrappers.wrapClick(new CartClickListener(this)));
	}

	private void addShareButton() {
		getNavBar().setRightButtonResId(R.drawable.btn_share_red);
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new ActionClickListener(this)));
	}

	private void addSearchButton() {
		DebouncedClickListener clickListener = ListenerWrappers.wrapClickWithHandler(new SearchClickListener(this), Analytics.getInstance(), "SearchClick");
		// When the right slot is already taken, e.g. by the share button, the search icon is
		// inflated as an extra nav bar button; otherwise it becomes the right button itself.
		if (getNavBar().rightButton != null) {
			RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.navigation_bar_item_button_layout, null);
			ImageView imgView = (ImageView) relativeLayout.findViewById(R.id.img_icon);
			imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imgView.setImageResource(R.drawable.icon_search_red);
			relativeLayout.setOnClickListener(clickListener);
			TitleButton buttonWrapper = TitleButton.createForView(relativeLayout);
			getNavBar().addButton(buttonWrapper);
		} else {
			getNavBar().setRightButtonResId(R.drawable.icon_search_red);
			getNavBar().setRightButtonClickListener(clickListener);
		}
	}
}
