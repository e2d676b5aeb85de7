/*
 * A content provider that maps each URI to one SQLite table and forwards query, insert, update and
 * delete to the shared SqlDatabase. The position of a table in TABLES is also its UriMatcher code,
 * so the matcher and table() must use the same array.
 */
package com.jalnotia.news.model.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the four contract tables of AllInOne under AUTHORITY; a URI's path is its table's name.
 * bulkInsert is ContentProvider's, one insert a row.
 */
public class AllInOneProvider extends ContentProvider {

    private static final String[] TABLES = {AllInOne.Category.TABLE_NAME, AllInOne.Records.TABLE_NAME,
            AllInOne.AppRecords.TABLE_NAME, AllInOne.Count.TABLE_NAME};
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The match code is the index into TABLES, so a URI whose path is
        // AllInOne.Records.TABLE_NAME matches 1 and table() returns TABLES[1].
        for (int i = 0; i < TABLES.length; i++) {
            URI_MATCHER.addURI(AllInOne.AUTHORITY, TABLES[i], i);
        }
    }

    private SqlDatabase sqlDatabase;

    private static String table(Uri uri) {
        int match = URI_MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            // Any path that is not exactly one table name, including one with an id appended, ends
            // up here.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match];
    }

    @Override
    public boolean onCreate() {
        // Only the helper is kept here; the database itself is opened by the first
        // getReadableDatabase or getWritableDatabase call.
        sqlDatabase = SqlDatabase.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return sqlDatabase.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = sqlDatabase.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null Uri; otherwise the new
        // row id is appended to the URI.
        return id == -1 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return sqlDatabase.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return sqlDatabase.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
