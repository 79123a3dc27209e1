/*
 * Callback that receives a second-shop cell together with its data model.
 */
package com.alrarix.m.app.view.cms;

public interface SecondShopChangeListener {

    public void onChanged(CMSSecondShopCell cell, SecondShopCellData data);
    
}
