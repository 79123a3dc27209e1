/*
 * Dialog handler that closes the dialog on any action. It copies the stored text to the clipboard
 * and shows a confirmation toast only when the chosen action equals the expected tag.
 */
package com.alrarix.m.app.view.order;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class CopyDialogListener implements DialogListener {
    final GoodsPriceItem goodsItem;
    final String expectedTag;
    final String copyText;

    CopyDialogListener(final GoodsPriceItem item, final String tag, final String text) {
        this.goodsItem = item;
        this.expectedTag = tag;
        this.copyText = text;
    }

    @Override
    public void onDialogAction(final Dialog dialog, final String action) {
        // The dialog is cancelled before the tag check, so it closes whether or not the copy
        // happens.
        dialog.cancel();
        // Any other action only closes the dialog.
        if (action.equals(this.expectedTag)) {
            AppUtils.copyToClipboard(this.copyText);
            AppUtils.showToast(this.goodsItem.getContext(), ResourceUtil.getString(R.string.has_copy_to_board));
        }
    }
}
