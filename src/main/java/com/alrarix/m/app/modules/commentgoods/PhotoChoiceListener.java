/*
 * Handles the action sheet choice by comparing the tapped label with the string resources the
 * sheet was built from. The camera label runs takePhoto, the album label opens the picker with
 * request 6, and any other label, such as cancel, does nothing.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class PhotoChoiceListener
    implements DialogListener
{

    PhotoChoiceListener(CommentGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String string)
    {
        if(string.equals(ResourceUtil.getString(R.string.commont_take_photo)))
            fragment.takePhoto();
        else
        if(string.equals(ResourceUtil.getString(R.string.commont_from_album)))
            AppUtils.pickFromAlbum(fragment, 6);
    }

    final CommentGoodsFragment fragment;
}
