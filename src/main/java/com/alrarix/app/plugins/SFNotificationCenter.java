/*
 * Lets pages subscribe to and post named events. add registers an SFNotificationReceiver with
 * EventBus under the event name and records that name. remove undoes this for one name. post sends
 * an Android broadcast whose action is the name and whose extras come from the given object.
 * registeredEvents is created in pluginInitialize, so it exists before execute runs. It is emptied
 * in onDestroy along with all of this plugin's EventBus registrations.
 */
package com.alrarix.app.plugins;

import android.content.Intent;

import com.frame.EventBus;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送广播插件
 * 可以发送或者接受广播，支持页面间数据同步
 * 当前支持的数据类型：
 *      String  字符串类型
 *      Number  数字类型
 */
public class SFNotificationCenter extends CordovaPlugin {
	/**
	 * The names this plugin has registered, with one receiver per name.
	 */
	private Set registeredEvents;

	/**
	 * 解除事件绑定
	 */
	private void unregisterEvent(String sEvent) {
		if (!com.ta.utdid2.a.a.h.a(sEvent)) {
			// Only names this plugin registered are unregistered; other names are ignored.
			if (registeredEvents.contains(sEvent)) {
				EventBus.getInstance().unregister(this, sEvent);
				registeredEvents.remove(sEvent);
			}
		}
	}

	/**
	 * 删除触发事件
	 */
	private void removeEvent(JSONArray args) {
		String sEvent = args.optString(0);
		unregisterEvent(sEvent);
	}

	/**
	 * 添加事件
     */
	private void addEvent(JSONArray args, CallbackContext callbackContext) {
		String sEvent = args.optString(0);
		if (!com.ta.utdid2.a.a.h.a(sEvent)) {

			// Adding a name again replaces the earlier receiver, so only the newest callback gets
			// that event.
			if (registeredEvents.contains(sEvent)) {
				unregisterEvent(sEvent);
			}

			SFNotificationReceiver receiver = new SFNotificationReceiver(this,
					sEvent, callbackContext);
			EventBus.getInstance().register(this, sEvent, receiver);
			registeredEvents.add(sEvent);
		}

	}

	/**
	 * 发送信息
     */
    private void postEvent(JSONArray args) {
		String sEvent = args.optString(0);
		JSONObject eventObject = args.optJSONObject(1);

		if (!com.ta.utdid2.a.a.h.a(sEvent)) {
			Intent intent = new Intent();
			intent.setAction(sEvent);

			if (eventObject != null) {
				Iterator<?> keys = eventObject.keys();
				String key;
				while (keys.hasNext()) {
					key = (String) keys.next();
					Object object = null;
					try {
						object = eventObject.get(key);

						// Only String and Number values are copied; booleans, nested objects,
						// arrays and JSON nulls are dropped. A Number is stored as a Serializable
						// extra.
						if (object instanceof String) {
							intent.putExtra(key, (String) object);
						} else if (object instanceof Number) {
							intent.putExtra(key, (Number) object);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// The broadcast is sent even when no data object is given, in which case it has no
			// extras.
			cordova.getActivity().sendBroadcast(intent);
		}
	}

	@Override
	public boolean execute(String action, JSONArray args,
                           final CallbackContext callbackContext) {
		boolean bRetValue = true;
		if ("add".equals(action)) {
			addEvent(args, callbackContext);
		} else if ("remove".equals(action)) {
			removeEvent(args);
		} else if ("post".equals(action)) {
			postEvent(args);
		} else {
			bRetValue = false;
		}

		return bRetValue;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
		registeredEvents.clear();
	}

	@Override
	protected void pluginInitialize() {
		super.pluginInitialize();
		registeredEvents = new HashSet();
	}

}
