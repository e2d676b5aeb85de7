/*
 * Pages a fixed set of four IntroductionFragment instances, each given its page index under the
 * "intro_position" argument.
 */
package com.jalnotia.news.view.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnotia.news.view.fragment.IntroductionFragment;

public class IntroductionViewPagerAdapter extends FragmentPagerAdapter {

    public IntroductionViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it does not already hold a fragment for the
        // position, so the argument is set once per page.
        Fragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        args.putInt("intro_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
