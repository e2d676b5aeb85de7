/*
 * Stand-in for the custom-tabs helper (not served): picks the browser that opens a link in a
 * Custom Tab.
 */
package org.chromium.customtabsclient.shared;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper {

    private CustomTabsHelper() {
    }

    /**
     * The package of a browser that offers the Custom Tabs service, the default browser first, or
     * null when none does.
     */
    public static String getPackageNameToUse(Context context) {
        // Recomputed on each call, while the shared helper caches its pick and prefers Chrome's
        // stable, beta, dev or local builds.
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<String> candidates = new ArrayList<>();
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        if (defaultInfo != null && defaultInfo.activityInfo != null) {
            candidates.add(defaultInfo.activityInfo.packageName);
        }
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
            candidates.add(info.activityInfo.packageName);
        }
        for (String packageName : candidates) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                return packageName;
            }
        }
        return null;
    }
}
