/*
 * Static factories that wrap a plain listener or watcher in its matching Debounced wrapper, so
 * callers can build each wrapper in one call.
 */
package com.frame;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

public class ListenerWrappers {

    public static DebouncedClickListener wrapClick(View.OnClickListener listener) {
        return new DebouncedClickListener(listener);
    }

    /**
     * The key and handler are passed to the constructor in the reverse order from this method's
     * parameters.
     */
    public static DebouncedClickListener wrapClickWithHandler(
            View.OnClickListener listener, ViewActionHandler plugin, String key) {
        return new DebouncedClickListener(listener, key, plugin);
    }

    public static DebouncedItemClickListener wrapItemClick(
            AdapterView.OnItemClickListener listener) {
        return new DebouncedItemClickListener(listener);
    }

    public static DebouncedItemLongClickListener wrapItemLongClick(
            AdapterView.OnItemLongClickListener listener) {
        return new DebouncedItemLongClickListener(listener);
    }

    public static DebouncedLongClickListener wrapLongClick(
            View.OnLongClickListener listener) {
        return new DebouncedLongClickListener(listener);
    }

    public static DebouncedTextWatcher wrapTextWatcher(TextWatcher watcher) {
        return new DebouncedTextWatcher(watcher);
    }

}
