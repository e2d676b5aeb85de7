package com.jalnotia.news.model.interfaces;

import android.view.View;

/**
 * Implemented by the activity hosting the list fragments, which hand their row taps on to it.
 */
public interface CommunicatorForGlobalSearch {
    <T> void onItemClick(View view, T object, int position, int pos);
}
