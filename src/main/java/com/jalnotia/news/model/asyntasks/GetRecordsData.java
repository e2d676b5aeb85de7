/*
 * Loads the records of the category given at construction on a background thread and passes the
 * list to delegate on the main thread. The delegate must be set before execute().
 */
package com.jalnotia.news.model.asyntasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.jalnotia.news.model.database.helper.SqlRecordsHelper;
import com.jalnotia.news.model.interfaces.GetAsynListInterface;
import com.jalnotia.news.model.pojos.Records;

import java.util.ArrayList;

/**
 * Reads one category's records (with their ad rows) in the background and hands them to delegate
 * on the main thread.
 */
public class GetRecordsData extends AsyncTask<String, Integer, ArrayList<Records>> {

    public GetAsynListInterface delegate;

    @SuppressLint("StaticFieldLeak")
    public Context mContext;
    public String categoryId;

    public GetRecordsData(Context context, String categoryId) {
        this.mContext = context;
        this.categoryId = categoryId;
    }

    @Override
    protected ArrayList<Records> doInBackground(String... params) {
        // The execute() params are ignored; the category comes only from the constructor.
        return SqlRecordsHelper.getInstance().getAllRecords(mContext, categoryId);
    }

    @Override
    protected void onPostExecute(ArrayList<Records> records) {
        super.onPostExecute(records);
        // The result is dropped when no delegate is set, and success is always reported as true.
        if (delegate != null) {
            delegate.onResultGetLists(true, records);
        }
    }
}
