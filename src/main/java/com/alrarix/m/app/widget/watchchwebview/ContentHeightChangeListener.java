/*
 * Callback fired when a watching WebView sees its content height change.
 */
package com.alrarix.m.app.widget.watchchwebview;

public interface ContentHeightChangeListener {
    public void onContentHeightChanged();
}
