/*
 * The home screen builds a ViewPager with two fixed tabs and one tab per category read from the
 * database. Each category tab gets a HomeFragment that receives its category as an argument. Tab
 * views come from the adapter. List fragments report row taps back through onItemClick, where only
 * Records are handled, by opening their link in a Custom Tab or in WebviewActivity.
 */
package com.jalnotia.news.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnotia.news.R;
import com.jalnotia.news.model.database.helper.SqlCategoryHelper;
import com.jalnotia.news.model.interfaces.CommunicatorForGlobalSearch;
import com.jalnotia.news.model.pojos.Category;
import com.jalnotia.news.model.pojos.Records;
import com.jalnotia.news.model.utils.CustomTabActivityHelper;
import com.jalnotia.news.view.adapter.ViewPagerAdapter;
import com.jalnotia.news.view.fragment.AllHomeNewFragment;
import com.jalnotia.news.view.fragment.HomeFragment;
import com.jalnotia.news.view.fragment.HomeNewFragment;

/**
 * Home screen: the scan tab, the all-apps tab, then one tab per stored category. A tapped record
 * opens its link; app rows are handled by their own fragments.
 */
public class HomeNewActivity extends AppCompatActivity implements CommunicatorForGlobalSearch {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter.addFragment(new HomeNewFragment(), "Scan", "");
        adapter.addFragment(new AllHomeNewFragment(), "All apps", "");
        // Categories are read synchronously during onCreate, so the tabs stay fixed for this
        // activity; categories stored later appear only after a new onCreate.
        for (Category category : SqlCategoryHelper.getInstance().getAllCategories(this)) {
            HomeFragment fragment = new HomeFragment();
            Bundle args = new Bundle();
            // The fragment reads its category back from its arguments under the key
            // "category_data".
            args.putSerializable("category_data", category);
            fragment.setArguments(args);
            adapter.addFragment(fragment, category.getCategoryName(), category.getCategoryImage());
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views can be set only after setupWithViewPager has created one tab per
        // adapter page.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    public <T> void onItemClick(View view, T object, int position, int pos) {
        // Taps on any other object type are ignored here.
        if (object instanceof Records) {
            CustomTabActivityHelper.openCustomTab(this, new CustomTabsIntent.Builder().build(),
                    Uri.parse(((Records) object).getRedirectLink1()), new CustomTabActivityHelper.CustomTabFallback() {
                        @Override
                        public void openUri(Activity activity, Uri uri) {
                            Intent intent = new Intent(activity, WebviewActivity.class);
                            intent.putExtra("extra.url", uri.toString());
                            activity.startActivity(intent);
                        }
                    });
        }
    }
}
