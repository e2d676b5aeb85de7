/*
 * Checks the Splash and intro screens by advancing the main looper's clock by hand. Splash starts
 * GetDefaultDataService at once. It opens HomeNewActivity 2000 ms later when a push token is
 * stored, unless it is paused first. IntroductionActivity auto-scrolls its four pages and shows
 * its controls after the first step. Its done button stores the push token and opens home. The
 * indicator test counts the circles drawn on a canvas.
 */
package com.jalnotia.news.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.news.R;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.model.utils.viewpager.AutoScrollViewPager;
import com.jalnotia.news.model.utils.viewpager.CirclePageIndicator;
import com.jalnotia.news.service.GetDefaultDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idleFor(long millis) {
        // Runs every main-looper task that falls due within the given time, so delayed posts fire
        // at set points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashStartsTheSyncThenOpensHomeWhenTheFlagIsStored() {
        // The stored push token is the flag that sends Splash to the home screen.
        AllInOnePreferences.getInstance().savePushToken(context, "seen");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(GetDefaultDataService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        // Nothing has opened at 1900 ms. The next 100 ms reach the 2000 ms delay.
        idleFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());

        idleFor(100);
        assertEquals(HomeNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(R.anim.anim_fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.anim_fade_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void leavingTheSplashDuringTheDelayOpensNothing() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // Pausing within the delay means nothing opens later, yet the activity still finishes.
        controller.pause();
        idleFor(3000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void introAutoScrollsShowsItsControlsAndDoneOpensHome() {
        ShadowLog.clear();
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        AutoScrollViewPager pager = intro.findViewById(R.id.intro_viewPager);
        View done = intro.findViewById(R.id.done_button);
        View next = intro.findViewById(R.id.intro_up_imageView);
        assertEquals(4, pager.getAdapter().getCount());
        // Creating the screen logs an INTRO_SCREEN event under the ReportEvents tag.
        assertTrue(ShadowLog.getLogsForTag("ReportEvents").get(0).msg.contains("INTRO_SCREEN"));
        assertEquals(View.INVISIBLE, done.getVisibility());

        // One auto-scroll step fires within 3000 ms, moving the pager to page 1 and showing both
        // controls.
        idleFor(3000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals(2, pager.getCurrentItem());

        done.performClick();
        // The done tap writes the push token, the same flag the splash test sets before expecting
        // the home screen.
        assertEquals("asdasd", AllInOnePreferences.getInstance().getPushToken(context));
        assertEquals(HomeNewActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void autoScrollStopsOnTheLastPageAndOnATouch() {
        AutoScrollViewPager pager = Robolectric.buildActivity(IntroductionActivity.class).setup().get()
                .findViewById(R.id.intro_viewPager);
        // Two minutes far exceeds the needed steps, yet the pager stops on page 3, the last,
        // rather than wrapping around.
        idleFor(120000);
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idleFor(120000);
        // Once moved back by hand, the pager stays on page 0, because auto-scroll ended at the
        // last page.
        assertEquals(0, pager.getCurrentItem());

        pager.startAutoScroll(1000);
        long now = SystemClock.uptimeMillis();
        // A touch down stops the freshly restarted auto-scroll, so the pager stays on page 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleFor(120000);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void indicatorFillsTheDotOfTheCurrentPage() {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        AutoScrollViewPager pager = intro.findViewById(R.id.intro_viewPager);
        CirclePageIndicator indicator = intro.findViewById(R.id.indicator);
        pager.setCurrentItem(2);
        Canvas canvas = new Canvas();
        indicator.draw(canvas);
        // four outlined dots, then the filled one over the current page's dot
        assertEquals(5, shadowOf(canvas).getCirclePaintHistoryCount());
        // The fifth, filled circle shares its x centre with the third outlined dot, matching
        // current item 2.
        assertEquals(shadowOf(canvas).getDrawnCircle(2).centerX, shadowOf(canvas).getDrawnCircle(4).centerX, 0.01);
    }
}
