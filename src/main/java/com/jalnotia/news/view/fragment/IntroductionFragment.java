/*
 * Builds one intro page as an ImageView in code, choosing the image by the position stored in the
 * fragment's arguments.
 */
package com.jalnotia.news.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalnotia.news.R;

/**
 * One intro page: the image of the page given by the "intro_position" argument.
 */
public class IntroductionFragment extends Fragment {

    private static final int[] IMAGES = {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3, R.drawable.intro_4};

    public static IntroductionFragment newInstance(int position) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        // The position is kept in the arguments rather than a field, because Fragment arguments
        // are restored when the system recreates the fragment.
        args.putInt("intro_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // CENTER_INSIDE scales the image down to fit without cropping and never enlarges it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Positions 0 to 3 are valid; any other value throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(IMAGES[getArguments().getInt("intro_position")]);
        return imageView;
    }
}
