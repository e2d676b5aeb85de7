/*
 * Reads every stored category through the ContentResolver and builds a Category per row, ordered
 * by primary key. The result is a new list on each call.
 */
package com.jalnotia.news.model.database.helper;

import android.content.Context;
import android.database.Cursor;

import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.pojos.Category;

import java.util.ArrayList;

/**
 * Reads the stored categories through the content provider, in the order they were saved.
 */
public class SqlCategoryHelper {

    private static SqlCategoryHelper sqlCategoryHelper = null;

    public static SqlCategoryHelper getInstance() {
        if (sqlCategoryHelper == null) {
            sqlCategoryHelper = new SqlCategoryHelper();
        }
        return sqlCategoryHelper;
    }

    public ArrayList<Category> getAllCategories(Context context) {

        ArrayList<Category> arrayList = new ArrayList<>();

        // Sorting by the primary key returns categories in the order their rows were inserted, and
        // that order sets the tab order on the home screen.
        Cursor cursor = context.getContentResolver().query(AllInOne.Category.CONTENT_URI, null, null, null, AllInOne.Category.COLUMN_PRIMARY_KEY_ID);
        // The resolver can return a null cursor, and then the method returns an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Category category = new Category();
                // getColumnIndex returns -1 for a column that is missing from the table, and
                // getString then throws.
                category.setCategoryId(cursor.getString(cursor.getColumnIndex(AllInOne.Category.COLUMN_NAME_CATEGORY_ID)));
                category.setCategoryName(cursor.getString(cursor.getColumnIndex(AllInOne.Category.COLUMN_NAME_CATEGORY_NAME)));
                category.setCategoryImage(cursor.getString(cursor.getColumnIndex(AllInOne.Category.COLUMN_NAME_CATEGORY_IMAGE)));
                category.setCategoryImageSelected(cursor.getString(cursor.getColumnIndex(AllInOne.Category.COLUMN_NAME_CATEGORY_IMAGE_SELECTED)));
                arrayList.add(category);
            }
            // The cursor is closed only after all rows have been copied into Category objects.
            cursor.close();
        }
        return arrayList;
    }
}
