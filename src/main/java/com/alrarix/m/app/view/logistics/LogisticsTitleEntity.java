/*
 * Holds the package title text for a LogisticsTitleItem row, with sortIndex 8.
 */
package com.alrarix.m.app.view.logistics;

import com.alrarix.m.app.base.ItemSpec;

public class LogisticsTitleEntity extends ItemSpec {
	public String title;
	
	public LogisticsTitleEntity() {
		this.itemClass = LogisticsTitleItem.class;
		this.sortIndex = 8;
	}
}
