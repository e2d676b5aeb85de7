/*
 * Holds the helpers the tests share. They reset the SqlDatabase singleton, register a fake browser
 * with Custom Tabs, load sample responses into ApiServerStub, and pump the main looper against the
 * real clock. They also run the service an activity started, and flatten a view tree into the
 * texts and image names it shows. Sample files are read relative to the working directory.
 */
package com.jalnotia.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import com.jalnotia.news.model.database.SqlDatabase;
import com.jalnotia.news.service.GetDefaultDataService;
import com.jalnotia.news.stub.ApiServerStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: sample data, waiting on the main looper, reading screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh database for the test: the app keeps one SqlDatabase per process. */
    public static void freshDatabase() throws Exception {
        // The static field is reached by reflection because the app exposes no way to reset it.
        Field field = SqlDatabase.class.getDeclaredField("sqlDatabase");
        field.setAccessible(true);
        // The old instance is closed before the field is cleared, so its connection does not stay
        // open into the next test.
        if (field.get(null) != null) ((SqlDatabase) field.get(null)).close();
        field.set(null, null);
    }

    /** A browser "com.browser" that opens links and offers the Custom Tabs service. */
    public static void installCustomTabsBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Main";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // This registers the package as a handler for viewing a web link; below, the same package
        // is registered as a Custom Tabs service.
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "com.browser";
        tabs.serviceInfo.name = "Tabs";
        packageManager.addResolveInfoForIntent(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.browser"), tabs);
    }

    public static String sample(String name) throws Exception {
        // The path is relative, so tests must run with the module directory as the working
        // directory.
        return new String(Files.readAllBytes(Paths.get("stubs/server/sample", name)), "UTF-8");
    }

    public static void handSampleData() throws Exception {
        // reset() clears what the stub held before the three sample responses are handed in.
        ApiServerStub.reset();
        ApiServerStub.handSettings(sample("settings.json"));
        ApiServerStub.handCategories(sample("categories.json"));
        ApiServerStub.handRecords(sample("records.json"));
    }

    /** Runs the main looper until done() holds or maxMillis pass; returns done(). */
    public static boolean idle(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        // Each round processes everything due on the main looper, checks done, then sleeps 20 ms;
        // a 500 ms wait with done false therefore runs at most about 25 rounds.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last idle and check after the deadline catches work that finished during the final
        // sleep.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Runs the service that the activity started, as the system would, until it stops itself. */
    public static GetDefaultDataService runStartedService(Activity activity) throws InterruptedException {
        Intent intent = shadowOf(activity).getNextStartedService();
        GetDefaultDataService service = Robolectric.buildService(GetDefaultDataService.class, intent)
                .create().startCommand(0, 1).get();
        // The wait ends when the service has stopped itself and at least three requests have
        // reached the stub, or after ten seconds; the extra 300 ms lets results posted afterwards
        // be processed.
        idle(() -> shadowOf(service).isStoppedBySelf() && ApiServerStub.requested().size() >= 3, 10000);
        idle(() -> false, 300);
        return service;
    }

    /** What the visible views under view show, texts and images, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible or gone views contribute nothing, and neither do their children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // An image from a resource is named by its entry, giving for example "<image logo>"; a
            // drawable without a resource id shows as "<image loaded>".
            texts.add("<image " + (id > 0 ? view.getResources().getResourceEntryName(id) : "loaded") + ">");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, so the list follows the layout order, depth
                // first.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static void print(String screen, Activity activity) {
        // The whole window is flattened from the decor view, so toolbars and tabs are printed
        // along with the content.
        System.out.println("[" + screen + "] " + texts(activity.getWindow().getDecorView()));
    }
}
