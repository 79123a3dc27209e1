/*
 * Row view for one shopping-cart product, filled from a ShoppingCartItemEntity. initItemViews
 * inflates the layout and finds the child views once. setEntity then stores the entity and runs
 * the bind steps in order: product info with prices, quantity stepper, checkbox, purchase-limit
 * note, out-of-stock label. The steps read the display strings the entity prepared and the raw
 * CartItem in entity.cartData, and each sets its views' visibility on every path.
 */
package com.alrarix.m.app.view.shoppingcart;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.widget.InputNumView;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

public class ShoppingCartItem extends BaseListItem {
    
    public TextView descriptionView; 
    public TextView numberLabel;
    public TextView priceView;
    public TextView originalPriceView;
    public ImageView productImage;
    public View checkBoxTouchArea;
    public CheckBox checkBox;
    public TextView outOfStockLabel;
    public View contentView;
    public TextView divLine;
    public TextView limitDescView;
    public InputNumView numberInputView;
    
    /**
     * Copy of entity.grouped taken in setEntity; bindLimitDesc reads this copy, while the other
     * steps read the entity.
     */
    public boolean grouped;

    /**
     * The entity currently bound; it is null after resetDividerMargin, and every bind step
     * dereferences it.
     */
    public ShoppingCartItemEntity entity;
    
    
    public TextView prefixView;
    
    
    public ShoppingCartItem(Context context) {
        super(context);
    }
    
    public ShoppingCartItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShoppingCartItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Loads the image as a 70dp square, fills prices and quantity, shows the divider only for rows
     * that are not first in their group, and writes the title.
     */
    private void bindProductInfo() {
        // product image
        int width = DisplayUtil.dpToPx(70);
        String url = WebUrlUtil.urlString(entity.imageUrl,width,width,true);
        ImageLoader.getInstance().displayWithSize(this.productImage,  url,width);
        // prices and quantity
        bindPriceInfo();
        // divider line
        if(entity.notFirst){
            this.divLine.setVisibility(VISIBLE);
        } else {
            this.divLine.setVisibility(GONE);
        }
        
        // For GROUPON items the prefix view is shown and the title is preceded by the same label
        // in a transparent color, so the text keeps the label's width but only the title is
        // visible.
        if(entity.cartData.promotionInfo != null &&  entity.cartData.promotionInfo.equals("GROUPON")){
            this.prefixView.setVisibility(VISIBLE);
            String prefixText = " " + ResourceUtil.getString(R.string.group_on_activity) + " ";
            
            StringBuilder builder = new StringBuilder();
            builder.append(prefixText);
            builder.append(entity.title);
            String spanStr = builder.toString();
            
            Spannable WordtoSpan = new SpannableString(spanStr);
            WordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.transparent)), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
            this.descriptionView.setText(WordtoSpan);
            
        } else {
            this.prefixView.setVisibility(GONE);
            // The check is on cartData.title, while the text written is entity.title, which
            // initFields copies from it; when it is null the description keeps whatever text it
            // already held.
            if (entity.cartData.title != null) {
                this.descriptionView.setText(entity.title);
            }
        }
    }
    
    private void bindPriceInfo() {
        // Grouped rows hide the quantity label and ungrouped rows show it; bindNumberInput does
        // the opposite for the stepper, which can appear only in grouped rows.
        if (entity.grouped) {
            // is in Combination Product Group
            // it's quantity display should be hidden
            numberLabel.setVisibility(View.GONE);
        } else {
            // ordinary product
            // it's quantity need to be displayed
            numberLabel.setVisibility(View.VISIBLE);
            numberLabel.setText(entity.quantityText);
        }

        // A non-empty priceText means the activity price is usable and below the list price, so
        // the activity price is drawn red with the list price struck through beside it; otherwise
        // the activity price is drawn black alone. INVISIBLE keeps the space of the original
        // price.
        if (!entity.priceText.equals("")) {
            priceView.setTextColor(ResourceUtil.getColor(R.color.red_text));
            originalPriceView.setText(entity.priceText);
            this.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setTextColor(ResourceUtil.getColor(R.color.black_text));
            originalPriceView.setVisibility(View.INVISIBLE);
        }
        priceView.setText(entity.activityPriceText);
    }
    
    private void bindOutOfStock() {
        // Invalid items get the label; INVISIBLE keeps its space for valid items.
        if (entity.cartData.isValid == false) {
            outOfStockLabel.setVisibility(VISIBLE);
        } else {
            outOfStockLabel.setVisibility(INVISIBLE);
        }
    }
    
    private void bindLimitDesc() {
        if (!grouped) {
            // this item is not Combination Product
            if (entity.cartData.canAddNum == 0 && entity.cartData.isValid == true) {
                limitDescView.setVisibility(VISIBLE);
                limitDescView.setText(entity.limitDesc);
            } else {
                limitDescView.setVisibility(GONE);
            }
        } else {
            // it is Combination Product,no need to show limitDesc
            limitDescView.setVisibility(GONE);
        }
    }
    
    /**
     * Each bind starts with the box visible, then hides it when groupKey contains both mainItemId
     * and itemId. Ungrouped rows also hide it when the item is invalid. A null in any of those
     * three keys leaves the box visible.
     */
    private void bindCheckBox() {
        /*
         * attention: here we need to check {@code groupKey, mainItemId,
         * itemId} to hide child items in a combined product group
         */
        checkBox.setVisibility(View.VISIBLE);
        if(entity.grouped){
            if(entity.cartData.groupKey == null || entity.cartData.mainItemId == null || entity.cartData.itemId == null){
                
            } else {
                if(entity.cartData.groupKey.contains(entity.cartData.mainItemId) && entity.cartData.groupKey.contains(entity.cartData.itemId)){
                    checkBox.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if(entity.cartData.groupKey == null || entity.cartData.mainItemId == null || entity.cartData.itemId == null){
                
            } else {
                if(entity.cartData.groupKey.contains(entity.cartData.mainItemId) && entity.cartData.groupKey.contains(entity.cartData.itemId)){
                    checkBox.setVisibility(View.INVISIBLE);
                }
            }
            // Only ungrouped invalid rows are hidden here; a grouped invalid row keeps a visible
            // box and takes the invalid branch below.
            if(!entity.cartData.isValid){
                checkBox.setVisibility(View.INVISIBLE);
            }
        }
        
        // A hidden box keeps its earlier checked state and listener. Valid items read selected
        // from refreshGoodItem and use validClickListener; invalid ones use the entity's
        // stockStatus and invalidClickListener.
        if (checkBox.getVisibility() == View.VISIBLE) {
            if (entity.cartData.isValid) {
                checkBox.setChecked(entity.cartData.refreshGoodItem.selected != 0);
                checkBoxTouchArea.setOnClickListener(entity.validClickListener);
                    
            } else {
                checkBox.setChecked(entity.getStockStatus() != 0);
                checkBoxTouchArea.setOnClickListener(entity.invalidClickListener);
            }
        }
        
    }
    
    /**
     * Inside a group the stepper is hidden only when promotionInfo and groupKey are both set and
     * promotionInfo is not NYRX; a null promotionInfo or groupKey shows it. Ungrouped rows never
     * show it.
     */
    private void bindNumberInput() {
        /*
         * attention: here we need to check {@code groupKey,promotionInfo} for
         * different display
         */
        if (entity.grouped) {
        	if(entity.cartData.promotionInfo != null){
        		if(entity.cartData.groupKey != null){
        			if (!entity.cartData.promotionInfo.equals("NYRX")){
                        numberInputView.setVisibility(View.GONE);
                    } else {
                        numberInputView.setVisibility(View.VISIBLE);
                    }
        		} else {
        			numberInputView.setVisibility(View.VISIBLE);
        		}
        	} else {
        		numberInputView.setVisibility(View.VISIBLE);
        	}
        	
        	// Invalid items show their cart quantity with input disabled; valid ones get the max
        	// from maxNum, the current quantity, the change listener and enabled input.
        	if (numberInputView.getVisibility() == View.VISIBLE) {
                 if (!entity.cartData.isValid) {
                     numberInputView.setCurNum(entity.cartData.quantity);
                     numberInputView.disableInput();
                 } else {
                     numberInputView.setMaxNum(entity.maxNum);
                     numberInputView.setCurNum(entity.quantity);
                     numberInputView.setOnChangedListener(entity.quantityChangedListener);
                     numberInputView.enableInput();
                 }
             }
          
        } else {
            numberInputView.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void initItemViews() {
        // main and large views
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_item_line, this);
        divLine = (TextView) contentView.findViewById(R.id.shoping_cart_item_div_line);
        productImage = (ImageView) contentView.findViewById(R.id.shoping_cart_product_picture_square);
        outOfStockLabel = (TextView) contentView.findViewById(R.id.shopping_cart_out_of_stock_label);
        descriptionView = (TextView) contentView.findViewById(R.id.shopping_cart_product_description);
        priceView = (TextView) contentView.findViewById(R.id.shopping_cart_item_price);
        originalPriceView = (TextView) contentView.findViewById(R.id.shopping_cart_item_origninal_price);
        checkBox = (CheckBox) findViewById(R.id.good_select_chk);
        checkBoxTouchArea = contentView.findViewById(R.id.shopping_cart_item_checkbox_touch_area);
        limitDescView = (TextView) contentView.findViewById(R.id.shopping_cart_limit_description);
        numberInputView = (InputNumView) contentView.findViewById(R.id.product_number_adapter);
        numberInputView.setTrackEvents("SCartAddAmount","SCartReduceAmount");
        this.numberLabel = (TextView) contentView.findViewById(R.id.shopping_cart_item_number_label);
        this.prefixView = (TextView) contentView.findViewById(R.id.shopping_cart_prefix);

    }
    
    @Override
    public void resetDividerMargin() {
        // After the base reset, drops the bound entity and the checkbox listener and unchecks the
        // box, since bindCheckBox leaves a hidden box untouched.
        super.resetDividerMargin();
        entity = null;
        this.checkBoxTouchArea.setOnClickListener(null);
        checkBox.setChecked(false);
    }
    
    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
        if(entity instanceof ShoppingCartItemEntity) {
            ShoppingCartItemEntity shapoingCartItemEntity = (ShoppingCartItemEntity) entity;
            this.entity = shapoingCartItemEntity;
            this.grouped = this.entity.grouped;
            
            // A NullPointerException is printed and any other Throwable is dropped; either one
            // skips the bind steps after the one that failed, and those views keep their earlier
            // state.
            try {
                try {
                    this.bindProductInfo();
                    this.bindNumberInput();
                    this.bindCheckBox();
                    this.bindLimitDesc();
                    this.bindOutOfStock();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } catch (Throwable ignored) {
            }
        }
    }

}
