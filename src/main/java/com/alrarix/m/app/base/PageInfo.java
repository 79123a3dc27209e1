/*
 * Holds a page's route identifier, title and tracking id; the fields are package-private and have
 * no setters, so only code in this package fills them.
 */
package com.alrarix.m.app.base;

/**
 * A page's route identifier, its description (the title) and the id it is tracked by.
 */
class PageInfo {
	String identifier;
	String description;
	String pageId;

	String getIdentifier() {
		return identifier;
	}

	String getDescription() {
		return description;
	}

	String getPageId() {
		return pageId;
	}
}
