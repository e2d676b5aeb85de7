/*
 * Reads and replaces the stored app list through the content provider at
 * AllInOne.AppRecords.CONTENT_URI, mapping rows to AppRecords objects. A single lazily created
 * instance is shared.
 */
package com.jalnotia.news.model.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.pojos.AppRecords;

import java.util.ArrayList;

public class SqlAppRecordsHelper {

    private static SqlAppRecordsHelper sqlAppRecordsHelper = null;

    public static SqlAppRecordsHelper getInstance() {
        if (sqlAppRecordsHelper == null) {
            sqlAppRecordsHelper = new SqlAppRecordsHelper();
        }
        return sqlAppRecordsHelper;
    }

    /**
     * where is a raw SQL selection passed with no arguments, so callers must escape values
     * themselves. A null where returns every row, and a null context returns an empty list.
     */
    public ArrayList<AppRecords> getAllData(Context context, String where) {

        ArrayList<AppRecords> arrayList = new ArrayList<>();

        if (context != null) {
            Cursor cursor = context.getContentResolver().query(AllInOne.AppRecords.CONTENT_URI, null, where, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        AppRecords appRecord = new AppRecords();
                        // Only id, name and package are filled; icon, version and size stay unset.
                        appRecord.setId(cursor.getInt(cursor.getColumnIndex(AllInOne.AppRecords.COLUMN_PRIMARY_KEY_ID)));
                        appRecord.setAppName(cursor.getString(cursor.getColumnIndex(AllInOne.AppRecords.COLUMN_NAME_APP_NAME)));
                        appRecord.setPackageName(cursor.getString(cursor.getColumnIndex(AllInOne.AppRecords.COLUMN_NAME_APP_PACKAGE_NAME)));
                        arrayList.add(appRecord);
                    }
                }
                cursor.close();
            }
        }
        System.out.println("CategoryId getCount arrayList " + arrayList.size());

        return arrayList;
    }


    /**
     * Replaces the table wholesale: all rows are deleted, then the rows in contentValues are
     * inserted in one bulk call, so an empty contentValues leaves the table empty.
     */
    public void insertAppRecords(Context context, ArrayList<AppRecords> appRecordsList, ArrayList<ContentValues> contentValues) {
        context.getContentResolver().delete(AllInOne.AppRecords.CONTENT_URI, null, null);
        ContentValues[] results = contentValues.toArray(new ContentValues[contentValues.size()]);
        context.getContentResolver().bulkInsert(AllInOne.AppRecords.CONTENT_URI, results);
    }
}
