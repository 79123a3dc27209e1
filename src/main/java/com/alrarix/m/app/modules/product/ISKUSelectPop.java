/*
 * Callback that reports which option was picked within which SKU popup group.
 */
package com.alrarix.m.app.modules.product;

interface ISKUSelectPop {
    public void skuDidSelected(int popGroupIndex, int optionIndex);
}
