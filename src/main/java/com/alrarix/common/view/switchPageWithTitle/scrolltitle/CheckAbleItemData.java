/*
 * selectItem sets checked to true for the chosen position and false for every other one.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

import java.io.Serializable;

public class CheckAbleItemData implements Serializable {
	public boolean checked;
}
