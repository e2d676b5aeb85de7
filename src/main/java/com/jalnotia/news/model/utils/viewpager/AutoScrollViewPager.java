/*
 * A ViewPager that moves forward on its own, using a main-thread Handler. scrollRunnable posts
 * itself again after each step. The delay between steps adds the configured interval to the length
 * of the page animation, which the swapped-in FactorScroller stretches by a factor. Touch,
 * stopAutoScroll and detaching the view each cancel the chain, and only startAutoScroll starts it
 * again.
 */
package com.jalnotia.news.model.utils.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves on by one page by itself: first after the delay given to startAutoScroll,
 * then every interval ms once the page animation, slowed by the duration factor, has run. Without
 * cycle it rests on the last page until stopped.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FactorScroller scroller;
    private long interval = 1500;
    private boolean isAutoScroll = false;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;

    /**
     * One step: advance a page, or wrap to page 0 when cycling. At the last page without cycle it
     * does nothing, but it still reposts itself while isAutoScroll holds.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int next = getCurrentItem() + 1;
            if (next < getAdapter().getCount()) {
                setCurrentItem(next, true);
            } else if (isCycle) {
                setCurrentItem(0, true);
            }
            // a page listener may have stopped the scrolling while the page changed
            if (isAutoScroll) {
                // getDuration is the length of the last animation after scaling. For example, a
                // 400 ms animation with factor 3 runs 1200 ms, so the next step comes 1500 + 1200
                // = 2700 ms later.
                handler.postDelayed(this, interval + scroller.getDuration());
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FactorScroller(context);
        try {
            // ViewPager keeps its page animation in a private Scroller; swap in one that can be slowed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        // Any pending step is removed first, so calling this again restarts a single chain instead
        // of running two chains at once.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        scroller.factor = scrollFactor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger down stops scrolling, and nothing restarts it afterwards; the
        // caller has to call startAutoScroll again.
        if (stopScrollWhenTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are cancelled so none runs against a detached view. isAutoScroll stays as
        // it was, so reattaching does not restart scrolling.
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    private static class FactorScroller extends Scroller {
        double factor = 1;

        FactorScroller(Context context) {
            // This is a quintic ease-out: (t-1)^5 + 1 maps 0 to 0 and 1 to 1, and t = 0.5 already
            // reaches 0.96875, so the page moves fast and then settles.
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The product is truncated to an int; a 250 ms scroll with factor 1.5 runs 375 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
