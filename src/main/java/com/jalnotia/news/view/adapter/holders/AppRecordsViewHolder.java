/*
 * Holds one app-record row for a RecyclerView. The constructor looks up the row's root view, its
 * name and size text views and two image views once, so that binding code can reuse them.
 */
package com.jalnotia.news.view.adapter.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.news.R;

public class AppRecordsViewHolder extends RecyclerView.ViewHolder {

    public View views;
    public TextView appsName, size;
    public ImageView img, delete;

    public AppRecordsViewHolder(View view) {
        super(view);

        views = view.findViewById(R.id.main);
        appsName = view.findViewById(R.id.appsName);
        size = view.findViewById(R.id.size);
        img = view.findViewById(R.id.img);
        delete = view.findViewById(R.id.delete);


    }
}
