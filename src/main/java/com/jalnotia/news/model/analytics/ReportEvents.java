/*
 * Screen events are written to the log through one lazily created shared instance.
 */
package com.jalnotia.news.model.analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Screen events. No analytics service is linked, so each event goes to the log.
 */
public class ReportEvents {

    private static ReportEvents reportEvents;

    public static ReportEvents getInstance() {
        if (reportEvents == null) {
            reportEvents = new ReportEvents();
        }
        return reportEvents;
    }

    public void logScreenEvent(Activity activity, String screenName) {
        // The log line reads, for example, "Home (HomeNewActivity)".
        Log.i("ReportEvents", screenName + " (" + activity.getClass().getSimpleName() + ")");
    }
}
