/*
 * Holds the text for a divider prompt row, which DividerPromptItem renders.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.ItemSpec;

public class DividerPromptEntity extends ItemSpec {
    public String promptText;

    public DividerPromptEntity() {
        itemClass=DividerPromptItem.class;
    }
}
