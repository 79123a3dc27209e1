/*
 * List page showing an icon header, a version row and two link rows, with a tappable bottom view.
 * loadItems fills the items list in onFirstViewCreated, and initViews hands that same list to
 * setData. Taps are matched by row title against string resources. Two of the rows open in-app
 * URLs through Navigator and log an analytics event.
 */
package com.alrarix.m.app.modules.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.app.view.common.IconTitleItemAboutUsEntity;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.setting.AboutIconData;
import com.alrarix.m.app.view.usercenter.UserHeaderEntity;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends BaseListFragment {
	/**
	 * Row models in display order; onItemClick indexes into it by adapter position, so it must
	 * match the list given to setData.
	 */
	private List items;

	/**
	 * Inflates the bottom layout on the page background color, makes its first hint clickable
	 * through a wrapped AboutUsClickListener, and installs it with setBottomView.
	 */
	private void updateLastRefreshTime() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.setting_about_us_bottom_layout, null);
		view.setBackgroundResource(R.color.page_bg);
		TextView hint1 = (TextView) view.findViewById(R.id.setting_bottom_hint1);
		hint1.setOnClickListener(ListenerWrappers.wrapClick(new AboutUsClickListener(this)));
		setBottomView(view);
	}

	/**
	 * Builds a view URL from a page key and lets Navigator open it from this activity;
	 * openInviteFriend does the same with its own key.
	 */
	private void openAboutUs() {
		String url = UrlUtils.buildViewUrl("aboutus");
		Navigator.getInstance().open(getActivity(), url);
	}

	private void openInviteFriend() {
		String url = UrlUtils.buildViewUrl("inviteFriend");
		Navigator.getInstance().open(getActivity(), url);
	}

	private void loadItems(){
		if (items == null) {
			items = new ArrayList();
		}
		// Cleared so that a repeated call rebuilds the rows rather than appending to them.
		items.clear();
		AboutIconData iconTitleEntity = new AboutIconData();
		items.add(iconTitleEntity);

		Context ctx = getActivity();
        PackageManager packageManager = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        PackageInfo info = null;
        // If the package lookup fails, the error is logged and info stays null.
        try {
             info = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        	DebugLog.logError("获得版本号错误："+e.getMessage());
        }
   
		// The update-style row is chosen when latestVersion is non-empty and
		// compareVersions(latest, installed) returns a positive value. Otherwise a plain row shows
		// the installed version name as its subtitle.
		if (!TextUtils.isEmpty(HTApplication.latestVersion) && AppUtils.compareVersions(HTApplication.latestVersion, info.versionName) > 0) {
			IconTitleEntity ite = new IconTitleItemAboutUsEntity(getActivity());
			ite.title = ResourceUtil.getString(R.string.setting_version);
			ite.checked = true;
			items.add(ite);
		} else {
			IconTitleEntity ite = new IconTitleEntity();
			ite.title = ResourceUtil.getString(R.string.setting_version);
			String version = info != null ? info.versionName : "";
			ite.subtitle = version;
			ite.checked = true;
			items.add(ite);
		}

		IconTitleEntity me1 = new IconTitleEntity();
		me1.title = ResourceUtil.getString(R.string.setting_service_advantage);
		items.add(me1);

		IconTitleEntity me2 = new IconTitleEntity();
		me2.title = ResourceUtil.getString(R.string.setting_recommend_friend);
		items.add(me2);
	}

	@Override
	protected void onItemClick(AdapterView parent, View itemView, int pos, long l) {
		// Positions map straight to items. Header and section types return early, before the cast
		// to IconTitleEntity that every other row type takes.
		ItemSpec obj = (ItemSpec) items.get(pos);
		if (obj instanceof UserHeaderEntity 
				|| obj instanceof SectionEntity 
				|| obj instanceof AboutIconData 
				) { // 头部跳过
			return;
		}

		IconTitleEntity ite = (IconTitleEntity) obj;
		// A tap on the version row does nothing.
		if (ResourceUtil.getString(R.string.setting_version).equals(ite.title)) {
			
		} else if (ResourceUtil.getString(R.string.setting_service_advantage).equals(ite.title)) {
			openAboutUs();
			Analytics.logEvent("AUSServer");
		} else if (ResourceUtil.getString(R.string.setting_recommend_friend).equals(ite.title)) {
			openInviteFriend();
			Analytics.logEvent("AUSFrend");
		} 
		
	}

	@Override
	public void onFirstViewCreated() {
		// Items are built before the base class's first-view setup runs.
		loadItems();
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setRefreshMode(RefreshMode.DISABLED);

		getNavBar().setTitle(ResourceUtil.getString(R.string.setting_about_sfht));
		setData(items);

		getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
		setNavBarIcon(getResources().getColor(R.color.black_text));
		updateLastRefreshTime();
	}
}
