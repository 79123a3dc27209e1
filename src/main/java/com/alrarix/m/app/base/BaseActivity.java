/*
 * Hosts a stack of BaseFragment pages in one activity, with only the top page shown in
 * R.id.empty_container. startFragmentForResult builds a page from a Class in the intent and makes
 * it either the root or a new top page. attachFragment closes a page by popping it, dropping a
 * buried one, or finishing the activity when it is the last. A result saved by onActivityResult2
 * waits until the next pop and then goes to the page that becomes visible. Touch, back-key and
 * focus events reach the top page first, and fragmentStack is null until onCreate.
 */
package com.alrarix.m.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.frame.LoadingHelper;
import com.frame.PageDelegate;
import com.frame.PageFragment;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 包含Fragment栈的Activity，包含window和Activity的前后生命周期
 */
public class BaseActivity extends FragmentActivity implements PageDelegate, FragmentHost {
	// activity中的fragment栈
	protected Stack fragmentStack;	
	// activity的layout id
	protected int layoutId;
	
	public String identifier; // intent中传入的标识
	/**
	 * Pending result: a newer onActivityResult2 overwrites it, and popFragment delivers and clears
	 * it.
	 */
	private ActivityResultHolder activityResult;

	/**
	 * Leaves fragmentStack alone, because setRootFragment adds the entry itself.
	 */
	private void replaceFragment(BaseFragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.empty_container, fragment).commit();
	}

	/**
	 * Needs a non-empty stack, as lastElement throws otherwise. The top page is detached and the
	 * new one is shown in one commit.
	 */
	private void pushFragment(BaseFragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();

		transaction.detach((Fragment) fragmentStack.lastElement());
		transaction.replace(R.id.empty_container, fragment).commit();
		fragmentStack.add(fragment);
	}

	/**
	 * Needs two or more entries, which attachFragment checks before calling. The page below is
	 * reattached and then receives any pending result.
	 */
	private void popFragment() {
		BaseFragment current = (BaseFragment) fragmentStack.pop();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();

		transaction.detach((Fragment) current);
		Fragment last = (Fragment) fragmentStack.lastElement();
		transaction.attach(last).commit();

		if (activityResult != null && fragmentStack != null && fragmentStack.size() > 0) {
			BaseFragment temp = (BaseFragment) fragmentStack.lastElement();
			ActivityResultHolder result = activityResult;
			// Cleared first so the result is delivered only once.
			activityResult = null;
			temp.onActivityResult(result.requestCode, 
					result.resultCode, result.data);
		}
	}

	@Override
	public void onActivityResult2(int requestCode, int resultCode, Intent data) {
		// Only stored here; delivery waits for the next pop.
		activityResult = new ActivityResultHolder(this,requestCode, resultCode, data);
	}

	/*
	 * 打开intent中指定的fragment
	 */
	public void startFragmentForResult(int requestCode, Intent intent){
		Serializable s = intent.getSerializableExtra("fragment");
		if (s != null) {
			// The extra must be a Class of a BaseFragment subclass. A private no-argument
			// constructor still works because setAccessible is called.
			Class fragClass = (Class)s;
			BaseFragment fragment = null;
			try {
				Constructor cons = fragClass.getDeclaredConstructor();
				cons.setAccessible(true);
				fragment =  (BaseFragment)cons.newInstance();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// Reflection failures are printed, and no page opens.
			if (fragment != null) {
				// startFragment passes -11, which leaves the request-code extra unset. This writes
				// into the caller's intent, and all of its extras become the page's arguments.
				if (requestCode != -11) {
					intent.putExtra("fragmentsStartForResultRequestCode", requestCode);
				}
				fragment.setArguments(intent.getExtras());
				if (fragmentStack.size() > 0) {
					pushFragment(fragment);
				} else {
					setRootFragment(fragment);
				}
			}
		}
	}

	public void startFragment(Intent intent) {
		startFragmentForResult(-11,intent);
	}

	protected void setRootFragment(BaseFragment fragment) {
		// Earlier entries stay in the stack beneath the new page.
		replaceFragment(fragment);
		fragmentStack.add(fragment);
	}

	/**
	 * 获取当前的Fragment
	 */
	@Override
	public PageFragment getCurrentFragment() {
		return (PageFragment) fragmentStack.lastElement();
	}

	protected void setDefaultLayout() {
		layoutId = R.layout.activity_empty;
	}

	/**
	 * 结束fragment，栈中只剩这一个时结束Activity
	 */
	@Override
	public void attachFragment(BaseFragment fragment) {
		if (fragment == null) {
			DebugLog.logInfo("The fragment to finish is null!");
			return;
		}

		if (!fragmentStack.contains(fragment)) {
			DebugLog.logInfo("The fragment is not in the activity!");
			return;
		}

		// Example with [A, B, C]: closing C pops to B and reattaches it. Closing A just removes it
		// and leaves C visible, since buried pages are already detached. With one entry left, the
		// activity finishes.
		if (fragmentStack != null && fragmentStack.size() > 1) {
			if (fragment == fragmentStack.lastElement()) {
				popFragment();
			} else {
				fragmentStack.remove(fragment);
			}
		} else {
			finishActivity();
		}
	}

	@Override
	public List getFragments() {
		// Returns a bottom-to-top copy, so changing it leaves the stack untouched.
		List list = new ArrayList();
		Iterator it = fragmentStack.iterator();

		while (it.hasNext()) {
			BaseFragment f = (BaseFragment) it.next();
			list.add(f);
		}

		return list;
	}

	public void finishActivity() {
		ActivityStackManager mg = ActivityStackManager.getInstance();
		mg.removeActivity(this);
	}

	/**
	 * 注意此方法调用的时机为view响应之前，因此重载需要注意在恰当的时候调运super方法
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = false;
		int size = (fragmentStack != null) ? fragmentStack.size() : 0;

		if (size > 0) {
			BaseFragment fragment2 = (BaseFragment) fragmentStack.lastElement();
			// If the top page returns true, super is skipped and the views never see the event.
			handled = fragment2.onTouchEvent(event);
		}

		if (!handled)
			handled = super.dispatchTouchEvent(event);

		return handled;
	}

	@Override
	public void notifyReady() {
		// The top page is closed through attachFragment, which pops it, or finishes the activity
		// when it is the only page.
		if (fragmentStack != null && fragmentStack.size() != 0) {
			BaseFragment fragment = (BaseFragment) fragmentStack.lastElement();
			attachFragment(fragment);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fragmentStack = new Stack();
		if (getIntent() != null && getIntent().getExtras() != null)
			identifier = getIntent().getExtras().getString("identifier");
		Intent intent = getIntent();
		Bundle arguments = intent == null ? null : intent.getExtras();
		ActivityStackManager.getInstance().onEnterWithState(this, arguments);

		setDefaultLayout();
		setContentView(layoutId);

		HTApplication.activityLifecycle.onActivityCreated(this,arguments);
		// A failure here is printed, and creation still completes.
		try {
			getWindow().setBackgroundDrawableResource(R.color.white);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
			// The loading indicator is hidden before super.onDestroy.
			LoadingHelper.hideLoading(this);
			super.onDestroy();
			HTApplication.activityLifecycle.onActivityDestroyed(this);
			ActivityStackManager.getInstance().onDestroyActivity(this);
	}

	/**
	 * 返回键按下时，栈顶是BaseFragment则由它处理并返回其结果。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only a back press with a non-empty stack goes to the top page, and its onKeyDown result
		// is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& fragmentStack.size() > 0) {
			Fragment fragment = (Fragment) fragmentStack.lastElement();
			if (fragment instanceof BaseFragment) {
				BaseFragment bf = (BaseFragment) fragment;
				ret = bf.onKeyDown(keyCode, event);
			} else {
				if (fragmentStack.size() > 1) {
					attachFragment((BaseFragment) fragmentStack.lastElement());
					ret = true;
				} else {
					ret = super.onKeyDown(keyCode, event);
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		HTApplication.activityLifecycle.onActivityPaused(this);
		ActivityStackManager.getInstance().onLeave(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		HTApplication.activityLifecycle.onActivityResumed(this);
		ActivityStackManager.getInstance().onEnter(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (fragmentStack != null && fragmentStack.size() > 0) {
            BaseFragment fragment = (BaseFragment) fragmentStack.lastElement();
            // Losing window focus is reported to the top page as not visible.
            fragment.onUserVisibleChanged(hasFocus);
        }
    }
}
