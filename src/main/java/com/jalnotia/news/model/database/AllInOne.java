/*
 * Defines the content provider contract: one authority plus, for each of four tables, its content
 * URI, table name and column names. SqlDatabase uses these to create the tables, and the helpers
 * use them to query. Each nested class only holds constants and has a private constructor, so it
 * cannot be instantiated.
 */
package com.jalnotia.news.model.database;

import android.net.Uri;

public class AllInOne {
    public static final String AUTHORITY = "com.app.removal.uninstall";

    private AllInOne() {
    }

    public static final class Category {

        private static final String SCHEME = "content://";
        private static final String PATH_RECORDS = "/category";
        public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_RECORDS);


        private Category() {
        }

        public static final String TABLE_NAME = "category";

        public static final String COLUMN_PRIMARY_KEY_ID = "Id";
        public static final String COLUMN_NAME_CATEGORY_ID = "CategoryId";
        public static final String COLUMN_NAME_CATEGORY_NAME = "CategoryName";
        public static final String COLUMN_NAME_CATEGORY_IMAGE = "CategoryImage";
        public static final String COLUMN_NAME_CATEGORY_IMAGE_SELECTED = "CategoryImageSelected";
    }

    public static final class Records {

        private static final String SCHEME = "content://";
        private static final String PATH_RECORDS = "/records";
        public static final Uri CONTENT_URI = Uri
                .parse(SCHEME + AUTHORITY + PATH_RECORDS);


        private Records() {
        }

        public static final String TABLE_NAME = "records";

        public static final String COLUMN_PRIMARY_KEY_ID = "Id";
        public static final String COLUMN_NAME_CATEGORY_ID = "CategoryId";
        public static final String COLUMN_NAME_NAME = "Name";
        public static final String COLUMN_NAME_DESCRIPTION = "Description";
        public static final String COLUMN_NAME_REDIRECT_LINK_ONE = "Redirect_Link_1";
        public static final String COLUMN_NAME_REDIRECT_LINK_TWO = "Redirect_Link_2";
        /**
         * Column names are stored exactly as spelled here. The SQL in SqlDatabase and the helpers
         * reads these constants, so changing a value changes the schema.
         */
        public static final String COLUMN_NAME_ACTUAL_REDIRECT_ = "Actutal_Reditrect";
        public static final String COLUMN_NAME_PLAY_STORE = "PlayStore_Url";
        public static final String COLUMN_NAME_APPLE_STORE_URL = "AppleStore_Url";
    }

    public static final class AppRecords {

        private static final String SCHEME = "content://";
        private static final String PATH_RECORDS = "/apprecords";
        public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_RECORDS);


        private AppRecords() {
        }

        public static final String TABLE_NAME = "apprecords";
        public static final String COLUMN_PRIMARY_KEY_ID = "Id";
        public static final String COLUMN_NAME_APP_NAME = "appName";
        /**
         * GetAppRecordsData matches installed packages against this column.
         */
        public static final String COLUMN_NAME_APP_PACKAGE_NAME = "appPackageName";
    }


    public static final class Count {

        private static final String SCHEME = "content://";
        private static final String PATH_RECORDS = "/counts";
        public static final Uri CONTENT_URI = Uri
                .parse(SCHEME + AUTHORITY + PATH_RECORDS);


        private Count() {
        }

        /**
         * Holds a per-record count keyed by category and record id; SqlRecordsHelper orders
         * records by it.
         */
        public static final String TABLE_NAME = "counts";
        public static final String COLUMN_PRIMARY_KEY_ID = "Id";
        /**
         * Same string as Records.COLUMN_NAME_CATEGORY_ID, which SqlRecordsHelper relies on when it
         * filters this table with that constant.
         */
        public static final String COLUMN_NAME_CATEGORY_ID = "CategoryId";
        public static final String COLUMN_NAME_RECORDS_ID = "RecordsId";
        public static final String COLUMN_NAME_COUNT = "count";
    }
}
