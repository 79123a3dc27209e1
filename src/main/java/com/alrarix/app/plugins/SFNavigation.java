/*
 * Handles navigation-bar and page-stack actions from the web page. execute acts only when the
 * activity's current fragment is a WebFragment. Bar changes (title, right button, hidden state)
 * are packed into SFNavigationMessage objects and posted to a main-looper handler, with what codes
 * 1, 2 and 3. Page moves go to ActivityStackManager, while "history" goes to a separate handler.
 * The left and right button contexts are kept so that later taps can be answered through them.
 */
package com.alrarix.app.plugins;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.frame.PageFragment;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.base.WebFragment;

import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Navigation Bar Plugin
 */
public class SFNavigation extends CordovaPlugin {

	/**
	 * Both handlers use the main looper, so their messages run on the UI thread whatever thread
	 * execute runs on.
	 */
	private Handler historyHandler = new SFNavigationBackHandler(this, Looper.getMainLooper());
	private Handler navigationHandler = new SFNavigationMessageHandler(this, Looper.getMainLooper());

    /**
     * 根据图片名称加载图片
     * @param path  图片名称
     */
    Bitmap getNavigationImage(String path) {
		// Load local image resources
		String resourcePath;

		// An empty path or "null" in any case gives no image. Otherwise the path is read from the
		// assets www folder, so "img/back.png" becomes "www/img/back.png".
		if (!TextUtils.isEmpty(path) && !"null".equalsIgnoreCase(path)) {
			resourcePath = "www/" + path;

			return readAssetBitmap(resourcePath);
		} else {
			return null;
		}
	}

	/**
	 * These stay set until the next setLeftButton or setRightButton call replaces them.
	 */
	private String leftButtonCallbackId;
	private CallbackContext leftButtonCallback;
	String rightButtonCallbackId;
	CallbackContext rightButtonCallback;

	private void postNavigation(WebFragment fragment, String title,
			String imagePath, int action) {
		postNavigationAt(fragment, title, imagePath, action, 0);
	}

	/**
	 * 异步执行导航栏操作
	 * @param fragment  webframent
	 * @param title 标题
	 * @param imagePath 图片路径
	 * @param action 动作
	 * @param flag   开关
     */
    private void postNavigationAt(WebFragment fragment, String title,
                                  String imagePath, int action, int flag) {
		// The message's url field carries the title text; flag stays 0 except for the bar-hidden
		// action.
		SFNavigationMessage message = new SFNavigationMessage(this);
		message.url = title;
		message.imagePath = imagePath;
		message.fragment = fragment;
		message.flag = flag;
		Message msg = navigationHandler.obtainMessage();
		// In this class, what 1 sets the title, 2 sets the right button and 3 sets bar visibility.
		msg.what = action;
		msg.obj = message;
		navigationHandler.sendMessage(msg);
	}

	private void setLeftButtonCallback(CallbackContext cb) {
		leftButtonCallbackId = cb.getCallbackId();
		leftButtonCallback = cb;
	}

    /**
     * 跳转到某个页面
     */
    private void popToIdentifier(JSONArray args) {
		String identifier = args.optString(0);
		// "history" in any case is posted to historyHandler with what 1. Any other non-empty value
		// except "null" or "undefined" opens that page. Anything else pops the top activity.
		if ("history".equalsIgnoreCase(identifier)) {
			Message msg = navigationHandler.obtainMessage();
			msg.what = 1;
			msg.obj = identifier;
			historyHandler.sendMessage(msg);
		} else if (!TextUtils.isEmpty(identifier) && !identifier.equalsIgnoreCase("null") && !identifier.equalsIgnoreCase("undefined")) {
			ActivityStackManager.getInstance().navigateToPage(identifier);
        } else {
            ActivityStackManager.getInstance().popTopActivity();
        }
	}


	/**
     * 在主线程设置标题
     */
    private void setNavTitle(JSONArray args, WebFragment fragment) {
		try {
			// The second argument, an image path, is optional and defaults to "".
			postNavigation(fragment, args.getString(0),
					args.length() > 1 ? args.getString(1) : "", 1);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setRightButtonCallback(JSONArray args, WebFragment fragment,
			CallbackContext cb) throws JSONException {
		// The context is stored before the message is posted, so a later button tap can answer
		// this call.
		rightButtonCallbackId = cb.getCallbackId();
		rightButtonCallback = cb;

		postNavigation(fragment, args.getString(0),
				args.length() > 1 ? args.getString(1) : "", 2);
	}

	/**
	 * 加载asset目录下的图片
	 *
	 * @param filePath
	 *            文件名，需要包含路径
	 */
	private Bitmap readAssetBitmap(String filePath) {
		AssetManager assetManager = ResourceUtil.getContext().getAssets();
		Bitmap bitmap = null;
		try {
			InputStream istr = assetManager.open(filePath);
			// decodeStream returns null for data it cannot decode. A missing file throws
			// IOException, which is logged, and null is returned.
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 设置导航栏的显示与隐藏
     */
	private void setBarHidden(JSONArray args, WebFragment fragment) {
		try {
			// args[0] becomes the flag for action 3.
			postNavigationAt(fragment, "", "", 3, args.getInt(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getLeftButtonCallbackId() {
		return leftButtonCallbackId;
	}

	public void sendLeftButtonResult() {
		// A result is sent only when com.ta.utdid2.a.a.h.a returns false for the stored id.
		// keepCallback lets the same page callback receive every later tap.
		if (!com.ta.utdid2.a.a.h.a(leftButtonCallbackId)) {
			PluginResult result = new PluginResult(PluginResult.Status.OK,
					leftButtonCallbackId);
			result.setKeepCallback(true);
			leftButtonCallback.sendPluginResult(result);
		}
	}

	@Override
	public boolean execute(String action, JSONArray args,
                           final CallbackContext cb) throws JSONException {
		boolean bRet = true;
		// The host activity must be a BaseActivity, or this cast throws ClassCastException.
		PageFragment fragment = ((BaseActivity) cordova.getActivity())
				.getCurrentFragment();
		// When the fragment is not a WebFragment, nothing runs, yet execute still returns true.
		if (fragment instanceof WebFragment) {
			WebFragment localFragment = (WebFragment) fragment;
			if ("setRightButton".equals(action)) {
				setRightButtonCallback(args, localFragment, cb);
			} else if ("setLeftButton".equals(action)) {
				// Only stores the context; nothing is posted to the handler.
				setLeftButtonCallback(cb);
			} else if ("setTitle".equals(action)) {
				setNavTitle(args, localFragment);
			} else if ("setNavigationBarHidden".equals(action)) {
				setBarHidden(args, localFragment);
			} else if ("popToRoot".equals(action)) {
				ActivityStackManager.getInstance().navigateToMainTab();
			} else if ("popToIdentifier".equals(action)) {
				popToIdentifier(args);
			} else if ("pop".equals(action)) {
				localFragment.goBack();
			} else if ("disablePullRefresh".equals(action)) {
				if (localFragment != null) {
					// The task runs on the UI thread, which it must because it works on the
					// fragment's views.
					cordova.runOnUIThread(new SFNavigationShowTask(this,
							localFragment));
				}
			}
		}
		return bRet;
	}

}
