/*
 * Holds rule text, discount value and threshold from a UseRule. promotionRule starts empty, and
 * the three fields are taken from useRule only when its ruleDesc is non-null.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.UseRule;

public class PromotionRule extends FieldCopyEntity {
    public String promotionRule;
    public long preferential;
    public long limit;

    public PromotionRule(UseRule useRule) {
        setValue(useRule);
        promotionRule = new String();
        if (useRule.ruleDesc != null) {
            promotionRule = useRule.ruleDesc;
            preferential = useRule.preferential;
            limit = useRule.limit;
        }
    }
}
