/*
 * Opens the app's SQLite database db_xnzq at schema version 2, which holds a text key-value table,
 * tbkeyvalue, and a functions table.
 */
package com.wellebex.winner.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(final Context context) {
        super(context, "db_xnzq", null, 2);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tbkeyvalue (key TEXT PRIMARY KEY,value TEXT,other TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS functions (f_id TEXT,f_group NUMERIC,f_name TEXT,f_type TEXT,f_market TEXT,f_enable TEXT)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading just reruns the IF NOT EXISTS creates, so existing tables and rows are kept
        // and no column changes reach them.
        onCreate(db);
    }


}
