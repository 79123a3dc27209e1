/*
 * Header row for a group of shopping cart items, laid out by the group's promotion type. setEntity
 * stores the entity and calls bindPromotion. bindPromotion shows or hides the checkbox, navigation
 * button and quantity input by type, wires the entity's listeners, and sizes the quantity input
 * from the group's main item. resetDividerMargin clears the stored entity, click listeners and
 * checkbox state.
 */
package com.alrarix.m.app.view.shoppingcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CartItem;
import com.alrarix.m.app.widget.InputNumView;

import java.util.List;

public class ShoppingCartGroupDividingItem extends BaseListItem {
    /**
     * The entity bound last; it is null after resetDividerMargin until the next setEntity.
     */
    public ShoppingCartGroupDividingEntity data;

    public View root;
    public TextView divider2;

    public View touchArea;
    public CheckBox checkBox;
    public TextView activityLabel;
    public TextView msgLabel;
    public View navButton;
    public InputNumView numInput;

    public ShoppingCartGroupDividingItem(Context context) {
        super(context);
    }

    public ShoppingCartGroupDividingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingCartGroupDividingItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void bindPromotion() {
        // The root listener is cleared first because only the NYRX case sets it, so a reused row
        // would otherwise keep a stale handler.
        root.setOnClickListener(null);
        // A switch on a String throws NullPointerException when promotionType is null.
        switch (data.entity.promotionType) {
            case "MIX_DISCOUNT": {
                touchArea.setVisibility(VISIBLE);
                checkBox.setVisibility(VISIBLE);
                // An isSelected value of 1 means selected; any other value leaves the box
                // unchecked.
                checkBox.setChecked(data.entity.isSelected == 1);
                activityLabel.setText(ResourceUtil.getString(R.string.shopping_cart_type_2));
                // The checkbox and its touch area share one listener, so a tap on either has the
                // same effect.
                checkBox.setOnClickListener(data.invalidClickListener);
                this.touchArea.setOnClickListener(data.invalidClickListener);
                if (data.entity.promotionDesc != null) {
                    msgLabel.setText(data.entity.promotionDesc);
                }
                // The navigation button appears only when a subjectId is present.
                if (data.entity.subjectId == null) {
                    navButton.setVisibility(GONE);
                } else {
                    navButton.setVisibility(VISIBLE);
                    navButton.setOnClickListener(data.validClickListener);
                }
                if (data.grouped) {
                    numInput.setVisibility(VISIBLE);
                } else {
                    numInput.setVisibility(GONE);
                }
                break;
            }
            // DISCOUNT groups show no checkbox and never show the quantity input.
            case "DISCOUNT": {
                touchArea.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                activityLabel.setText(ResourceUtil.getString(R.string.shopping_cart_type_3));
                if (data.entity.promotionDesc != null) {
                    msgLabel.setText(data.entity.promotionDesc);
                }
                if (data.entity.subjectId == null) {
                    navButton.setVisibility(GONE);
                } else {
                    navButton.setVisibility(VISIBLE);
                    navButton.setOnClickListener(data.validClickListener);
                }
                numInput.setVisibility(GONE);
                break;
            }
            // For NYRX, the whole row rather than the navigation button gets the valid click
            // listener, and the description is set even when null, which empties the label.
            case "NYRX": {
                touchArea.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                activityLabel.setText(ResourceUtil.getString(R.string.shopping_cart_type_4));
                this.msgLabel.setText(data.entity.promotionDesc);
                if (data.entity.subjectId == null) {
                    navButton.setVisibility(GONE);
                } else {
                    navButton.setVisibility(VISIBLE);
                    root.setOnClickListener(data.validClickListener);
                }
                numInput.setVisibility(GONE);
                break;
            }
            // Any other type shows the generic promo label, leaves the navigation button as it
            // was, and shows the quantity input only when grouped.
            default: {
                touchArea.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                activityLabel.setText(ResourceUtil.getString(R.string.promo));
                if (data.entity.promotionDesc != null) {
                    msgLabel.setText(data.entity.promotionDesc);
                }
                if (data.grouped) {
                    numInput.setVisibility(VISIBLE);
                } else {
                    numInput.setVisibility(GONE);
                }
                break;
            }
        }

        // This step runs only for MIX_DISCOUNT or the default case with grouped set, since only
        // those make the input visible.
        if (numInput.getVisibility() == VISIBLE) {
            for (CartItem item
                    : (List<CartItem>) data.entity.goodListEntity.results) {
                // The main item is the one whose mainItemId equals its own itemId. For example,
                // quantity 2 and canAddNum 3 give a maximum of 5 and a current value of 2. If
                // several items match, the last one wins.
                if (item.mainItemId != null && item.mainItemId.equals(item.itemId)) {
                    numInput.setMaxNum(item.quantity + data.entity.canAddNum);
                    numInput.setCurNum(item.quantity);
                }
            }
            // The change listener is attached even when no main item was found.
            numInput.setOnChangedListener(data.quantityChangedListener);
        }

        // The second divider shows on every group except the first.
        if (data.notFirst) {
            this.divider2.setVisibility(VISIBLE);
        } else {
            this.divider2.setVisibility(GONE);
        }
    }

    @Override
    public void initItemViews() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_group_div, this);
        divider2 = (TextView) root.findViewById(R.id.shoping_cart_group_div_line);
        touchArea = root.findViewById(R.id.shopping_cart_group_checkbox_touch_area);
        // Here the lookup uses this row rather than root, but both are the same view because
        // inflate attached the layout to this row.
        checkBox = (CheckBox) this.findViewById(R.id.shopping_cart_group_checkbox);
        activityLabel = (TextView) root.findViewById(R.id.shopping_cart_group_activity);
        msgLabel = (TextView) root.findViewById(R.id.shopping_cart_group_msg);
        navButton = root.findViewById(R.id.shopping_cart_group_nav_btn);
        numInput = (InputNumView) root.findViewById(R.id.shopping_cart_group_number_adapter);
    }

    @Override
    public void resetDividerMargin() {
        // Beyond the base reset, this drops the entity and the click listeners bindPromotion may
        // have set, and unchecks the box.
        super.resetDividerMargin();
        this.data = null;
        this.checkBox.setOnClickListener(null);
        this.touchArea.setOnClickListener(null);
        this.checkBox.setChecked(false);
        this.navButton.setOnClickListener(null);
        this.root.setOnClickListener(null);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
        // Other entity types leave the row's previous binding in place.
        if (entity instanceof ShoppingCartGroupDividingEntity) {
            this.data = (ShoppingCartGroupDividingEntity) entity;
            bindPromotion();
        }
    }
}
