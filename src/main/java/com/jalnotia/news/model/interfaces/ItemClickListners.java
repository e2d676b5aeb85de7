/*
 * Lets the list adapter hand taps, retry requests and empty-view taps to its host.
 */
package com.jalnotia.news.model.interfaces;

import android.view.View;

/**
 * Row taps of HomeListsAdapter.
 */
public interface ItemClickListners {
    <T> void onItemClick(View view, T object, int position, int pos);

    void retrieveInternet(int type);

    void emptyViewClick(View view, int position);
}
