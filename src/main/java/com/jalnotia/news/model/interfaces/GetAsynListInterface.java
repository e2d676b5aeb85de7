package com.jalnotia.news.model.interfaces;

/**
 * Receives the list that a background load produced.
 */
public interface GetAsynListInterface {
    <T> void onResultGetLists(boolean result, T object);
}
