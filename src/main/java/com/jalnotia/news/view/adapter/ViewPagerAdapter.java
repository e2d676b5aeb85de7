/*
 * Backs a tabbed ViewPager with fragments registered through addFragment, and builds each tab's
 * custom view from parallel lists of titles, icon names and counts. getTabView reads each list by
 * tab position only when that list is non-empty. Icons load from the category photos URL through a
 * shared Glide builder.
 */
package com.jalnotia.news.view.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalnotia.news.R;
import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.utils.SvgSoftwareLayerSetter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mFragmentTitles = new ArrayList<>();
    private List<String> mFragmentIconsString = new ArrayList<>();
    private List<Integer> mFragmentCount = new ArrayList<>();
    private Context mContext;
    private RequestBuilder<PictureDrawable> requestBuilder;

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        loadImage();
    }

    private void loadImage() {
        requestBuilder = Glide.with(mContext).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter<PictureDrawable>());
    }
    private void loadNet(ImageView imageView, String imgPath) {
        requestBuilder.load(Uri.parse(APIConstants.GET_CATEGORY_PHOTOS_URL + imgPath)).into(imageView);
    }

    /**
     * Each overload fills a different subset of the parallel lists, so the lists line up by
     * position only when every tab is added through the same overload; mixing overloads shifts
     * titles, icons or counts onto the wrong tabs or reads past a list's end.
     */
    public void addFragment(Fragment fragment, String title, String iconString) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
        mFragmentIconsString.add(iconString);
    }

    public void addFragment(Fragment fragment, String title, int iconResId) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    public void addFragment(Fragment fragment, String title, int iconResId, int count) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
        mFragmentCount.add(count);
    }

    /**
     * Adds only a fragment, so a tab added this way has no title, icon or count entry.
     */
    public void addFragment(Fragment fragment, int iconResId) {
        mFragments.add(fragment);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public View getTabView(int position) {
        //Look for your custom layout using Layoutinflater
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.tabbar_view, null);
        if (mFragmentCount.size() != 0) {
            TextView countText = view.findViewById(R.id.messages_count);
            // A count of zero hides the count text; any other count is shown as text, so 3 becomes
            // "3".
            if (mFragmentCount.get(position) == 0) {
                view.findViewById(R.id.count_layout).setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.count_layout).setVisibility(View.GONE);
                countText.setVisibility(View.VISIBLE);
                countText.setText(String.valueOf(mFragmentCount.get(position)));
            }
        }
        if (mFragmentTitles.size() != 0) {
            TextView textview = view.findViewById(R.id.tabText);
            textview.setVisibility(View.VISIBLE);
            textview.setText(mFragmentTitles.get(position));
        }
        ImageView imageview = view.findViewById(R.id.tabImage);
        if (mFragmentIconsString.size() != 0) {
            // An empty icon name hides the image; any other name is appended to the category
            // photos base URL and loaded.
            if (mFragmentIconsString.get(position).equalsIgnoreCase("")) {
                imageview.setVisibility(View.GONE);
            } else {
                loadNet(imageview, mFragmentIconsString.get(position));
                imageview.setVisibility(View.VISIBLE);
            }
        } else {
            imageview.setVisibility(View.GONE);
        }
        // The first tab's view starts selected, so the tab bar opens with it highlighted.
        if (position == 0) {
            view.setSelected(true);
        }
        return view;
    }
}
