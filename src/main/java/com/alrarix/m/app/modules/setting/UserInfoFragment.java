/*
 * Profile page listing avatar, account, nickname and address rows built from the session user.
 * Tapping the avatar row shows an action sheet. The camera path writes to a temp file under
 * request code 5, and its result (or a gallery pick under code 6) goes to an image cropper under
 * code 10. The cropped path arriving in handleActivityResult is uploaded through AccountBiz. The
 * user used to build the list is kept, so onResumePage rebuilds only when the session user has
 * changed.
 */
package com.alrarix.m.app.modules.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.frame.ActionSheet;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.common.TitleDetailEntity;
import com.alrarix.m.app.view.setting.UserAvatarData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends BaseListFragment {

    List items;
    private UserInfo user;
    private String tempImagePath;

    /**
     * One SectionEntity instance is added before each of the four rows, so items always has eight
     * entries. Row details stay empty when the session has no user.
     */
    final void buildItems() {

        if (items == null) {
            items = new ArrayList();
        }

        items.clear();

        user = UserSession.getInstance().getUserInfo();

        SectionEntity section = new SectionEntity();
        items.add(section);
        UserAvatarData avatarData = new UserAvatarData();
        avatarData.name = ResourceUtil.getString(R.string.user_avatar_label);
        if (user != null) {
            avatarData.avatarUrl = user.headImgUrl;
        }

        items.add(avatarData);

        items.add(section);
        TitleDetailEntity userNameData = new TitleDetailEntity();
        // The account row shows no arrow, and onItemClick has no branch for its title, so tapping
        // it does nothing.
        userNameData.arrowHidden = true;
        userNameData.title = ResourceUtil.getString(R.string.user_account_label);

        if (user != null) {
            userNameData.detail = user.account;
        }
        items.add(userNameData);

        items.add(section);
        TitleDetailEntity nickData = new TitleDetailEntity();
        nickData.title = ResourceUtil.getString(R.string.user_nick_label);

        if (user != null) {
            nickData.detail = user.nick;
        }
        items.add(nickData);

        items.add(section);
        TitleDetailEntity recvAddrEntity = new TitleDetailEntity();
        recvAddrEntity.title = ResourceUtil.getString(R.string.my_address);
        items.add(recvAddrEntity);
    }

    private void showAvatarPicker() {
        ActionSheet.show(getActivity(),
                new String[]{ResourceUtil.getString(R.string.commont_take_photo),
                        ResourceUtil.getString(R.string.commont_from_album)},
                ResourceUtil.getString(R.string.cancel),
                new AvatarChoiceDialogListener(UserInfoFragment.this));
    }

    /**
     * Any earlier temp.jpeg is deleted first, so a file found there later comes from this capture.
     * The path is remembered for onActivityResult, which falls back to it when the camera returns
     * no data.
     */
    final void startCamera() {
        tempImagePath = AppUtils.getPhotoDir(getActivity())
                + "temp.jpeg";
        File file = new File(tempImagePath);
        if (file.exists()) {
            file.delete();
        }
        AppUtils.takePhoto(tempImagePath, UserInfoFragment.this,
                5);
    }

    /**
     * With a session user, the current nick is sent along with the image path; without one, only
     * the path is sent.
     */
    private void uploadAvatar(String localPath) {
        ModifyUserInfoCallback callback = new ModifyUserInfoCallback(this, localPath);

        if (user != null) {
            AccountBiz.dispatch4(callback, localPath, user.nick);
        } else {
            AccountBiz.dispatch3(callback, localPath);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 10 is the crop request started in onActivityResult. On RESULT_OK, the cropped
            // file path is read from the "image-path" extra and uploaded.
            case 10: {
                if (resultCode == Activity.RESULT_OK) {
                    final String imagePath = data
                            .getStringExtra("image-path");
                    uploadAvatar(imagePath);
                }
            }
            break;

        }
    }

    @Override
    protected void onItemClick(AdapterView av, View v, int position, long id) {
        // position indexes items directly; rows are routed first by type, then by their label
        // text.
        final ItemSpec itemData = (ItemSpec) items.get(position);
        if (itemData instanceof SectionEntity) {
        } else if (itemData instanceof TitleDetailEntity) {
            TitleDetailEntity detailTitle = (TitleDetailEntity) itemData;
            if (detailTitle.title != null && detailTitle.title.equals(ResourceUtil.getString(R.string.user_nick_label))) {
                final String urlStr = UrlUtils
                        .buildViewUrl("modifynick");
                Navigator.getInstance().open(getActivity(), urlStr);
            } else if (detailTitle.title != null && detailTitle.title.equals(ResourceUtil.getString(R.string.my_address))) {
                final String urlStr = UrlUtils
                        .buildViewUrl("recaddrmanage");
                Navigator.getInstance().open(getActivity(), urlStr);
            }
        } else if (itemData instanceof UserAvatarData) {
            UserAvatarData avatarData = (UserAvatarData) itemData;
            if (avatarData.name != null && avatarData.name.equals(ResourceUtil.getString(R.string.user_avatar_label))) {
                showAvatarPicker();
            }
        }
    }

    @Override
    public void onFirstViewCreated() {
        buildItems();
        super.onFirstViewCreated();
    }

    @Override
    public void onResumePage() {
        super.onResumePage();
        // The list is rebuilt only when the kept user is null or no longer equals the session's
        // user, but it is always bound again.
        if (user == null || !user.equals(UserSession.getInstance().getUserInfo())) {
            buildItems();
        }
        setData(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while resolving or checking the picture is printed, and the crop is simply
        // not started.
        try {
            if (requestCode == 5) {
                if (resultCode == Activity.RESULT_OK) {
                    File file = null;
                    // When the result carries data, the image is saved from it as temp.jpeg, and
                    // an empty saved path ends handling. With no data, the file written to
                    // tempImagePath is used.
                    if (data != null) {
                        String fullPath = AppUtils.saveImageFromIntent(data, "temp.jpeg");
                        if (TextUtils.isEmpty(fullPath)) {
                            return;
                        }
                        file = new File(fullPath);
                    } else {
                        file = new File(tempImagePath);
                    }
                    // The crop starts only for an existing regular file, so a cancelled or failed
                    // capture leaves the page unchanged.
                    if (file != null && file.exists() && !file.isDirectory()) {
                        AppUtils.startImageCrop(getActivity(),
                                file.getAbsolutePath(), 10);
                    }
                }
            } else if (requestCode == 6) {
                if (resultCode == Activity.RESULT_OK) {
                    // Code 6 resolves the picked content URI to a file path; an empty path means
                    // nothing is cropped.
                    String file = AppUtils.getPathFromUri(getActivity(),
                            data.getData());
                    if (!TextUtils.isEmpty(file)) {
                        AppUtils.startImageCrop(getActivity(), file, 10);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRefreshMode(RefreshMode.DISABLED);
        getNavBar().setTitle(ResourceUtil.getString(R.string.user_infomation));
    }
}
