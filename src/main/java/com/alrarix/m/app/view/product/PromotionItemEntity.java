/*
 * Describes one promotion by name, content and item lines, with a click listener; it implements
 * Serializable.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import java.io.Serializable;
import java.util.List;

public class PromotionItemEntity implements Serializable {

    public String promotionName;

    public String promotionContent;

    public List<String> promotionItems;

    public View.OnClickListener itemClickListener;
}
