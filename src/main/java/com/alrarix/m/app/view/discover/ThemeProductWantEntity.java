/*
 * Holds the want count, the wanted state and the button listener that ThemeProductWantItem binds
 * onto its row.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;

public class ThemeProductWantEntity extends ItemSpec {
	public int wantCount;
	public boolean wanted;
	
	public View.OnClickListener clickListener;
	
	public ThemeProductWantEntity() {
		itemClass=ThemeProductWantItem.class;
		
	}
}
