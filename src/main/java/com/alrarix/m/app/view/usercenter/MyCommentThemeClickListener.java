/*
 * Opens the theme detail page for the theme a comment belongs to.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class MyCommentThemeClickListener implements View.OnClickListener {

    final MyCommentListItem item;
    final CommentItem comment;

    MyCommentThemeClickListener(MyCommentListItem item, CommentItem comment) {
        this.item = item;
        this.comment = comment;
    }


    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The comment's dependId is passed as the theme id in string form, while the liked-theme
        // listeners pass themeId without converting it.
        params.put("themeId", Long.toString(comment.dependId));
        Navigator.getInstance().openWithParams(item.getContext(), "themedetail", params);
    }

}
