/*
 * Connects an item's edit row to the fragment. Before it opens the photo sheet or the full-screen
 * preview, it records the row's item in currentItemId so the results reach that item's draft. It
 * also writes typed text into the draft.
 */
package com.alrarix.m.app.modules.commentgoods;

import com.alrarix.m.app.entity.CommentDraft;
import com.alrarix.m.app.view.product.EvaluateEditItem;
import com.alrarix.m.app.view.product.EvaluateEditListener;
import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsLauncher;

class EvaluateEditAdapter
    implements EvaluateEditListener
{

    EvaluateEditAdapter(CommentGoodsFragment fragment, CommentDraft evaluation)
    {
        this.fragment = fragment;
        this.evaluation = evaluation;
    }

    @Override
    public void onEditClick(EvaluateEditItem edititem)
    {
        fragment.currentItemId = edititem.entity.id;
        fragment.addSearchButton();
    }

    @Override
    public void onEditClickAt(EvaluateEditItem edititem, int i)
    {
        // Rows built without a draft do not open the preview.
        if(evaluation == null)
        {
            return;
        } else
        {
            fragment.currentItemId = edititem.entity.id;
            // Opens at the tapped index i over the row's image list, with delete mode on.
            PreviewPicsLauncher previewpicslauncher = new PreviewPicsLauncher(fragment.getActivity(), i, edititem.entity.imageList);
            previewpicslauncher.setDeleteMode(true);
            previewpicslauncher.launch();
            return;
        }
    }

    @Override
    public void onEditTextChanged(EvaluateEditItem edititem, String s)
    {
        // Uses getEvaluation rather than the stored draft, so typing in a row built without a
        // draft still creates one.
        CommentDraft commentdraft = fragment.getEvaluation(edititem.entity.id);
        commentdraft.content = s;
    }

    final CommentGoodsFragment fragment;
    final CommentDraft evaluation;
}
