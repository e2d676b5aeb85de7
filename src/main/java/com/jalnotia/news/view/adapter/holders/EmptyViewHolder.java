package com.jalnotia.news.view.adapter.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.news.R;

/*
 * ViewHolder for the view shown when the list is empty.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public TextView create_contact_list;

    public EmptyViewHolder(View view) {
        super(view);

        // Looked up by id, so every layout used with this holder must contain create_contact_list.
        create_contact_list = view.findViewById(R.id.create_contact_list);
    }
}
