/*
 * The two lists a history view can show: saved search history or hot keywords.
 */
package com.alrarix.m.app.modules.search;

 enum SearchHistoryMode {

 	HISTORY,
 	HOT;
}
