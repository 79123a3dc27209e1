package com.alrarix.m.app.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * Settings row with an editable nickname.
 */
public class UserNickEditItem extends BaseListItem {
    private View rootView;
    private EditText nameEdit;
    private UserNickData data;

    public UserNickEditItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.user_nick_edit_item, this);
        nameEdit = (EditText) rootView.findViewById(R.id.user_name_edit);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
        data = (UserNickData) entity;
        if (data.nickname != null) {
            nameEdit.setText(data.nickname);
        } else {
            nameEdit.setText("");
        }
        if (data.textWatcher != null) {
            // The watcher is added on every bind and never removed, so rebinding the same row
            // stacks watchers.
            nameEdit.addTextChangedListener(data.textWatcher);
        }
    }
}
