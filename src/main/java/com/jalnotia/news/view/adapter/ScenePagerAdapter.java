/*
 * Feeds the intro pager one IntroductionFragment per entry in a list of image strings, with the
 * page count taken from the list's size.
 */
package com.jalnotia.news.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalnotia.news.model.utils.viewpager.SceneTransformer;
import com.jalnotia.news.view.fragment.IntroductionFragment;

import java.util.ArrayList;

public class ScenePagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<String> listImage;
    private SceneTransformer mSceneTransformer;

    public ScenePagerAdapter(FragmentManager fm, SceneTransformer sceneTransformer, ArrayList<String> list) {
        super(fm);
        // Copies the caller's list, so later changes to that list do not change the page count the
        // pager sees.
        listImage = new ArrayList<>();
        listImage.addAll(list);
        mSceneTransformer = sceneTransformer;
    }

    @Override
    public int getCount() {
        return listImage.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only the position reaches the fragment.
        return IntroductionFragment.newInstance(position);
    }


}
