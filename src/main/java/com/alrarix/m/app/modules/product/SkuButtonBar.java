/*
 * Manages the two action buttons of the SKU panel. setActions gives each button its text and
 * stores its SkuButtonType as the view tag, which SkuPopActionClickListener reads on click.
 * refreshStyles then recolours the buttons from their current visibility. Call refreshStyles after
 * setActions, since hiding a button there changes which one turns red. Nothing here makes a hidden
 * button visible again.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;
import android.widget.Button;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.ShoppingCartManager;

public class SkuButtonBar {
    private Button primaryButton;
    private Button secondaryButton;
    private boolean addCartDisabled = false;
    private boolean forceVisible = true;

    /**
     * btnRight becomes the primary button and btnLeft the secondary.
     */
    public SkuButtonBar(Button btnRight, Button btnLeft) {
        this.primaryButton = btnRight;
        this.secondaryButton = btnLeft;
    }

    private void applyGreyStyle(Button button) {
        button.setBackgroundResource(R.drawable.trans_press_to_grey);
        button.setTextColor(ResourceUtil.getColor(R.color.red_text));
    }

    private void setButtonAction(Button button, SkuButtonType type) {
        // -1 marks a type with no label: GONE hides the button and keeps its old text, while every
        // type, GONE included, is still set as the tag.
        int textId = -1;
        switch (type) {
            case ADD_CART:
                textId = R.string.add_cart;
                break;
            case BUY_NOW:
                textId = R.string.buy_at_once;
                break;
            case NOTICE_ME:
                textId = R.string.notice_when_product_ava;
                break;
            case SEL_OTHER:
                textId = R.string.sel_other_sku;
                break;
            case CONFIRM:
                textId = R.string.confirm;
                break;
            case ORIGIN_PRICE_BUY:
                textId = R.string.origin_price_buy;
                break;
            case GONE:
                button.setVisibility(View.GONE);
                break;
        }

        if (textId != -1)
            button.setText(ResourceUtil.getString(textId));
        button.setTag(type);
    }

    private void applyRedStyle(Button button) {
        button.setBackgroundResource(R.drawable.red_press_bg);
        button.setTextColor(ResourceUtil.getColor(R.color.white));
    }

    public void setActions(SkuButtonType primaryType, SkuButtonType secondaryType) {
        if (primaryType != null) {
            // Only the primary button gets the cart checks. With the cart off it is hidden, and
            // otherwise the disabled flag disables it. Its label and tag are set in either case.
            if (primaryType == SkuButtonType.ADD_CART) {
                if (!ShoppingCartManager.getInstance().isCartEnabled())
                    primaryButton.setVisibility(View.GONE);
                else if (this.isAddCartDisabled())
                    primaryButton.setEnabled(false);
            }
            setButtonAction(primaryButton, primaryType);
        }

        if (secondaryType != null)
            setButtonAction(secondaryButton, secondaryType);
    }

    public void setAddCartDisabled(boolean disabled) {
        this.addCartDisabled = disabled;
    }

    public boolean isAddCartDisabled() {
        return addCartDisabled;
    }

    public void refreshStyles() {
        int primaryVisibility = primaryButton.getVisibility();
        int secondaryVisibility = secondaryButton.getVisibility();

        if (primaryVisibility == secondaryVisibility &&
                primaryVisibility == View.VISIBLE) { // both buttons are visible
            applyGreyStyle(primaryButton);
            applyRedStyle(secondaryButton);    // secondary button is red-filled
        } else {
            // E.g. primary GONE and secondary VISIBLE gives a red secondary. INVISIBLE counts as
            // hidden, and with neither visible the secondary still gets the red style.
            applyRedStyle(primaryVisibility == View.VISIBLE ? primaryButton : secondaryButton);
        }
    }
}
