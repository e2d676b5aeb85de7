/*
 * Runs a full-screen onboarding pager of four pages built from the intro image constants, with a
 * page indicator, auto-scroll that stops on the last page, and skip, done and next controls.
 * onCreate wires the pager, adapter, page transformer and indicator, then a page listener reveals
 * the done and next controls once any page is selected. Skip or done store a non-empty push token,
 * which Splash later reads to go straight to HomeNewActivity. Either button then opens that screen
 * and finishes this one.
 */
package com.jalnotia.news.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalnotia.news.R;
import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.analytics.ReportEvents;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.model.utils.viewpager.AutoScrollViewPager;
import com.jalnotia.news.model.utils.viewpager.CirclePageIndicator;
import com.jalnotia.news.model.utils.viewpager.SceneTransformer;
import com.jalnotia.news.model.utils.viewpager.viewpagertransformers.AccordionTransformer;
import com.jalnotia.news.view.adapter.ScenePagerAdapter;

import java.util.ArrayList;

public class IntroductionActivity extends AppCompatActivity implements View.OnClickListener {

    private AutoScrollViewPager mIntroPager;
    private CirclePageIndicator circlePageIndicator;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.skip_button:
            case R.id.done_button:
                // Saving any non-empty value is what makes Splash bypass this screen on later
                // launches, because Splash only compares the stored token with the empty string.
                AllInOnePreferences.getInstance().savePushToken(getApplicationContext(), "asdasd");
                startActivity(new Intent(IntroductionActivity.this, HomeNewActivity.class));
                // finish removes this screen from the back stack, so pressing back on the home
                // screen does not return to the intro.
                finish();
                break;
            case R.id.intro_up_imageView:
                mIntroPager.setCurrentItem(mIntroPager.getCurrentItem()+1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, since the framework rejects it
        // afterwards; the fullscreen flag hides the status bar for the intro.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro);

        ReportEvents.getInstance().logScreenEvent(this, "INTRO_SCREEN");

        mIntroPager = findViewById(R.id.intro_viewPager);
        circlePageIndicator = findViewById(R.id.indicator);
        final Button skipButton = findViewById(R.id.skip_button);
        final Button doneButton = findViewById(R.id.done_button);
        final ImageView introUpImageView = findViewById(R.id.intro_up_imageView);

        skipButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        introUpImageView.setOnClickListener(this);

        // Four entries give four pages, because ScenePagerAdapter takes its page count from this
        // list's size; the last-page check below depends on that count.
        ArrayList<String> imagesArrayList = new ArrayList<>();
        imagesArrayList.add(APIConstants.INTRO_1);
        imagesArrayList.add(APIConstants.INTRO_2);
        imagesArrayList.add(APIConstants.INTRO_3);
        imagesArrayList.add(APIConstants.INTRO_4);

        SceneTransformer sceneTransformer = new SceneTransformer();

        ScenePagerAdapter adapter = new ScenePagerAdapter(getSupportFragmentManager(), sceneTransformer, imagesArrayList);
        mIntroPager.setAdapter(adapter);
        // A limit of three with four pages keeps every page fragment alive, so swiping back and
        // forth never rebuilds one.
        mIntroPager.setOffscreenPageLimit(3);
        mIntroPager.setPageTransformer(true, new AccordionTransformer());

        mIntroPager.startAutoScroll(3*1000);
        mIntroPager.setAutoScrollDurationFactor(10);
        mIntroPager.setStopScrollWhenTouch(true);
        mIntroPager.setCycle(false);
        mIntroPager.setInterval(1);

        circlePageIndicator.setViewPager(mIntroPager);
        circlePageIndicator.setSnap(true);

        // Reveal the navigation controls and stop auto-scrolling on the last page
        mIntroPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                doneButton.setVisibility(View.VISIBLE);
                introUpImageView.setVisibility(View.VISIBLE);

                // Index 3 is the fourth and last page of the list built above; adding or removing
                // an image means changing this value.
                if (position == 3) {
                    mIntroPager.stopAutoScroll();
                }
            }
        });
    }

}
