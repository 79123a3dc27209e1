/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.alrarix.m.app.view.search;

public interface SearchResultMarker {

}
