/*
 * Stores a rating row's new value in that item's draft, creating the draft if needed. addCartView
 * sends it as the score for first-time comments.
 */
package com.alrarix.m.app.modules.commentgoods;

import com.alrarix.m.app.view.product.EvaluateRatingItem;
import com.alrarix.m.app.view.product.EvaluateRatingListener;

class RatingChangeAdapter
    implements EvaluateRatingListener
{

    RatingChangeAdapter(CommentGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(EvaluateRatingItem evaluateratingitem, int value)
    {
        fragment.getEvaluation(evaluateratingitem.entity.id).value = value;
    }

    final CommentGoodsFragment fragment;
}
