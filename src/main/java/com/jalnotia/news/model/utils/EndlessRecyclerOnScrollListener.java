/*
 * Scroll listener for a list with a LinearLayoutManager that asks the subclass for the next page
 * when the user nears the end, and passes scroll start and stop to an optional ScrollListner.
 * onScrolled reads item counts from the layout manager. The loading flag blocks further onLoadMore
 * calls until the item count grows past the count seen at the last load.
 */
package com.jalnotia.news.model.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    int totalItemCount;
    int visibleItemCount;
    int firstVisibleItem;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 0; // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Starts at 1, so the first onLoadMore call receives 2.
     */
    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;
    private ScrollListner scrollListner;
    public static String TAG = "EndlessRecyclerOnScrollListener";

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, ScrollListner sl) {
        mLinearLayoutManager = linearLayoutManager;
        scrollListner = sl;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // An idle list reports onScrollShow, while any vertical movement in onScrolled reports
        // onScrollIdleHide.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrollListner != null) {
                scrollListner.onScrollShow();
            }

        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0 || dy < 0) {
            if (scrollListner != null) {
                scrollListner.onScrollIdleHide();
            }

        }

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // Loading ends only when the adapter grows, so if a page adds no items the flag stays
            // set and onLoadMore is never called again.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: with 20 items, 5 children on screen, first visible position 15 and threshold 0,
        // 20 - 5 = 15 <= 15, so page 2 is requested.
        if (!loading && (totalItemCount - visibleItemCount)<= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;
            onLoadMore(current_page);

            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
