/*
 * Process-wide access to two tables of one database that DatabaseHelper opens. tbkeyvalue rows are
 * found by key. Rows in functions are found by f_id, f_group and f_type, and f_id "version" marks
 * a group's version row. Reads and writes are synchronized on the single instance, except for the
 * two cursor queries, whose cursors the caller must close.
 */
package com.wellebex.winner.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Key/value settings (table tbkeyvalue) and typed function settings (table functions) kept in the
 * database that DatabaseHelper creates.
 */
public class AccountStore {
    private static final String KEY_TABLE = "tbkeyvalue";
    private static final String FUNCTION_TABLE = "functions";
    private static AccountStore instance;
    /**
     * Owns the database connection. Every method gets the database through it rather than keeping
     * its own reference.
     */
    private final DatabaseHelper helper;

    private AccountStore(Context context) {
        // The store lives for the whole process, so it holds the application context when there is
        // one.
        helper = new DatabaseHelper(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public static AccountStore from(Context context) {
        return getInstance(context);
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the database on the first call and returns the same open instance
        // after that, so calling this for each operation costs no reopen.
        return helper.getWritableDatabase();
    }

    public synchronized String getValue(String key) {
        Cursor c = getDatabase().query(KEY_TABLE, new String[] { "value" }, "key=?",
                new String[] { key }, null, null, null);
        try {
            // Only the first matching row is read; no row gives null. The finally block closes the
            // cursor on both paths.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public String getString(String key) {
        return getValue(key);
    }

    public String getSetting(String key) {
        return getValue(key);
    }

    public synchronized void putValue(String key, String value, String other) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("other", other);
        // With CONFLICT_REPLACE, a row that clashes with an existing one on a unique or primary
        // key replaces it instead of failing the insert.
        getDatabase().insertWithOnConflict(KEY_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void updateValue(String key, String value, String other) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        values.put("other", other);
        // Update first, and insert only when no row has the key, so the method works as an upsert.
        // The nested call re-enters the same monitor, which Java allows.
        if (getDatabase().update(KEY_TABLE, values, "key=?", new String[] { key }) == 0) {
            putValue(key, value, other);
        }
    }

    public void insertSetting(String key, String value, String enable) {
        // The enable flag is stored in the "other" column.
        putValue(key, value, enable);
    }

    public void updateSetting(String key, String value, String enable) {
        updateValue(key, value, enable);
    }

    public synchronized void removeValue(String key) {
        getDatabase().delete(KEY_TABLE, "key=?", new String[] { key });
    }

    public void remove(String key) {
        removeValue(key);
    }

    /**
     * Columns 0 key, 1 value.
     */
    public Cursor querySettings() {
        // The caller owns the returned cursor and must close it.
        return getDatabase().query(KEY_TABLE, new String[] { "key", "value" }, null, null,
                null, null, null);
    }

    public synchronized String findTypedSetting(String key, int group, String type) {
        // A null type is matched as "", the same value that insertTypedSetting stores for null, so
        // a null written is found by a null read.
        Cursor c = getDatabase().query(FUNCTION_TABLE, new String[] { "f_name" },
                "f_id=? AND f_group=? AND f_type=?",
                new String[] { key, String.valueOf(group), type == null ? "" : type },
                null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void insertTypedSetting(String key, int group, String value,
            String type, String market, String enable) {
        ContentValues values = new ContentValues();
        values.put("f_id", key);
        values.put("f_group", group);
        values.put("f_name", value);
        values.put("f_type", type == null ? "" : type);
        values.put("f_market", market);
        values.put("f_enable", enable);
        // A plain insert with no conflict handling. Use updateTypedSetting to change an existing
        // row's name, market or enable.
        getDatabase().insert(FUNCTION_TABLE, null, values);
    }

    public synchronized void updateTypedSetting(String key, int group, String value,
            String type, String market, String enable) {
        ContentValues values = new ContentValues();
        values.put("f_name", value);
        values.put("f_market", market);
        values.put("f_enable", enable);
        // The row count is ignored: when no row matches, nothing is written. Unlike updateValue,
        // it does not fall back to an insert.
        getDatabase().update(FUNCTION_TABLE, values, "f_id=? AND f_group=? AND f_type=?",
                new String[] { key, String.valueOf(group), type == null ? "" : type });
    }

    /**
     * The stored version of a typed group, "" when none is stored.
     */
    public synchronized String getGroupVersion(int group) {
        // The version row is matched by f_id "version" and the group only; its type is not part of
        // the match.
        Cursor c = getDatabase().query(FUNCTION_TABLE, new String[] { "f_name" },
                "f_id=? AND f_group=?", new String[] { "version", String.valueOf(group) },
                null, null, null);
        try {
            String version = c.moveToFirst() ? c.getString(0) : null;
            // Both a missing row and a null value return "", so callers can compare without a null
            // check.
            return version == null ? "" : version;
        } finally {
            c.close();
        }
    }

    /**
     * Rows of a typed group (only those of key when key is not null), columns
     * 0 key, 1 group, 2 value, 3 type, 4 market, 5 enable.
     */
    public Cursor query(String key, int group) {
        String selection = "f_group=?";
        String[] args = new String[] { String.valueOf(group) };
        // With a null key, every row of the group is returned, the version row included.
        if (key != null) {
            selection = "f_group=? AND f_id=?";
            args = new String[] { String.valueOf(group), key };
        }
        return getDatabase().query(FUNCTION_TABLE, new String[] { "f_id", "f_group", "f_name",
                "f_type", "f_market", "f_enable" }, selection, args, null, null, null);
    }

    /**
     * Drops the downloaded function data; the version rows stay.
     */
    public synchronized void clearData() {
        // Deletes the rows of all groups at once, keeping only rows whose f_id is "version".
        getDatabase().delete(FUNCTION_TABLE, "f_id<>?", new String[] { "version" });
    }
}
