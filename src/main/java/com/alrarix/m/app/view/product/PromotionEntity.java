/*
 * One promotion row: a title, content strings that PromotionsView joins, and an optional click
 * listener.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import java.io.Serializable;
import java.util.List;

public class PromotionEntity implements Serializable {
    public String title;
    public String subtitle;
    public List contents;
    public View.OnClickListener clickListener;
}
