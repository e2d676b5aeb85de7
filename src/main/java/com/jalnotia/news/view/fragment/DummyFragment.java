/*
 * Inflates the content_home layout. After the view is created it runs loadImage, which stores the
 * svg_glide image view in a field, and then loadNet.
 */
package com.jalnotia.news.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalnotia.news.R;

public class DummyFragment extends Fragment {

    ImageView svg_glide;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadImage(view);
        loadNet();


    }

    private void loadNet() {

    }

    /**
     * Must run after the view exists, because it looks the image up inside that view.
     */
    private void loadImage(View view) {
        svg_glide =  view.findViewById(R.id.svg_glide);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_home, container, false);
    }


}
