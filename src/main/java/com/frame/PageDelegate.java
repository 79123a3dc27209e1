package com.frame;

import java.util.List;

/**
 * A container of pages: the page on top and all of them.
 */
public interface PageDelegate {

	PageFragment getCurrentFragment();

	List getFragments();
}
