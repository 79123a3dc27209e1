/*
 * List spec with a nickname and a text watcher for UserNickEditItem's edit field.
 */
package com.alrarix.m.app.view.setting;

import android.text.TextWatcher;

import com.alrarix.m.app.base.ItemSpec;

public class UserNickData extends ItemSpec {
    public String nickname;
    public TextWatcher textWatcher;

    public UserNickData() {
        super();
        this.itemClass = UserNickEditItem.class;
    }
}
