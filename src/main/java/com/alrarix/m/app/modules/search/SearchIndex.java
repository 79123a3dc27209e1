/*
 * Identifies which of the default search view's two tabs is selected.
 */
package com.alrarix.m.app.modules.search;

 enum SearchIndex {

     INDEX_ONE,
     INDEX_TWO;
}
