/*
 * Submit button handler. It runs the fragment's check-and-publish step, addCartView, which may
 * stop early with a toast.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.view.View;

class SubmitClickListener
    implements android.view.View.OnClickListener
{

    SubmitClickListener(CommentGoodsFragment commentgoodsfragment)
    {
        fragment = commentgoodsfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.addCartView();
    }

    final CommentGoodsFragment fragment;
}
