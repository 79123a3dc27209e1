/*
 * LinearLayout base whose subclasses fill TextViews through null-tolerant helpers and format
 * resource strings; it holds no state of its own.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the product page's section views: each inflates its own layout into this LinearLayout
 * and binds one entity; the helpers here set texts and format strings for them.
 */
public abstract class BaseCommonView extends LinearLayout {

    public BaseCommonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCommonView(Context context) {
        super(context);
    }

    /**
     * A null view is skipped, so a layout without that view does not throw.
     */
    protected void setViewText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Same as setViewText, but protected and non-final, so a subclass can override it to change
     * how texts are bound.
     */
    protected void bindText(TextView view, String text) {
        setViewText(view, text);
    }

    protected String formatString(int resId, Object... args) {
        // Resources.getString formats the args into the resource string: "%1$d items" with 3 gives
        // "3 items".
        return getResources().getString(resId, args);
    }
}
