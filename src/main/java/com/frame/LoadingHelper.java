/*
 * Shows a spinning loading dialog for an owner and hides it later, using one Progress per owner
 * key in a static map. A Progress puts itself in the map when it first creates its dialog. It
 * takes its entry out when it dismisses the dialog or finds its Activity finishing. A hide is
 * normally delayed 500 ms on a main-looper Handler, and a show for the same key within that time
 * cancels it, so the dialog stays up.
 */
package com.frame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import android.view.View;

import com.alrarix.common.AnimResIds;
import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.StyleIds;
import com.alrarix.common.log2.DebugLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Tracks one loading dialog per owner (an Activity, a Fragment, a View or a Context), keyed by the
 * owner's hashCode and shown in the owner's Activity.
 */
public class LoadingHelper {

	/**
	 * Not synchronized; the debug checks below keep callers on the main thread.
	 */
	private static HashMap<Integer, Progress> dialogs;
	
	public static void showLoading(Object owner) {
		// The dialog is cancelable by default. A dialog closed with back keeps its entry, and the
		// next show for that owner shows it again.
		showLoading(owner, true);
	}
    
	public static void showLoading(Object owner, boolean cancelable) {
		showWithText(owner, cancelable, "loading...");
	}

	/** The owner's Activity, or null where it has none (then nothing is shown). */
	private static Activity activityOf(Object owner) {
		// getActivity gives null for a Fragment that is not attached, and then nothing is shown.
		if (owner instanceof android.support.v4.app.Fragment) {
			return ((android.support.v4.app.Fragment) owner).getActivity();
		}
		if (owner instanceof View) {
			// A View's context counts only if it is itself an Activity; a wrapped context gives
			// null.
			owner = ((View) owner).getContext();
		}
		return owner instanceof Activity ? (Activity) owner : null;
	}

	/**
	 * show progress.
	 * @param owner
	 * @param message
	 */
	public static void showWithText(Object owner, boolean cancelable, String message) {
		// Owners without an Activity are ignored, because Progress casts the context to Activity.
		Activity context = activityOf(owner);
		if (context == null) {
			return;
		}

		// Debug builds exit the process on a background-thread call so the mistake shows at once.
		if (DebugLog.isEnabled() && Thread.currentThread() != Looper.getMainLooper().getThread()) {
			Thread thread = Thread.currentThread();
			DebugLog.logError("不能在子线程中调用progress" + thread.toString());
			System.exit(-1);
		}

		// Two owners with the same hashCode would share one entry.
		int key = owner.hashCode();
		HashMap<Integer, Progress> dialogs = getDialogs();
		// An existing Progress is reused, so repeated shows for one owner keep a single dialog.
		Progress progress = dialogs.get(key);
		if (progress == null) {
			progress = new Progress();
		}
		progress.show(context, cancelable, key);
	}

	public static void hideLoading(Object owner) {
		hideLoading(owner, true);
	}
	
	/**
	 * dismiss progress.
	 * @param owner
	 */
	public static void hideLoading(Object owner, boolean animated) {
		// Unlike showWithText, this needs no Activity; only the owner's hashCode is used.
		if (owner == null) {
			return;
		}

		if (DebugLog.isEnabled() && Thread.currentThread() != Looper.getMainLooper().getThread()) {
			Thread thread = Thread.currentThread();
			DebugLog.logError("不能在子线程中调用progress" + thread.toString());
			System.exit(-1);
		}

		int key = owner.hashCode();
		HashMap<Integer, Progress> dialogs = getDialogs();
		Progress progress = dialogs.get(key);
		if (progress != null) {
			// Nothing happens for an owner that has no entry.
			progress.dissmiss(key, animated);
		}
	}
	
	public static void dismissAll() {
		if (DebugLog.isEnabled() && Thread.currentThread() != Looper.getMainLooper().getThread()) {
			Thread thread = Thread.currentThread();
			DebugLog.logError("不能在子线程中调用progress" + thread.toString());
			System.exit(-1);
		}
		
		HashMap<Integer, Progress> dialogs = getDialogs();
		Set<Integer> keys = dialogs.keySet();
		Iterator<Integer> iterator = keys.iterator();
		// dissmiss with animation only posts a message, so nothing is removed from the map during
		// this loop; without animation the removal would break the iterator.
		while (iterator.hasNext()) {
			Integer key = iterator.next();
			Progress progress = dialogs.get(key);
			progress.dissmiss(key, true);
		}
	}
	
	protected static HashMap<Integer, Progress> getDialogs() {
		if (dialogs != null) {
			return dialogs;
		}
		
		// Created on first use and never replaced afterwards.
		dialogs = new HashMap<Integer, Progress>();
		return dialogs;
	}

	
	/**
	 * shouldShow lets a show that arrives within the 500 ms delay cancel a pending dismiss.
	 */
	private static class Progress {
		private Dialog dialog;
		private Handler handler;
		private boolean shouldShow;
		
		public Progress() {
			// Bound to the main looper, so delayed dismisses always run on the UI thread.
			handler = new Handler(Looper.getMainLooper());
			shouldShow = true;
		}
		
		protected void show(final Context context, boolean cancelable, final int key) {
			if(dialog == null){
				Dialog dialog = new Dialog(context,StyleIds.LoadingDialogStyle);
		        this.dialog=dialog;
		        // The entry is added only when the dialog is first created; a reused Progress is
		        // already in the map.
		        LoadingHelper.getDialogs().put(key, this);

		        View loading = LayoutInflater.from(context).inflate(LayoutIds.loading_dialog, null);
		        dialog.setCancelable(cancelable);
		        dialog.setCanceledOnTouchOutside(false);
		        Animation loadingAnim = AnimationUtils.loadAnimation(context, AnimResIds.loading_rotate);
		        LinearInterpolator lir = new LinearInterpolator();
		        loadingAnim.setInterpolator(lir);
		        
		        // Showing on a finishing Activity would fail with a window error, so that step is
		        // skipped.
		        if(!((Activity)context).isFinishing())
		        	{
		        	 dialog.show();
		        	}
		        View img = loading.findViewById(ResourceIds.icon_loading);
		        img.startAnimation(loadingAnim);
		        
		        dialog.setContentView(loading);
		        
			}else{
				// A finishing Activity gets its dialog closed and entry dropped instead of being
				// shown again.
				if(((Activity)context).isFinishing()){
					dialog.dismiss();
					// The static map already exists here, because showWithText called getDialogs
					// before show.
					dialogs.remove(key);
				}else{
					shouldShow = true;
					// Cancels any pending delayed dismiss posted under the same key.
					handler.removeMessages(key);
			        // Shows the dialog again only if it was closed, for example with back while
			        // cancelable.
			        if(!dialog.isShowing()){
			        	dialog.show();
			        }
				}
			}
		}
	
		
		protected void dissmiss(final int key, boolean animated) {
			// Drops an earlier pending dismiss so only one runs.
			handler.removeMessages(key);
			// Marks the dialog as unwanted; a show before the delayed run sets the flag back, and
			// the run then does nothing.
			shouldShow = false;
			
			if (animated) {
				Runnable r = new Runnable() {
					@Override
					public void run() {
						// Checked again when the message runs because show may have been called in
						// the meantime.
						if (!shouldShow) {
							if (dialog != null && dialog.getContext() != null) {
								try {
									dialog.dismiss();
									// Cleared so this Progress no longer holds the closed dialog
									// or its Activity.
									dialog = null;
									System.gc();
								} catch (Exception e) {
									shouldShow = false;
									DebugLog.logError(e.toString());
								}
				        	}
							// The entry is removed even if the dialog was already gone, so the
							// next show for this key starts a new Progress.
							dialogs.remove(key);
						}
					}
				};
				Message msg = Message.obtain(handler, r);
				msg.what = key;
				// Posted with what equal to key so removeMessages(key) can cancel it.
				handler.sendMessageDelayed(msg,500);
			}else{
				// The immediate path, used by hideLoading(owner, false).
				if (dialog != null && dialog.getContext() != null) {
					try {
						dialog.dismiss();
						dialog = null;
						System.gc();
					} catch (Exception e) {
						shouldShow = false;
						DebugLog.logException(e);
					}
		        }
				dialogs.remove(key);
			}
		}
	
	}
}
