/*
 * List item entity holding the nickname text and a TextWatcher, bound in its constructor to the
 * UserNickEditItem view class.
 */
package com.alrarix.m.app.view.setting;

import android.text.TextWatcher;

import com.alrarix.m.app.base.BaseListItemEntity;

public class UserNickEditItemEntity extends BaseListItemEntity {

    public String mText;
    public TextWatcher mTextWatcher;

    public UserNickEditItemEntity() {
        this.itemViewClass = UserNickEditItem.class;
    }

}
