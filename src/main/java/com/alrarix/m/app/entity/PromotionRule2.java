/*
 * Carries one promotion rule's ids, type, limit, description and preferential value; B2cActivity
 * fills one per CardBonusRule.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class PromotionRule2 extends FieldCopyEntity {
    public long cardId;
    public String type;
    public int limit;
    public long cardBagId;
    public long bonusesId;
    public String ruleDesc;
    public int preferential;
}
