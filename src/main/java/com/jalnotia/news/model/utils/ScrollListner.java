/*
 * Callbacks that a list scroll listener uses to show or hide UI.
 */
package com.jalnotia.news.model.utils;

public  interface ScrollListner{
    public void onScrollShow();
    public void onScrollIdleHide();
    public void onStartTabScroll();
    public void onStopTabScroll();

}
