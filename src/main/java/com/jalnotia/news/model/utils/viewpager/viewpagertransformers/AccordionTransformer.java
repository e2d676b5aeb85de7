/*
 * Squeezes pages horizontally toward their outer edge as they scroll away from the centre.
 */
package com.jalnotia.news.model.utils.viewpager.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Folds the leaving page toward its outer edge and unfolds the coming one from its edge.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        // A page at position -0.25 is scaled to 0.75 and pinned at its left edge.
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
