/*
 * Callback for migrating a SQLite database between two schema versions.
 */
package com.alrarix.common.utils;

import android.database.sqlite.SQLiteDatabase;

public interface DbUpdateListener {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
