/*
 * List row with an editable nickname field; each bind fills the field and swaps in the new
 * entity's text watcher.
 */
package com.alrarix.m.app.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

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
        // The old watcher is removed before setText, so filling in the new text does not fire the
        // previous entity's watcher.
        if (data != null && data.textWatcher != null) {
            nameEdit.removeTextChangedListener(data.textWatcher);
        }
        data = (UserNickData) entity;
        // A null nickname empties the field.
        if (data.nickname != null) {
            nameEdit.setText(data.nickname);
        } else {
            nameEdit.setText("");
        }
        if (data.textWatcher != null) {
            // The watcher is added on every bind; the previous entity's watcher is removed
            // first, so only one watcher is attached.
            nameEdit.addTextChangedListener(data.textWatcher);
        }
    }
}
