/*
 * Delivers app events as Android broadcasts. post sends an intent through the Application. One
 * BroadcastReceiver registered there passes each intent to every owner that registered an
 * ActionReceiver for its action. Owners are held weakly and keyed by hashCode, and a reference
 * queue lets cleanCache drop collected owners. _allNotices counts registrations per action, and
 * the inner receiver is registered again with a rebuilt IntentFilter whenever an action appears or
 * disappears.
 */
package com.frame;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alrarix.common.log2.DebugLog;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-app broadcast bus: owners register an ActionReceiver per intent action; intents sent by post
 * or as system broadcasts reach the receivers with their owner. Takes ResourceUtil's Application
 * unless applicationDidLaunch was called first.
 */
public class EventBus {

	private static EventBus _instance = null;
	/**
	 * Weak owner references keyed by the owner's hashCode. Keeping the WeakObserver objects here
	 * keeps them reachable, so they can be enqueued on _gcQueue.
	 */
	private Map<Integer, WeakObserver> _observers;
	/**
	 * The action-to-receiver table of each owner, under the same keys as _observers.
	 */
	private Map<Integer, Notifications> _receivers;
	private ReferenceQueue<Object> _gcQueue;
	private Application _application;
	/**
	 * Maps each action to the number of owners listening for it; its key set is the inner
	 * receiver's filter.
	 */
	private Map<String, Integer> _allNotices;
	private BroadcastReceiver _innerReceiver;


	/**
	 * The first call also binds the bus to ResourceUtil.getContext() cast to Application.
	 */
	public static EventBus getInstance() {
		if (null != _instance)
			return _instance;
		synchronized (EventBus.class) {
			if (null != _instance)
				return _instance;
			_instance = new EventBus();
			_instance.applicationDidLaunch((Application) ResourceUtil.getContext());
			return _instance;
		}
	}

	private EventBus() {

	}

	/**
	 * On a second call or a null argument this returns false and changes nothing, so only the
	 * first valid Application is used.
	 */
	public boolean applicationDidLaunch(Application paramApplication) {
		if (_application != null) {
			DebugLog.logError("EventBus didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
			return false;
		}

		if (paramApplication == null) {
			DebugLog.logError("EventBus didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
			return false;
		}

		_application = paramApplication;
		_observers = new HashMap<Integer, WeakObserver>();
		_receivers = new HashMap<Integer, EventBus.Notifications>();
		_gcQueue = new ReferenceQueue<Object>();
		_allNotices = new HashMap<String, Integer>();

		_innerReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				broadcastReceivers(context, intent);
			}
		};

		// The filter starts empty, so no broadcast arrives until the first register adds an
		// action.
		IntentFilter filter = new IntentFilter();

		registerInnerReceiver(filter);
		return true;
	}

	/**
	 * 增加通知计数，出现新通知时重新注册内部接收器
	 * 
	 * @param notice
	 * @param flag
	 *            增加的计数
	 */
	private void addNotice(String notice, int flag) {
		boolean flagres = false;
		// Only an action seen for the first time forces registering again. A further owner for a
		// known action just raises its count; for example, two owners of "login" give a count of 2
		// with one filter entry.
		if (!_allNotices.keySet().contains(notice)) {
			flagres = true;
		}
		Integer i = _allNotices.get(notice);
		int ires = 0;
		if (i != null) {
			ires = i;
		}
		ires += flag;
		_allNotices.put(notice, ires);

		if (flagres) {
			// The receiver is unregistered and then registered again with a filter rebuilt from
			// every counted action.
			_application.unregisterReceiver(_innerReceiver);
			IntentFilter filter = new IntentFilter();
			for (String ossm : _allNotices.keySet()) {
				filter.addAction(ossm);
			}
			registerInnerReceiver(filter);
		}

	}

	private void removeNotice(String notice, int flag) {
		boolean flagres = false;
		Integer i = _allNotices.get(notice);
		int ires = 0;
		if (i != null) {
			ires = i;
		}
		ires -= flag;
		// At zero or below (an unknown action starts at 0), the action is dropped and the filter
		// is rebuilt. Above zero, the lower count is simply stored.
		if (ires <= 0) {
			flagres = true;
			_allNotices.remove(notice);
		} else {
			_allNotices.put(notice, ires);
		}
		if (flagres) {
			_application.unregisterReceiver(_innerReceiver);
			IntentFilter filter = new IntentFilter();
			Set<String> oss = _allNotices.keySet();
			for (String ossm : oss) {
				filter.addAction(ossm);
			}
			registerInnerReceiver(filter);
		}
	}

	/**
	 * Only this app's own broadcasts reach the bus where the system can say so.
	 */
	private void registerInnerReceiver(IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			_application.registerReceiver(_innerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			_application.registerReceiver(_innerReceiver, filter);
		}
	}

	private void broadcastReceivers(Context context, Intent intent) {
		String action = intent.getAction();
		List<Notifications> notices;
		// The owner tables are copied under the lock, so delivery runs without holding it, and a
		// register made from a callback does not disturb the loop.
		synchronized (this) {
			notices = new ArrayList<EventBus.Notifications>(
					_receivers.values());
		}

		// One try wraps the whole loop, so an exception from a receiver is logged and ends
		// delivery of this intent to the remaining owners.
		try {
			for (Notifications ossm : notices) {
				ActionReceiver receiver = ossm.getReceiver(action);
				Object owner = ossm.owner.get();
				// Owners that were collected but not yet cleaned away are skipped.
				if (receiver != null && owner != null) {
					receiver.onReceive(owner, context, intent);
				}
			}
		} catch (Exception e) {
			DebugLog.logError(e.toString());
		}
	}

	public void post(Intent intent) {
		// Delivery comes later through the registered receiver on the main thread, not inside this
		// call.
		_application.sendBroadcast(intent);
	}

	public void register(Object observer, String notificationName,
			ActionReceiver receiver) {
		if (observer == null || TextUtils.isEmpty(notificationName)
				|| receiver == null) {
			return;
		}

		// Owners the GC has collected are purged first, which keeps the counts in _allNotices in
		// step.
		cleanCache();

		// Because the key is the hashCode, two live owners with equal hashCodes share one entry.
		int key = observer.hashCode();
		synchronized (this) {
			Notifications notice = _receivers.get(key);
			if (notice != null) { // 观察者有通知了,再增加通知
				// add returns false when this owner already has a receiver for the action; the
				// first receiver stays, and the count is not raised.
				if (notice.add(notificationName, receiver)) {
					addNotice(notificationName, 1);
					DebugLog.logError("监听者" + Integer.toString(key) + "添加注册"
							+ notificationName + "通知");
				} else {
					DebugLog.logError("监听者" + Integer.toString(key) + "重复添加注册"
							+ notificationName + "通知！忽略");
				}
			} else { // 新观察者
				// This WeakObserver is enqueued on _gcQueue once the owner is collected.
				_observers.put(key, new WeakObserver(observer, _gcQueue));
				notice = new Notifications(_observers.get(key));
				notice.add(notificationName, receiver);
				_receivers.put(key, notice);
				addNotice(notificationName, 1);
				DebugLog.logError("监听者" + Integer.toString(key) + "添加注册"
						+ notificationName + "通知");
			}
		}
	}

	// 取消所有通知监听
	public void unregister(Object observer) {
		// A null name means every action of this owner.
		unregister(observer, null);
	}

	// 根据名称取消监听通知
	public void unregister(Object observer, String notificationName) {
		if (observer == null) {
			return;
		}
		int key = observer.hashCode();
		Notifications notice = _receivers.get(key);
		if (notice != null) {
			if (TextUtils.isEmpty(notificationName)) { // 未指定通知名,移除所有通知
				Set<String> ss = notice.actions();
				// Each action's count drops by one, and the filter is rebuilt for any action that
				// reaches zero.
				for (String s : ss) {
					removeNotice(s, 1);
				}
				_receivers.remove(key);
				_observers.remove(key);
				DebugLog.logError("监听者" + Integer.toString(key)+"移除所有注册通知");
			} else {
				boolean removed = notice.remove(notificationName);
				if (notice.notificationCount() == 0) { // 观察者未注册通知，移除观察者
					_receivers.remove(key);
					_observers.remove(key);
					DebugLog.logError("监听者" + Integer.toString(key)+"移除所有注册通知");
				} else {
					DebugLog.logError("监听者" + Integer.toString(key)+"移除通知" + notificationName);
				}
				// The count is lowered only when a receiver was actually removed, so naming an
				// action the owner never had leaves the counts alone.
				if (removed) {
					removeNotice(notificationName, 1);
				}
			}
		}
	}

	// 清除已经被回收的监听者
	private void cleanCache() {
		synchronized (this) { // 移除所有被垃圾搜集的对象记录
			WeakObserver o;
			// poll never blocks; it returns only references the GC has already enqueued.
			while ((o = (WeakObserver) _gcQueue.poll()) != null) {
				int key = o.getKey();
				Notifications notice = _receivers.get(key);
				Set<String> ss = notice.actions();
				for (String s : ss) {
					removeNotice(s, 1);
				}
				_receivers.remove(key);
				_observers.remove(key);
				DebugLog.logError("监听者" + Integer.toString(o.getKey()) + "被JVM回收");
			}
		}
	}

	public int getSize() {
		// This counts owners, not registrations.
		return _observers.size();
	}

	public void gc() {
		// Lets callers purge collected owners without having to register anything.
		cleanCache();
	}

	private class WeakObserver extends WeakReference<Object> {
		private int key;

		public int getKey() {
			return key;
		}

		public WeakObserver(Object r, ReferenceQueue<Object> q) {
			super(r, q);
			// The hashCode is stored now because get() returns null after collection, and the key
			// could not be computed then.
			this.key = r.hashCode();
		}
	}

	private class Notifications {
		private Map<String, ActionReceiver> _receivers;
		/**
		 * Holds every action ever added for this owner. remove leaves the action in the filter, so
		 * adding it again takes the hasAction branch.
		 */
		private IntentFilter _filter;
		final WeakObserver owner;

		public Notifications(WeakObserver owner) {
			this.owner = owner;
			_receivers = Collections
					.synchronizedMap(new HashMap<String, ActionReceiver>());
			_filter = new IntentFilter();
		}

		public int notificationCount() {
			return _receivers.size();
		}

		public ActionReceiver getReceiver(String anction) {
			return _receivers.get(anction);
		}

		public boolean add(String notificationName, ActionReceiver receiver) {
			boolean flag = true;
			// Returns false only when the action already has a receiver, which stays unchanged.
			if (_filter.hasAction(notificationName)) {
				ActionReceiver br = _receivers.get(notificationName);
				if (br == null) {
					_receivers.put(notificationName, receiver);
				} else
					flag = false;
			} else {
				_filter.addAction(notificationName);
				_receivers.put(notificationName, receiver);
			}
			return flag;
		}

		public boolean remove(String notificationName) {
			boolean res = false;
			if (_filter.hasAction(notificationName)) {
				ActionReceiver br = _receivers.remove(notificationName);
				if (br != null) {
					res = true;
				}
			}
			return res;
		}

		public Set<String> actions() {
			// This is a live view of the map's keys; removeNotice only touches _allNotices, so
			// callers can iterate it while lowering counts.
			return _receivers.keySet();
		}
	}
}
