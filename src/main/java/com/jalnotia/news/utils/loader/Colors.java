/*
 * Three colour ints held in one public static array.
 */
package com.jalnotia.news.utils.loader;

/**
 * Colours of the loading indicators.
 */
public class Colors {
    public static final int[] colors = {0xFF3F51B5, 0xFFFF4081, 0xFF4CAF50};
}
