package com.jalnotia.news.model.utils.viewpager;

/**
 * Handed to ScenePagerAdapter, which keeps it; the pages are animated by the pager's own
 * PageTransformer.
 */
public class SceneTransformer {
}
