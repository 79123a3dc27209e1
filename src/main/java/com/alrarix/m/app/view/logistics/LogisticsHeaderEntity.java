/*
 * Carries the company and number text that a LogisticsHeaderItem row shows.
 */
package com.alrarix.m.app.view.logistics;

import com.alrarix.m.app.base.ItemSpec;

public class LogisticsHeaderEntity extends ItemSpec {
	public String company;
	public String number;
	
	public LogisticsHeaderEntity() {
		this.itemClass = LogisticsHeaderItem.class;
	}
}
