package com.alrarix.m.app.modules.setting;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SystemSettings;

public class FeedbackFragment extends BaseFragment {
	EditText contentEdit;
	EditText contactEdit;

	/**
	 * Debug command line: a URL with scheme http, https or sfht is opened; the words version,
	 * host, channel, uid and did, in any case, show that value as a toast; anything else is
	 * ignored.
	 */
	public void handleDebugInput(String input) {
		boolean web = false;
		try {
			Uri u = Uri.parse(input);
			String s = StringUtil.nullToEmpty(u.getScheme());
			if (s.equalsIgnoreCase("http") || s.equalsIgnoreCase("sfht") || s.equalsIgnoreCase("https")) {
				web = true;
			}
		} catch (Throwable t) {

		}
		if (web) {
			Navigator.getInstance().open(getActivity(), input);
		} else if (input.equalsIgnoreCase("version")) {
			String moduleVersion = SystemSettings.getInstance().getModuleVersion();
			AppUtils.showToast(getActivity(),
					"version:" + ResourceUtil.getVersionName() + "." + ResourceUtil.getVersionCode() + " h5:" + moduleVersion);
		} else if (input.equalsIgnoreCase("host")) {
			AppUtils.showToast(getActivity(), "api:" + AppConfig.getApiUrl() + " img:" + AppConfig.getImageUrl());
		} else if (input.equalsIgnoreCase("channel")) {
			AppUtils.showToast(getActivity(), "channel:" + AppConfig.getChannel());
		} else if (input.equalsIgnoreCase("uid")) {
			AppUtils.showToast(getActivity(), "uid:" + UserSession.getInstance().getUserId());
		} else if (input.equalsIgnoreCase("did")) {
			AppUtils.showToast(getActivity(), "did:" + DeviceManager.getInstance().getDeviceId());
		}
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.feedback_fragment, null);
	}

	@Override
	protected void initViews() {
		super.initViews();
		contentEdit = (EditText) findViewById2(R.id.feedback_content);
		contactEdit = (EditText) findViewById2(R.id.feedback_contact);
		getNavBar().setTitle(ResourceUtil.getString(R.string.setting_feedback));
		getNavBar().setRightText(ResourceUtil.getString(R.string.submit));
		getNavBar().setRightTextColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
		getNavBar().setRightClickListener(ListenerWrappers.wrapClick(new FeedbackClickListener(this)));
		
	}

}
