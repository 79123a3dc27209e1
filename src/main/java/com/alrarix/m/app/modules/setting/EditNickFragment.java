package com.alrarix.m.app.modules.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.setting.UserNickData;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the user's nickname; the field is filled from the cached user info and saving is done by
 * the Complete button.
 */
public class EditNickFragment extends BaseFragment {
	
	private UserNickData nickState;
	private List items;
	private EditText nickEdit;
	String nick;
	
	/**
	 * Builds the item list and the nickname state; the text watcher is created only once and kept
	 * across calls.
	 */
	private void isLoggedIn() {
		if (items == null) {
			items = new ArrayList();
		}
		items.clear();
		SectionEntity header = new SectionEntity();
		items.add(header);
		if (nickState == null) {
			nickState = new UserNickData();
			nickState.textWatcher = ListenerWrappers.wrapTextWatcher(new ScratchListener(this));
		}
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if (userInfo != null) {
			// When there is no user info the nickname keeps its earlier value, or stays null.
			nickState.nickname = userInfo.nick;
		}

	}

	private void addTopMenuBar() {
		// A null nickname shows as an empty field.
		if (nickState.nickname != null) {
			nickEdit.setText(nickState.nickname);
		} else {
			nickEdit.setText("");
		}
		if (nickState.textWatcher != null) {
			// The watcher is added after setText, so filling in the saved nickname does not
			// trigger it.
			nickEdit.addTextChangedListener(nickState.textWatcher);
		}
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.user_nick_edit_fragment, null);
	}

	@Override
	public void onFirstViewCreated() {
		// The nickname state must exist before the super call, since initViews reads nickState.
		isLoggedIn();
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();
		nickEdit = (EditText) findViewById2(R.id.user_name_edit);
		getNavBar().setTitle(ResourceUtil.getString(R.string.user_setting));
		addTopMenuBar();
		getNavBar().setRightText(ResourceUtil.getString(R.string.complete));
		getNavBar().setRightClickListener(ListenerWrappers.wrapClick(new EditNickClickListener(this)));
	}
	
}
