/*
 * Builds a tree of nodes from an Explanation, turning its nested details into DetailNode children.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.Explanation;

import java.util.ArrayList;
import java.util.List;

// 树形结构的节点模型
public class DetailNode extends FieldCopyEntity {
    // 描述信息
    public String description;
    // 数值
    public float value;
    // 子节点
    public List details;

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v instanceof Explanation) {
            Explanation explanation = (Explanation) v;
            // Only a non-empty details list replaces the children; a leaf keeps its details as
            // before, which is null for a new node. Each child runs this same setValue, so the
            // whole subtree is converted depth-first.
            if (explanation.details != null && explanation.details.size() > 0) {
                List lDetails = new ArrayList();
                for (Object obj : explanation.details) {
                    Explanation item = (Explanation) obj;
                    DetailNode detail = new DetailNode();
                    detail.setValue(item);
                    lDetails.add(detail);
                }
                details = lDetails;
            }
        }
    }
}
