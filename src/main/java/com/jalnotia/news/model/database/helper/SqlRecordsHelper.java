/*
 * Loads the records of one category through the content provider and attaches a count from the
 * counts table to each. It then sorts them by that count from highest to lowest and interleaves
 * banner ad rows. Each record costs one extra query against the counts URI. Records get type 1 and
 * ad rows type 2, so the consumer of the list can tell them apart.
 */
package com.jalnotia.news.model.database.helper;

import android.content.Context;
import android.database.Cursor;

import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.pojos.Records;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SqlRecordsHelper {

    private static SqlRecordsHelper sqlRecordsHelper = null;

    public static SqlRecordsHelper getInstance() {
        if (sqlRecordsHelper == null) {
            sqlRecordsHelper = new SqlRecordsHelper();
        }
        return sqlRecordsHelper;
    }

    /**
     * categoryID is bound as a selection argument. A null context yields an empty list with no ad
     * rows.
     */
    public ArrayList<Records> getAllRecords(Context context, String categoryID) {

        ArrayList<Records> arrayList = new ArrayList<>();

        if (context != null) {
            String whereClause = AllInOne.Records.COLUMN_NAME_CATEGORY_ID + " = ?";
            Cursor cursor = context.getContentResolver().query(AllInOne.Records.CONTENT_URI, null, whereClause, new String[]{categoryID}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Records records = new Records();
                        records.setId(cursor.getInt(cursor.getColumnIndex(AllInOne.Records.COLUMN_PRIMARY_KEY_ID)));
                        records.setCategoryId(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_CATEGORY_ID)));
                        records.setName(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_NAME)));
                        records.setDescription(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_DESCRIPTION)));
                        records.setRedirectLink1(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_REDIRECT_LINK_ONE)));
                        records.setRedirectLink2(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_REDIRECT_LINK_TWO)));
                        records.setActutalReditrect(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_ACTUAL_REDIRECT_)));
                        records.setPlayStoreUrl(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_PLAY_STORE)));
                        records.setAppleStoreUrl(cursor.getString(cursor.getColumnIndex(AllInOne.Records.COLUMN_NAME_APPLE_STORE_URL)));

                        // Looks up this record's row in the counts table by category and record
                        // id; only the first matching row is read.
                        String where = AllInOne.Records.COLUMN_NAME_CATEGORY_ID + " = ? AND " + AllInOne.Count.COLUMN_NAME_RECORDS_ID + " = ?";
                        String[] whereArgs = new String[]{records.getCategoryId(), String.valueOf(records.getId())};
                        Cursor countCursor = context.getContentResolver().query(AllInOne.Count.CONTENT_URI, null, where, whereArgs, null);
                        if (countCursor != null) {
                            if (countCursor.getCount() > 0) {
                                countCursor.moveToFirst();
                                // A stored count is raised by one, so a record counted 0 gets 1
                                // and still outranks a record with no count row, which gets 0.
                                // Example: stored counts 4 and 0 plus one missing row give 5, 1
                                // and 0.
                                records.setCount(countCursor.getInt(countCursor.getColumnIndex(AllInOne.Count.COLUMN_NAME_COUNT)) + 1);
                            } else {
                                records.setCount(0);
                            }
                            countCursor.close();
                        }
                        records.setType(1);
                        arrayList.add(records);
                    }
                }
                cursor.close();
            }
        }
        if (!arrayList.isEmpty()) {
            // Sorts descending by count. Collections.sort is stable, so records with equal counts
            // keep the provider's row order.
            Collections.sort(arrayList, new Comparator<Records>() {
                @Override
                public int compare(Records t1, Records t2) {
                    if (t1.getCount() > t2.getCount())
                        return -1;
                    if (t1.getCount() < t2.getCount())
                        return 1;
                    return 0;
                }
            });

            // insert a banner ad after every second record
            {


                // Unlike GetAppRecordsData, this ignores the ads-enabled preferences and always
                // inserts ads, reading only the ad unit id from AllInOnePreferences. Example: 5
                // records produce ads after the 2nd and 4th, 7 rows in all; a single record gets
                // none.
                ArrayList<Records> recordsWithoutAds = new ArrayList<>();
                recordsWithoutAds.addAll(arrayList);
                arrayList.clear();
                int count = 0;
                for (Records records : recordsWithoutAds) {
                    count++;
                    arrayList.add(records);

                    if (count % 2 == 0) {
                        AdView adView = new AdView(context);
                        adView.setAdSize(AdSize.BANNER);
                        adView.setAdUnitId(AllInOnePreferences.getInstance().getbannerAdsUnit(context));
                        Records adRow = new Records();
                        adRow.setAdView(adView);
                        // Ad rows are added after sorting, so their count of 0 plays no part in
                        // the ranking.
                        adRow.setCount(0);
                        adRow.setType(2);
                        arrayList.add(adRow);
                    }
                }
            }
        }

        // The logged size includes the ad rows.
        System.out.println("CategoryId getCount arrayList " + arrayList.size());
        return arrayList;
    }


}
