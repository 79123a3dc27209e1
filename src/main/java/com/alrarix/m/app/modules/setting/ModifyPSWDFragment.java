/*
 * Password-change screen with old, new and confirm fields. initViews finds the three fields and
 * then calls isLoggedIn, which sets the title and a disabled complete button wired to
 * ModifyPswdClickListener. bindListeners attaches a shared wrapped ModifyPswdTextWatcher to all
 * three fields. changePassword sends the two passwords through AccountBiz with a
 * ModifyPswdCallback.
 */
package com.alrarix.m.app.modules.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.DebouncedTextWatcher;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;

public class ModifyPSWDFragment extends BaseFragment {
	EditText oldPswdEdit;
	EditText newPswdEdit;
	EditText confirmPswdEdit;
		 	private void isLoggedIn() {
		 		getNavBar().setTitle(ResourceUtil.getString(R.string.setting_modify_password));
		 		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
		 		// Starts disabled; nothing in this class turns it back on.
		 		getNavBar().setRightButtonDisabled(true);
		 		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new ModifyPswdClickListener(this)));
	}

	void changePassword(String oldPassword, String newPassword) {
		AccountBiz.dispatch3(new ModifyPswdCallback(this), oldPassword, newPassword);
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.user_reset_pswd_fragment, null);
	}

	@Override
	public void onFirstViewCreated() {
	
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();
		oldPswdEdit = (EditText) findViewById2(R.id.old_pswd_input_text);
		newPswdEdit = (EditText) findViewById2(R.id.pswd_input_text);
		confirmPswdEdit = (EditText) findViewById2(R.id.pswd_confirm_text);
		isLoggedIn();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		// One watcher instance serves all three fields, so an edit in any of them runs the same
		// handler.
		DebouncedTextWatcher textWatcher = ListenerWrappers.wrapTextWatcher(new ModifyPswdTextWatcher(this));
		oldPswdEdit.addTextChangedListener(textWatcher);
		newPswdEdit.addTextChangedListener(textWatcher);
		confirmPswdEdit.addTextChangedListener(textWatcher);
	}

	
}
