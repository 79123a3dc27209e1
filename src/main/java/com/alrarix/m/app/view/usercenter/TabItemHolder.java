/*
 * Holds the views of one tab: icon, title and a badge. setBadge picks one of three badge forms
 * from a string: hidden, a plain red dot, or text capped at "99+".
 */
package com.alrarix.m.app.view.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;

class TabItemHolder {
    private TextView promptView;
    private TextView nameView;
    private ImageView iconView;
    View itemView;

    public TabItemHolder(View rootView) {
        this.itemView = rootView;
        nameView = (TextView) rootView.findViewById(R.id.tab_name);
        promptView = (TextView) rootView.findViewById(R.id.prompt_tv);
        iconView = (ImageView) rootView.findViewById(R.id.tab_img);
    }

    public void setIconRes(int resId) {
        // The icon is set as the view's background, not as its image content.
        iconView.setBackgroundResource(resId);
    }

    public void setTitle(String title) {
        nameView.setText(title);
    }

    public void setBadge(String badgeText) {
        // A null, empty or "0" badge hides the prompt view.
        if (TextUtils.isEmpty(badgeText) || badgeText.equals("0")) {
            promptView.setVisibility(View.GONE);
        } else if (badgeText.equals("reddot")) {
            promptView.setVisibility(View.VISIBLE);
            promptView.setBackgroundResource(R.drawable.white_stroke_red_bg);
            ViewGroup.LayoutParams lp = promptView.getLayoutParams();
            promptView.setText("");

            int width = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.tab_item_prompt_dot_size);
            lp.width = width;
            lp.height = width;
        } else {
            promptView.setVisibility(View.VISIBLE);

            // Non-numeric text fails to parse and keeps -1, so it is shown as given; for example
            // "new" shows "new".
            int redFigure = -1;
            try {
                redFigure = Integer.parseInt(badgeText);
            } catch (Throwable e) {
                redFigure = -1;
            }

            // Examples: "-3" parses below zero and shows "-3", "5" shows "5", and "100" or "150"
            // shows "99+".
            if (redFigure < 0) {
                promptView.setText(badgeText);
            } else if (redFigure >= 100) {
                promptView.setText("99+");
            } else {
                promptView.setText(badgeText);
            }

            promptView.setBackgroundResource(R.drawable.white_stroke_red_bg);
            ViewGroup.LayoutParams lp = promptView.getLayoutParams();
            // Resetting the size to wrap content undoes the dot size when a holder that showed a
            // red dot is reused for text.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
