/*
 * Robolectric test that follows the app from its launcher activity to the home tabs, with
 * ApiServerStub serving the sample data. It runs the service that Splash starts and lets delayed
 * work fire. It then checks each hand-off: Splash to IntroductionActivity, and the skip button to
 * HomeNewActivity. It prints each screen's texts along the way.
 */
package com.jalnotia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.jalnotia.news.stub.ApiServerStub;
import com.jalnotia.news.stub.ShadowUtils;
import com.jalnotia.news.view.activity.HomeNewActivity;
import com.jalnotia.news.view.activity.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start run (README): the app from its launcher, against the stand-in API server with the
 * sample data of stubs/server/sample, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUtils.class)
public class AppStartTest {

    @Test
    public void launcherLeadsThroughTheIntroToTheHomeTabs() throws Exception {
        TestSupport.handSampleData();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent names the launcher activity, and setup() moves it through create,
        // start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        TestSupport.print("Splash", splash);

        TestSupport.runStartedService(splash);
        // Moving the looper clock forward two seconds lets delayed main-thread posts fire,
        // including whatever posts start the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity intro = Robolectric.buildActivity(IntroductionActivity.class, next).setup().get();
        TestSupport.print("IntroductionActivity", intro);
        intro.findViewById(R.id.skip_button).performClick();
        next = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeNewActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeNewActivity.class, next).setup().get();
        // With done always false, this simply pumps the main looper for 500 ms so posted loading
        // work can finish.
        TestSupport.idle(() -> false, 500);
        TestSupport.print("HomeNewActivity", home);
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Two fixed tabs plus one per stored category, so the sample data has to yield two
        // categories, with the second named "Sport".
        assertEquals(4, tabs.getTabCount());
        assertEquals("Sport", TestSupport.texts(tabs.getTabAt(3).getCustomView()).get(0));
    }
}
