/*
 * Account security list with one password row whose label depends on whether the session user
 * already has a password. Tapping the row opens the reset flow when a password exists, or the SMS
 * code screen with a follow-up target when it does not; both paths need a mobile number. The label
 * is kept in passwordActionLabel, so on resume the list is rebuilt only while it still offers to
 * set a password.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;
import android.widget.AdapterView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.usercenter.UserHeaderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecurityFragment extends BaseListFragment {

    private List items;
    private String passwordActionLabel;

    /**
     * The list is cleared and refilled in place, so the object handed to setData is reused; it
     * always holds one section spacer followed by the single password row.
     */
    private void refreshItems() {
        items.clear();
        items.add(new SectionEntity());

        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo.hasPswd) {
            IconTitleEntity modifyPasswordItem = new IconTitleEntity();
            modifyPasswordItem.title = ResourceUtil.getString(R.string.setting_modify_password);
            passwordActionLabel = ResourceUtil.getString(R.string.setting_modify_password);
            items.add(modifyPasswordItem);
        } else {
            IconTitleEntity setPasswordItem = new IconTitleEntity();
            setPasswordItem.title = ResourceUtil.getString(R.string.setting_set_password);
            passwordActionLabel = ResourceUtil.getString(R.string.setting_set_password);
            items.add(setPasswordItem);
        }
    }

    private void loadItems() {
        if (items == null) {
            items = new ArrayList();
        }
        refreshItems();
    }

    @Override
    protected void onItemClick(AdapterView av, View v, int position, long id) {
        // position is used directly as an index into items; tapping the spacer row does nothing.
        ItemSpec itemSpec = (ItemSpec) items.get(position);
        if (itemSpec instanceof UserHeaderEntity || itemSpec instanceof SectionEntity) {
        } else {
            IconTitleEntity titleData = (IconTitleEntity) itemSpec;
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            // The row is identified by comparing its title with the string resources, so the
            // labels and these checks must stay in step.
            if (ResourceUtil.getString(R.string.setting_modify_password).equals(titleData.title)) {
                String userName = userInfo.mobile;
                // Without a mobile number neither path can go on; the user gets the unsupported
                // email code toast instead.
                if (userName == null) {
                    AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.unsuport_email_ver_code));
                } else {
                    HashMap params = new HashMap();
                    params.put("account", userName);
                    params.put("SMSType", "RESETPSWD");
                    Navigator.getInstance().openWithParams(getActivity(),
                            "resetpswd", params);
                }

            } else if (ResourceUtil.getString(R.string.setting_set_password).equals(titleData.title)) {
                String userName = userInfo.mobile;
                if (userName == null) {
                    AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.unsuport_email_ver_code));
                } else {
                    HashMap params = new HashMap();
                    params.put("headerTitle", ResourceUtil.getString(R.string.setting_set_password));
                    params.put("nextURI", "resetpswd");
                    params.put("SMSType", "RESETPSWD");
                    params.put("mobile", userName);
                    Navigator.getInstance().openWithParams(getActivity(),
                            "smscode", params);
                }
            }

        }
    }

    @Override
    public void onFirstViewCreated() {
        // Builds items before the base call; initViews passes this same list to setData, so the
        // list must exist by then.
        loadItems();
        super.onFirstViewCreated();
    }

    @Override
    public void onResumePage() {
        super.onResumePage();
        // After the set-password flow, the session may now report a password, so the list is
        // rebuilt and bound again; in the modify state nothing is refreshed.
        if (passwordActionLabel != null
                && passwordActionLabel.equals(ResourceUtil.getString(R.string.setting_set_password))) {
            refreshItems();
            setData(items);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRefreshMode(RefreshMode.DISABLED);
        getNavBar().setTitle(ResourceUtil.getString(R.string.setting_security));
        setData(items);
    }
}
