/*
 * Creates and upgrades the local SQLite database behind the contract in AllInOne, shared through a
 * single lazily created instance. onUpgrade drops only the apprecords table and reruns onCreate.
 * Every version change therefore empties the stored app list, while the other tables keep their
 * rows.
 */
package com.jalnotia.news.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlDatabase extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "com.app.removal.uninstall.db";
    /**
     * Raising this number makes the next open call onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 3;
    private static SqlDatabase sqlDatabase;


    private static final String COLUMN_PRIMARY_KEY_ID = "_id";

    private SqlDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first caller's context is the one the instance keeps; contexts passed later are ignored.
     */
    public static SqlDatabase getInstance(Context context) {
        if (sqlDatabase == null) {
            sqlDatabase = new SqlDatabase(context);
        }
        return sqlDatabase;
    }

    /**
     * Only apprecords is dropped; onCreate makes it again and creates the other contract tables
     * only where they are missing, so their rows survive an upgrade.
     */
    private void deleteTables(SQLiteDatabase sqlLiteDb) {
        sqlLiteDb.execSQL("DROP TABLE IF EXISTS " + AllInOne.AppRecords.TABLE_NAME);
    }

    /**
     * The apprecords statement has no IF NOT EXISTS, so it relies on the table being absent. That
     * holds on a fresh install and after deleteTables during an upgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
//        create AppRecords table
        sqLiteDatabase.execSQL("CREATE TABLE " + AllInOne.AppRecords.TABLE_NAME + " (" + AllInOne.AppRecords.COLUMN_PRIMARY_KEY_ID + " integer primary key autoincrement," + AllInOne.AppRecords.COLUMN_NAME_APP_NAME + " TEXT," + AllInOne.AppRecords.COLUMN_NAME_APP_PACKAGE_NAME + " TEXT);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + AllInOne.Category.TABLE_NAME + " (" + AllInOne.Category.COLUMN_PRIMARY_KEY_ID + " integer primary key autoincrement," + AllInOne.Category.COLUMN_NAME_CATEGORY_ID + " TEXT," + AllInOne.Category.COLUMN_NAME_CATEGORY_NAME + " TEXT," + AllInOne.Category.COLUMN_NAME_CATEGORY_IMAGE + " TEXT," + AllInOne.Category.COLUMN_NAME_CATEGORY_IMAGE_SELECTED + " TEXT);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + AllInOne.Records.TABLE_NAME + " (" + AllInOne.Records.COLUMN_PRIMARY_KEY_ID + " integer primary key autoincrement," + AllInOne.Records.COLUMN_NAME_CATEGORY_ID + " TEXT," + AllInOne.Records.COLUMN_NAME_NAME + " TEXT," + AllInOne.Records.COLUMN_NAME_DESCRIPTION + " TEXT," + AllInOne.Records.COLUMN_NAME_REDIRECT_LINK_ONE + " TEXT," + AllInOne.Records.COLUMN_NAME_REDIRECT_LINK_TWO + " TEXT," + AllInOne.Records.COLUMN_NAME_ACTUAL_REDIRECT_ + " TEXT," + AllInOne.Records.COLUMN_NAME_PLAY_STORE + " TEXT," + AllInOne.Records.COLUMN_NAME_APPLE_STORE_URL + " TEXT);");
        // RecordsId and count are INTEGER columns; every other non-key column in these tables is
        // TEXT.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + AllInOne.Count.TABLE_NAME + " (" + AllInOne.Count.COLUMN_PRIMARY_KEY_ID + " integer primary key autoincrement," + AllInOne.Count.COLUMN_NAME_CATEGORY_ID + " TEXT," + AllInOne.Count.COLUMN_NAME_RECORDS_ID + " INTEGER," + AllInOne.Count.COLUMN_NAME_COUNT + " INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The drop must come first, or onCreate would fail on the still-existing apprecords table.
        deleteTables(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }
}
