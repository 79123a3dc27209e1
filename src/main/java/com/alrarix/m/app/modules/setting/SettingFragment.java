/*
 * Settings list whose rows depend on login state. The security and secure-logout rows appear only
 * when logged in, while the clear-cache row is always shown. Taps are routed by item type and then
 * by title: logout and clear cache open confirmation dialogs whose listeners get this fragment,
 * and security navigates to a view URL. The list object is created once, refilled in place and
 * handed to setData.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;
import android.widget.AdapterView;

import com.frame.DialogHelper;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.common.TextContentEntity;
import com.alrarix.m.app.view.usercenter.UserHeaderEntity;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseListFragment {

    private List items;

    private void showClearCacheDialog() {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.confirm_clear_cache),
                ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel),
                new ClearCacheDialogListener(SettingFragment.this));
    }

    /**
     * Rows are filled in a fixed order. Logged in gives spacer, security, spacer, clear cache,
     * spacer, logout. Logged out gives spacer, clear cache.
     */
    private void buildItems(final int viewVisibility) {

        if (items == null) {
            items = new ArrayList();
        }

        items.clear();
        items.add(new SectionEntity());

        // Login state is checked twice with the same call, so both logged-in blocks appear or
        // neither does, as long as the state does not change in between.
        if (LoginCallbackManager.getInstance().isLoggedIn(getActivity())) {
            IconTitleEntity titleData = new IconTitleEntity();
            titleData.iconResId = R.drawable.icon_setting_account;
            titleData.title = ResourceUtil.getString(R.string.setting_security);
            items.add(titleData);

            items.add(new SectionEntity());
        }

        IconTitleEntity cleanCacheEntity = new IconTitleEntity();
        cleanCacheEntity.iconResId = R.drawable.icon_setting_cleancache;
        cleanCacheEntity.title = ResourceUtil.getString(R.string.setting_clear_cache);
        cleanCacheEntity.checked = true;
        items.add(cleanCacheEntity);

        if (LoginCallbackManager.getInstance().isLoggedIn(getActivity())) {
            items.add(new SectionEntity());

            // The logout row is a TextContentEntity, which onItemClick recognises by its type
            // rather than by its title.
            TextContentEntity secureQuitEntity = new TextContentEntity();
            secureQuitEntity.hint = ResourceUtil.getString(R.string.setting_safety_quit);
            secureQuitEntity.textColors = getResources().getColorStateList(R.color.app_style);
            secureQuitEntity.textSize = getResources().getDimension(R.dimen.big_font);
            secureQuitEntity.maxLines = 17;
            items.add(secureQuitEntity);
        }
    }

    protected void openSecurity() {
        final String urlStr = UrlUtils
                .buildViewUrl("security");
        Navigator.getInstance().open(getActivity(), urlStr);
    }

    /**
     * Clears the image loader's disk cache, then rebuilds and rebinds the list so the rows match
     * the current login state.
     */
    protected void loadItems() {
        ImageLoader.getInstance().clearDisk();
        buildItems(0);
        setData(items);
    }

    protected void openAboutApp() {
        final String urlStr = UrlUtils
                .buildViewUrl("aboutapp");
        Navigator.getInstance().open(getActivity(), urlStr);
    }

    protected void showQuitDialog() {
        LogoutDialogListener listener = new LogoutDialogListener(SettingFragment.this);

        DialogHelper.showConfirmDialog(getActivity(),
                ResourceUtil.getString(R.string.safety_quit_tip),
                ResourceUtil.getString(R.string.confirm),
                ResourceUtil.getString(R.string.cancel), listener);
    }

    @Override
    protected void onItemClick(AdapterView av, View v, int position, long id) {
        // position indexes items directly; spacer and header rows do nothing when tapped.
        ItemSpec itemSpec = (ItemSpec) items.get(position);
        if (itemSpec instanceof UserHeaderEntity || itemSpec instanceof SectionEntity) {
        } else if (itemSpec instanceof TextContentEntity) {
            showQuitDialog();
        } else {
            IconTitleEntity titleData = (IconTitleEntity) itemSpec;
            // Icon rows are told apart only by their title text, compared against the string
            // resources.
            if (ResourceUtil.getString(R.string.setting_clear_cache).equals(titleData.title)) {
                showClearCacheDialog();
            } else if (ResourceUtil.getString(R.string.setting_security).equals(titleData.title)) {
                openSecurity();
            } else if (ResourceUtil.getString(R.string.setting_about_sfht).equals(titleData.title)) {
                openAboutApp();
            } else if (ResourceUtil.getString(R.string.setting_safety_quit).equals(titleData.title)) {
                showQuitDialog();
            }
        }
    }

    @Override
    public void onFirstViewCreated() {
        // Items are built before the base call, so initViews can bind the list with setData.
        buildItems(-1);
        super.onFirstViewCreated();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRefreshMode(RefreshMode.DISABLED);
        getNavBar().setTitle(ResourceUtil.getString(R.string.user_setting));
        setData(items);
    }

}
