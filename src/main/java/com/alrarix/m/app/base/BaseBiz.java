/*
 * Builds an AsyncWorkTask from a DataLoader and hands it to an AsyncWorker. postMessage is the
 * shared way to send a what/obj pair to a handler.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alrarix.m.app.async.AsyncWorker;
import com.alrarix.m.app.utils.DataLoader;
import com.alrarix.m.app.utils.SimpleCallback;

public class BaseBiz {

	public BaseBiz() {
	}
	
	/**
	 * The Context is ignored.
	 */
	public BaseBiz(Context context) {
	}

	// 由worker执行任务，回调经主线程的handler分发
	public static void request(SimpleCallback callback, DataLoader async, AsyncWorker worker) {
		request(callback, async, worker, true);
	}
	
	public static void request(SimpleCallback callback, DataLoader async, AsyncWorker worker,  boolean isHandleMsg) {
		// Stays null when callback is null, so the task is built with no handler.
		SafeTaskHandler handler = null;
		
		if(callback != null) {
			handler = new SafeTaskHandler(Looper.getMainLooper(), callback, isHandleMsg);
		}
		
		AsyncWorkTask task = new AsyncWorkTask(handler, isHandleMsg, callback, async);
		worker.execute(task, null);
	}
	
	// 向handler发送消息
	static void postMessage(int what, Object data, Handler handler) {
		// obtainMessage ties the message to this handler, so sendMessage delivers it there.
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = data;
		handler.sendMessage(message);
	}
}
