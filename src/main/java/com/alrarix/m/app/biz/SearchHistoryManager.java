/*
 * Keeps the user's search history, newest first, as one comma-joined string in FileCache under the
 * key "search_history". Each change loads the whole string, splits it into a list, edits the list
 * and saves it back. Empty segments are dropped on every read.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import com.alrarix.m.app.storage.FileCache;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

    private static SearchHistoryManager instance = null;

    public static void clearHistory() {
        FileCache.getInstance().save("search_history", "");
    }

    /**
     * Null or empty input is ignored and nothing is saved.
     */
    public static void addHistory(String historyItem) {
        if (TextUtils.isEmpty(historyItem)) {
            return;
        }
        String history = FileCache.getInstance().load("search_history", "");
        String[] array = TextUtils.split(history, ",");

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            if (!TextUtils.isEmpty(array[i])) {
                list.add(array[i]);
            }
        }

        // Move the item to the front and keep at most 50 entries
        list.remove(historyItem);
        // Removing an equal entry before inserting keeps the item from appearing twice: history
        // "a,b,c" plus "b" is saved as "b,a,c".
        list.add(0, historyItem);

        // When a new item makes 51 entries, the oldest one at the end is dropped.
        if (list.size() > 50) {
            list.removeAll(list.subList(50, list.size()));
        }

        history = TextUtils.join(",", list);
        FileCache.getInstance().save("search_history", history);
    }

    /**
     * Returns an empty list, never null, when nothing is stored.
     */
    public static List getHistory() {
        String history = FileCache.getInstance().load("search_history", "");
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(history)) {
            String[] array = TextUtils.split(history, ",");

            for (int i = 0; i < array.length; i++) {
                if (!TextUtils.isEmpty(array[i])) {
                    list.add(array[i]);
                }
            }
        }

        return list;
    }
}
