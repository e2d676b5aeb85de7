/*
 * Keeps a RecyclerView row whose only looked-up child is the view with id retry_button, found once
 * in the constructor.
 */
package com.jalnotia.news.view.adapter.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.news.R;

public class RetryViewHolder extends RecyclerView.ViewHolder {
    public View view;

    public RetryViewHolder(View itemView) {
        super(itemView);
        view = itemView.findViewById(R.id.retry_button);
    }
}
