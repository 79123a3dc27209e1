/*
 * Holds the list of product parameter lines for one common view.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseCommonViewEntity;

import java.util.List;

public class ProductParamViewEntity extends BaseCommonViewEntity {

    public List<String> paramsItems;

}
