/*
 * Finds the title and image views of a grid tile once, so binding does not look them up again.
 */
package com.jalnotia.news.view.adapter.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.news.R;

/**
 * One record tile of the category grid: its name and image; the whole tile takes the tap.
 */
public class HomeViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public TextView title;
    public ImageView imageView;

    public HomeViewHolder(View itemView) {
        super(itemView);
        // The whole item view is kept so a click listener can cover the tile.
        view = itemView;
        title = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(R.id.imageView);
    }
}
