package com.jalnotia.news.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlDatabase extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "com.app.removal.uninstall.db";
    /**
     * Raising this runs onUpgrade, which drops and recreates apprecords and so discards its rows.
     */
    private static final int DATABASE_VERSION = 3;
    private static SqlDatabase sqlDatabase;


    private static final String COLUMN_PRIMARY_KEY_ID = "_id";

    private SqlDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One helper per process. Later calls ignore the context they pass.
     */
    public static SqlDatabase getInstance(Context context) {
        if (sqlDatabase == null) {
            sqlDatabase = new SqlDatabase(context);
        }
        return sqlDatabase;
    }

    /**
     * Only apprecords is dropped; the other contract tables are not created here.
     */
    private void deleteTables(SQLiteDatabase sqlLiteDb) {
        sqlLiteDb.execSQL("DROP TABLE IF EXISTS " + AllInOne.AppRecords.TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
//        create AppRecords table
        sqLiteDatabase.execSQL("CREATE TABLE " + AllInOne.AppRecords.TABLE_NAME + " (" + AllInOne.AppRecords.COLUMN_PRIMARY_KEY_ID + " integer primary key autoincrement," + AllInOne.AppRecords.COLUMN_NAME_APP_NAME + " TEXT," + AllInOne.AppRecords.COLUMN_NAME_APP_PACKAGE_NAME + " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Every upgrade deletes all app records; nothing is migrated.
        deleteTables(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }
}
