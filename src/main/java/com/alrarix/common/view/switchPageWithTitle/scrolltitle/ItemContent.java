/*
 * Empty serializable base type for the content that creators bind into items.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

import java.io.Serializable;

public class ItemContent implements Serializable {
	
}
