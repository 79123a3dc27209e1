/*
 * Fragment base class that overrides the framework lifecycle callbacks, most of them final, and
 * turns them into overridable page hooks, each call wrapped so a thrown Throwable is caught. The
 * root view is built once through loadView, with a plain empty View as fallback, and reused on
 * every later onCreateView after being detached from its old parent. Flags track whether the page
 * is resumed, whether onFirstViewCreated has run and whether creation was marked, and onLowMemory
 * is routed to trimMemory.
 */
package com.frame;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.alrarix.common.log2.DebugLog;

public class FragmentViewController extends Fragment implements PageFragment {

    /**
     * Set on the first onCreateView and never cleared, so onFirstViewCreated runs once per
     * fragment instance even when the view is recreated.
     */
    private boolean viewCreated;
    /**
     * Set on the first createDefaultView call and never reset, so a second call ends the process.
     */
    private boolean inLoadView;

    /**
     * True between onResume and onPause; isPageResumed reports it.
     */
    private boolean resumed;
    private boolean created;

    /**
     * Cached for the fragment's whole life and returned again on each view recreation instead of
     * being rebuilt.
     */
    private View rootView;

    /**
     * Override to build the page view; the default returns an empty View, which counts as this
     * instance's one allowed createDefaultView call.
     */
    public View loadView(LayoutInflater inflater) {
        return createDefaultView(inflater);
    }

    public void trimMemory(int level) {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Lets code reach the view before onCreateView has run by building it with an inflater on the
     * ResourceUtil context; a failure leaves it null.
     */
    protected View getRootViewSafe() {
        if (rootView == null) {
            try {
                rootView = loadView(LayoutInflater.from(ResourceUtil.getContext()));
            } catch (Throwable ignored) {
            }
        }
        return rootView;
    }

    /**
     * Builds the empty fallback view and caches it in rootView; any repeat call logs an error and
     * exits the process.
     */
    private View createDefaultView(LayoutInflater inflater) {
        if (inLoadView) {
            DebugLog.logError("务必在loadview中返回当前页面的view实例，不要循环调用loadview方法");
            System.exit(-1);
        }
        inLoadView = true;
        // Context falls back from the inflater to the host activity, which is null while detached,
        // and then to the ResourceUtil context.
        Context context = inflater.getContext();
        if (context == null)
            context = getActivity();
        if (context == null)
            context = ResourceUtil.getContext();
        return rootView = new View(context);
    }

    /**
     * Idempotent: reached from both setArguments and onCreate, but the flag only moves from false
     * to true.
     */
    protected void markCreated() {
        if (!created) {
            created = true;
        }
    }

    public void onFirstViewCreated() {
    }

    protected void onPostLoad() {
    }

    @Deprecated
    public void onStartPage() {
    }

    @Override
    public void onResumePage() {
    }

    public void onPausePage() {
    }

    @Override
    public void onPageScrollStateChanged() {
    }

    public void onStopPage() {
    }

    @Deprecated
    public void onDestroyViewPage() {
    }

    public void onDestroyPage() {
    }

    @Override
    public boolean isPageResumed() {
        return resumed;
    }

    /**
     * Returns the host activity only when it implements PageDelegate; before attachment or after
     * detachment getActivity is null, so this is null too.
     */
    public PageDelegate getPageHost() {
        FragmentActivity activity = getActivity();
        boolean hostAvailable = activity != null && activity instanceof PageDelegate;
        if (hostAvailable) {
            return (PageDelegate) activity;
        } else {
            return null;
        }
    }

    /**
     * The subclass hook runs after the framework's own handling, and a failure in either is logged
     * rather than thrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            handleActivityResult(requestCode, resultCode, data);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!created) {
            try {
                markCreated();
            } catch (Throwable t) {
                DebugLog.logException(t);
            }
        }
    }

    /**
     * Being final, subclasses supply their view through loadView; if it throws or returns null,
     * the empty default view is used.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            try {
                rootView = loadView(inflater);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (rootView == null) {
                rootView = createDefaultView(inflater);
            }
        }
        if (rootView != null) {
            // A view may have only one parent, so a reused root still attached to an old container
            // is removed before being handed back.
            try {
                ViewParent parent = rootView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(rootView);
                }
            } catch (Throwable ignored) {
            }
        }
        if (!viewCreated) {
            viewCreated = true;
            try {
                onFirstViewCreated();
            } catch (Throwable t) {
                DebugLog.logException(t);
            }
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        try {
            onDestroyPage();
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        try {
            onDestroyViewPage();
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        super.onDestroyView();
    }

    /**
     * Maps a low-memory warning to the trimMemory hook with the TRIM_MEMORY_UI_HIDDEN level.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        try {
            trimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    @Override
    public final void onPause() {
        // onPausePage runs while resumed is still true, and the flag is cleared before the
        // framework's own pause.
        try {
            onPausePage();
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        resumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        // resumed is set before onResumePage, so isPageResumed already returns true inside the
        // hook.
        super.onResume();
        resumed = true;
        try {
            onResumePage();
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            onStartPage();
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    @Override
    public final void onStop() {
        // The hook runs before the framework's onStop, the same order as pause and destroy.
        try {
            onStopPage();
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        super.onStop();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Arguments are usually set before onCreate, so creation is marked here first; onCreate
        // then finds the flag set and skips it.
        if (!created) {
            try {
                markCreated();
            } catch (Throwable t) {
            }
        }
    }

}
