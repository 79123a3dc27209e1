/*
 * Keeps the title bar's settings (title text, colors, left and right buttons, extra buttons) and
 * pushes them onto a TopMenuBar. Every setter first stores its value and then calls the matching
 * apply method, which does nothing until a view is bound. Settings made before bindView are
 * therefore kept and replayed when it binds. Left and right buttons are created on first use, the
 * left one as a back button with its back icon and the right one blank.
 */
package com.alrarix.m.app.base;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.frame.ListenerWrappers;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public final class TitleBar
{
    private TopMenuBar view;

    private boolean hidden;

    private String title;

    private int titleResId;

    private int titleBgResId;

    private boolean closeVisible;

    private TitleButton leftButton;

    /**
     * Package-visible, unlike leftButton, so other classes in this package can read or replace the
     * right button directly.
     */
    TitleButton rightButton;

    private List extraButtons;

    /**
     * Fixed at 45 dp converted to pixels when the bar is created; getHeight returns this value,
     * not a measured height.
     */
    private int height = DisplayUtil.dpToPx(45.0F);

    protected TitleBar()
    {
    }

    /**
     * Binding replays all stored settings in order; binding null just detaches the view and keeps
     * the stored state.
     */
    void bindView(TopMenuBar view)
    {
        this.view = view;

        if(this.view != null)
        {
            applyTitle();
            applyLeftButton();
            applyRightButton();
            applyExtraButtons();
        }
    }

    private void applyTitle()
    {
        if(view != null)
        {
            view.setVisible(!hidden);
            view.setCenterText(StringUtil.nullToEmpty(title));

            // A zero color or background value means unset and is skipped, so setting either back
            // to zero leaves the view with its previous color.
            if(titleResId != 0)
                view.setCenterTextColor(titleResId);

            if(titleBgResId != 0)
                view.setBackgroundColor(titleBgResId);

            // closeVisible drives the bottom line: true hides it.
            view.setBottomLineHidden(closeVisible);
        }
    }

    private void applyLeftButton()
    {
        if(view != null && leftButton != null)
        {
            // Visibility follows disabled and the enabled state follows hidden, so
            // setLeftButtonHidden, which sets disabled, hides the button.
            view.setLeftVisible(!leftButton.disabled);

            // Null text and a zero icon are skipped, leaving whatever the view already shows.
            if(leftButton.text != null)
                view.setLeftText(StringUtil.nullToEmpty(leftButton.text));
            if(leftButton.textColor != null)
                view.setLeftTextColor(leftButton.textColor);
            if(leftButton.resId != 0)
                view.setLeftIcon(leftButton.resId);
            view.setLeftEnabled(!leftButton.hidden);

            // A null listener clears any click listener on the view; a non-null one is wrapped by
            // ListenerWrappers.wrapClick first.
            if(leftButton.clickListener != null)
                view.setLeftClickListener(ListenerWrappers.wrapClick(leftButton.clickListener));
            else
                view.setLeftClickListener((View.OnClickListener) null);
        }
    }

    private void applyRightButton()
    {
        if(view != null && rightButton != null)
        {
            // As on the left, disabled controls visibility and hidden controls enabled:
            // setRightButtonDisabled hides the button, while setRightButtonHidden only disables
            // it.
            view.setRightVisible(!rightButton.disabled);

            if(rightButton.text != null)
                view.setRightText(StringUtil.nullToEmpty(rightButton.text));
            if(rightButton.textColor != null)
                view.setRightTextColor(rightButton.textColor);
            // A nonzero resId takes precedence; the bitmap is used only when resId is zero.
            if(rightButton.resId != 0)
                view.setRightIcon(rightButton.resId);
            else if(rightButton.image != null)
                view.setRightIcon(rightButton.image);
            view.setRightEnabled(!rightButton.hidden);

            if(rightButton.clickListener != null)
                view.setRightClickListener(ListenerWrappers.wrapClick(rightButton.clickListener));
            else
                view.setRightClickListener((View.OnClickListener) null);
        }
    }

    /**
     * Extra buttons are chained leftwards from the right button area, each placed left of the
     * previous one. With buttons A and B in the list, A sits left of R.id.right_btn_layout and B
     * sits left of A.
     */
    private void applyExtraButtons()
    {
        if(view != null && extraButtons != null && extraButtons.size() > 0)
        {
            RelativeLayout root = (RelativeLayout) view.getRootView();

            int anchorId = R.id.right_btn_layout;

            for(Object i : extraButtons)
            {
                TitleButton button = (TitleButton) i;

                // Buttons without a view are skipped and do not move the anchor.
                if(button.view != null)
                {
                    RelativeLayout.LayoutParams lpw = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    lpw.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    lpw.addRule(RelativeLayout.LEFT_OF, anchorId);
                    // LEFT_OF needs an id to anchor the next button, so a view without one gets a
                    // generated id.
                    if(button.view.getId() == View.NO_ID)
                        button.view.setId(View.generateViewId());
                    anchorId = button.view.getId();
                    // Removing before adding lets each apply pass re-add views already in this
                    // root, which addView alone would reject because they already have a parent.
                    root.removeView(button.view);
                    root.addView(button.view, lpw);
                }
            }
        }
    }

    /**
     * Returns an empty string, never null, when no title is set.
     */
    public String getTitle()
    {
        return StringUtil.nullToEmpty(title);
    }

    public void setTitleResId(int resId)
    {
        titleResId = resId;
        applyTitle();
    }

    public void setLeftButtonColor(ColorStateList leftTextColor)
    {
        if(leftButton == null)
            leftButton = TitleButton.createBackButton();

        leftButton.textColor = leftTextColor;
        applyLeftButton();
    }

    public void setRightButtonImage(Bitmap rightBtnImage)
    {
        if(rightButton == null)
            rightButton = TitleButton.createBlankButton();

        rightButton.image = rightBtnImage;
        applyRightButton();
    }

    public void setLeftButtonClickListener(View.OnClickListener leftBtnOnClickListener)
    {
        if(leftButton == null)
            leftButton = TitleButton.createBackButton();

        leftButton.clickListener = leftBtnOnClickListener;
        applyLeftButton();
    }

    /**
     * A null button is not stored, but the whole list is still reapplied; every call lays out all
     * extra buttons again.
     */
    public void addButton(TitleButton button)
    {
        if(extraButtons == null)
            extraButtons = new ArrayList();

        if(button != null)
            extraButtons.add(button);

        applyExtraButtons();
    }

    /**
     * Change the title of action bar via string direct.
     *
     * @param title Action bar title
     */
    public void setTitle(String title)
    {
        this.title = title;
        applyTitle();
    }

    public void setTitleHidden(boolean titleHidden)
    {
        hidden = titleHidden;
        applyTitle();
    }

    public int getHeight()
    {
        return height;
    }

    public void setTitleBgResId(int titleBgResId)
    {
        this.titleBgResId = titleBgResId;
        applyTitle();
    }

    public void setRightButtonColor(ColorStateList rightTextColor)
    {
        if(rightButton == null)
            rightButton = TitleButton.createBlankButton();

        rightButton.textColor = rightTextColor;
        applyRightButton();
    }

    public void setRightButtonClickListener(View.OnClickListener rightBtnOnClickListener)
    {
        if(rightButton == null)
            rightButton = TitleButton.createBlankButton();

        rightButton.clickListener = rightBtnOnClickListener;
        applyRightButton();
    }

    public void setLeftButtonText(String leftButtonText)
    {
        if(leftButton == null)
            leftButton = TitleButton.createBackButton();

        leftButton.text = leftButtonText;
        applyLeftButton();
    }

    public void setCloseVisible(boolean closeVisible)
    {
        this.closeVisible = closeVisible;
        applyTitle();
    }

    public void setLeftButtonResId(int buttonIcon)
    {
        if(leftButton == null)
            leftButton = TitleButton.createBackButton();

        leftButton.resId = buttonIcon;
        applyLeftButton();
    }

    public void setRightButtonText(String rightButtonText)
    {
        if(rightButton == null)
            rightButton = TitleButton.createBlankButton();

        rightButton.text = rightButtonText;
        applyRightButton();
    }

    public void setLeftButtonHidden(boolean disabled)
    {
        if(leftButton == null)
            leftButton = TitleButton.createBackButton();

        leftButton.disabled = disabled;
        applyLeftButton();
    }

    public void setRightButtonResId(int buttonIcon)
    {
        if(rightButton == null)
            rightButton = TitleButton.createBlankButton();

        rightButton.resId = buttonIcon;
        applyRightButton();
    }

    public void setRightButtonHidden(boolean hidden)
    {
        if(rightButton == null)
            rightButton = TitleButton.createBlankButton();

        rightButton.hidden = hidden;
        applyRightButton();
    }

    public void setRightButtonDisabled(boolean disabled)
    {
        if(rightButton == null)
            rightButton = TitleButton.createBlankButton();

        rightButton.disabled = disabled;
        applyRightButton();
    }
}
