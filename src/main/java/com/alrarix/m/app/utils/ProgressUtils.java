package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.alrarix.common.utils.APPLog;
import com.alrarix.m.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Tracks one loading dialog per Activity, keyed by the Activity's hashCode.
 */
public class ProgressUtils {

	/**
	 * Not synchronized; the debug checks below keep callers on the main thread.
	 */
	private static HashMap<Integer, Progress> dialogs;
	
	public static void showProgressDialog(Context context) {
		showProgressDialog(context, true);
	}
    
	public static void showProgressDialog(Context context, boolean cancelable) {
		showProgressDialog(context, cancelable, "loading...");
	}
	/**
	 * show progress.
	 * @param context
	 * @param message
	 */
	public static void showProgressDialog(Context context, boolean cancelable, String message) {
		// Non-Activity contexts are ignored, because Progress casts the context to Activity.
		if (context == null || !(context instanceof Activity)) {
			return;
		}

		// Debug builds exit the process on a background-thread call so the mistake shows at once.
		if (APPLog.DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
			Thread thread = Thread.currentThread();
			APPLog.error("不能在子线程中调用progress" + thread.toString());
			System.exit(-1);
		}

		// Two Activities with the same hashCode would share one entry.
		int key = context.hashCode();
		HashMap<Integer, Progress> dialogs = getDialogs();
		Progress progress = dialogs.get(key);
		if (progress == null) {
			progress = new Progress();
		}
		progress.show(context, cancelable, key);
	}

	public static void dissmissProgressDialog(Context context) {
		dissmissProgressDialog(context, true);
	}
	
	/**
	 * dismiss progress.
	 * @param context
	 */
	public static void dissmissProgressDialog(Context context, boolean animated) {
		if (context == null || !(context instanceof Activity)) {
			return;
		}

		if (APPLog.DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
			Thread thread = Thread.currentThread();
			APPLog.error("不能在子线程中调用progress" + thread.toString());
			System.exit(-1);
		}

		int key = context.hashCode();
		HashMap<Integer, Progress> dialogs = getDialogs();
		Progress progress = dialogs.get(key);
		if (progress != null) {
			progress.dissmiss(key, animated);
		}
	}
	
	public static void dissmissAllProgressDialogs() {
		if (APPLog.DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
			Thread thread = Thread.currentThread();
			APPLog.error("不能在子线程中调用progress" + thread.toString());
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
			handler = new Handler(Looper.getMainLooper());
			shouldShow = true;
		}
		
		protected void show(final Context context, boolean cancelable, final int key) {
			if(dialog == null){
				Dialog dialog = new Dialog(context,R.style.LoadingDialogStyle);
		        this.dialog=dialog;
		        // The entry is added only when the dialog is first created; a reused Progress is
		        // already in the map.
		        ProgressUtils.getDialogs().put(key, this);

		        View loading = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		        dialog.setCancelable(cancelable);
		        dialog.setCanceledOnTouchOutside(false);
		        Animation loadingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
		        LinearInterpolator lir = new LinearInterpolator();
		        loadingAnim.setInterpolator(lir);
		        
		        // Showing on a finishing Activity would fail with a window error, so that step is
		        // skipped.
		        if(!((Activity)context).isFinishing())
		        	{
		        	 dialog.show();
		        	}
		        View img = loading.findViewById(R.id.icon_loading);
		        img.startAnimation(loadingAnim);
		        
		        dialog.setContentView(loading);
		        
			}else{
				// A finishing Activity gets its dialog closed and entry dropped instead of being
				// shown again.
				if(((Activity)context).isFinishing()){
					dialog.dismiss();
					dialogs.remove(key);
				}else{
					shouldShow = true;
					// Cancels any pending delayed dismiss posted under the same key.
					handler.removeMessages(key);
			        if(!dialog.isShowing()){
			        	dialog.show();
			        }
				}
			}
		}
	
		
		protected void dissmiss(final int key, boolean animated) {
			// Drops an earlier pending dismiss so only one runs.
			handler.removeMessages(key);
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
									dialog = null;
									System.gc();
								} catch (Exception e) {
									shouldShow = false;
									APPLog.error(e.toString());
								}
				        	}
							dialogs.remove(key);
						}
					}
				};
				Message msg = Message.obtain(handler, r);
				msg.what = key;
				// Posted with what equal to key so removeMessages(key) can cancel it.
				handler.sendMessageDelayed(msg,500);
			}else{
				if (dialog != null && dialog.getContext() != null) {
					try {
						dialog.dismiss();
						dialog = null;
						System.gc();
					} catch (Exception e) {
						shouldShow = false;
						APPLog.error(e);
					}
		        }
				dialogs.remove(key);
			}
		}
	
	}
}
