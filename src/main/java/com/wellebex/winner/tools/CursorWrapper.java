/*
 * Wraps another Cursor and forwards every call to it unchanged, except getString, which runs each
 * non-blank string through ResourceCipher.decrypt before returning it. Code that expects a Cursor
 * can be given the wrapper instead, so text columns read back through getString come out
 * decrypted. Navigation, type queries, observers and lifecycle all stay with the underlying
 * cursor.
 */
package com.wellebex.winner.tools;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public class CursorWrapper implements Cursor {
    /**
     * The underlying cursor, set once in the constructor and never replaced, so all row-position
     * state lives there. No null check is made, so a null here makes every call throw
     * NullPointerException.
     */
    private Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        // Forwarded straight to the wrapped cursor instead of going through getString, so the
        // buffer receives the column text as stored, without ResourceCipher.decrypt.
        cursor.copyStringToBuffer(columnIndex, buffer);
    }

    @Override
    public void deactivate() {
        cursor.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // Blobs, numbers and getType come straight from the wrapped cursor; getString is the only
        // method here that alters its result.
        return cursor.getBlob(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    @Override
    public Bundle getExtras() {
        return cursor.getExtras();
    }

    @Override
    public float getFloat(int columnIndex) {
        return cursor.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    @Override
    public int getPosition() {
        return cursor.getPosition();
    }

    @Override
    public short getShort(int columnIndex) {
        return cursor.getShort(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        // Reads the raw stored text at the wrapped cursor's current row.
        String value = cursor.getString(columnIndex);
        // Values that CommonUtils.isBlank reports as blank skip decryption and are returned as
        // read; every other value is replaced by what ResourceCipher.decrypt returns for it.
        if (!CommonUtils.isBlank(value)) {
            value = ResourceCipher.decrypt(value);
        }
        return value;
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return cursor.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return cursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return cursor.isFirst();
    }

    @Override
    public boolean isLast() {
        return cursor.isLast();
    }

    @Override
    public boolean isNull(int columnIndex) {
        return cursor.isNull(columnIndex);
    }

    @Override
    public boolean move(int offset) {
        // Moves act on the wrapped cursor, so moving through the wrapper or through the original
        // cursor shifts the same row pointer.
        return cursor.move(offset);
    }

    @Override
    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return cursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    @Override
    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    @Override
    public boolean moveToPrevious() {
        return cursor.moveToPrevious();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        // Observers are attached to the wrapped cursor, so their notifications come from it and
        // not from the wrapper.
        cursor.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        cursor.registerDataSetObserver(observer);
    }

    @Override
    public boolean requery() {
        return cursor.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {
        return cursor.respond(extras);
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        cursor.setNotificationUri(cr, uri);
    }

    @Override
    public int getType(int columnIndex) {
        return cursor.getType(columnIndex);
    }

    @Override
    public Uri getNotificationUri() {
        return cursor.getNotificationUri();
    }

    @Override
    public void setExtras(Bundle extras) {
        cursor.setExtras(extras);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        cursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        cursor.unregisterDataSetObserver(observer);
    }
}
