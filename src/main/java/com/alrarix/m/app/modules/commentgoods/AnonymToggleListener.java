/*
 * Click handler that flips the fragment's anonymous checkbox, so tapping the label beside it
 * toggles the same state as tapping the box.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.view.View;

class AnonymToggleListener
    implements android.view.View.OnClickListener
{

    AnonymToggleListener(CommentGoodsFragment commentgoodsfragment)
    {
        fragment = commentgoodsfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.anonymCheck.setChecked(!fragment.anonymCheck.isChecked());
    }

    final CommentGoodsFragment fragment;
}
