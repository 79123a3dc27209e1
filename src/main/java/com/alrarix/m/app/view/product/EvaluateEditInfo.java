/*
 * Spec holding what an evaluation edit row shows and edits, plus its listener, rendered by
 * EvaluateEditItem.
 */
package com.alrarix.m.app.view.product;

import java.util.List;

import com.alrarix.m.app.base.ItemSpec;

public class EvaluateEditInfo extends ItemSpec {
    public EvaluateEditListener listener;
    public long id;
    public List imageList;
    public String content;
    public String tagText;
    public int selectedIndex;
    public boolean anonymous;
    
    public EvaluateEditInfo() {
        this.itemClass = EvaluateEditItem.class;
        // Starts at -1, outside every non-negative index, until a selection is stored.
        this.selectedIndex = -1;
    }
}
