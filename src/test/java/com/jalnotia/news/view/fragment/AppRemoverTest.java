/*
 * Drives HomeNewActivity under Robolectric and checks its scan tab and all-apps tab against
 * packages installed on the shadow package manager and rows inserted through the app's content
 * provider. Each test first seeds preferences, fake installs and stored rows. It then calls open,
 * which builds a fresh activity and returns the chosen tab's RecyclerView once the tab's loading
 * bar is gone. waitFor and TestSupport.idle poll until the adapter reaches an expected count, so
 * assertions run only after background loads land. controller and home always hold the activity
 * from the latest open call, and the lifecycle and result tests act on it.
 */
package com.jalnotia.news.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.news.R;
import com.jalnotia.news.TestSupport;
import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.pojos.AppRecords;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.utils.loader.style.ThreeBounce;
import com.jalnotia.news.view.activity.HomeNewActivity;
import com.jalnotia.news.view.adapter.HomeListsAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/** The scan and all-apps tabs, as HomeNewActivity hosts them, over apps installed here. */
@RunWith(RobolectricTestRunner.class)
public class AppRemoverTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final AllInOnePreferences preferences = AllInOnePreferences.getInstance();
    private ActivityController<HomeNewActivity> controller;
    private HomeNewActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /**
     * Fakes an installed app of a given size. The label is the part after the last dot, so
     * com.sample.chat shows as chat. The tab reports the file's length, so 3 gives 3,145,728
     * bytes, shown as 3 MB.
     */
    private void install(String packageName, int megabytes) throws Exception {
        File apk = folder.newFile(packageName + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // The 1024L keeps the product in long arithmetic, since in int 2048 MB would overflow.
            // setLength only fixes the length and writes no bytes of its own.
            file.setLength(megabytes * 1024L * 1024L);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Stores one row per name through the provider, in argument order. The scan tab shows only
     * stored packages that are also installed.
     */
    private void list(String... packageNames) {
        for (String packageName : packageNames) {
            ContentValues values = new ContentValues();
            values.put(AllInOne.AppRecords.COLUMN_NAME_APP_PACKAGE_NAME, packageName);
            context.getContentResolver().insert(AllInOne.AppRecords.CONTENT_URI, values);
        }
    }

    /** Opens the home screen and returns the tab's list once its first load came back. */
    private RecyclerView open(Class<? extends Fragment> tab) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // and their views exist before the lookup.
        controller = Robolectric.buildActivity(HomeNewActivity.class).setup();
        home = controller.get();
        // findFirst().get() throws NoSuchElementException when no fragment of that class is
        // attached.
        Fragment fragment = home.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get();
        RecyclerView list = fragment.getView().findViewById(R.id.my_recycler_view);
        // The result of this wait is not checked, so a tab whose bar stays up still returns after
        // the limit. Callers that need content follow with waitFor or their own idle.
        TestSupport.idle(() -> fragment.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE, 5000);
        return list;
    }

    private static void waitFor(RecyclerView list, int items) throws Exception {
        // Fails unless the count becomes exactly items within the limit. Footer and ad rows count
        // too.
        assertTrue(TestSupport.idle(() -> list.getAdapter().getItemCount() == items, 5000));
    }

    @Test
    public void scanTabListsTheStoredAppsThatAreInstalledAfterTheScanTap() throws Exception {
        preferences.saveScannningCountryTitle(context, "Tap scan");
        install("com.sample.chat", 3);
        install("com.sample.other", 1);
        // The test app's own package and an uninstalled one are stored too, and com.sample.other
        // is installed but not stored, so only chat survives the scan.
        list("com.sample.chat", context.getPackageName(), "com.not.installed");
        RecyclerView list = open(HomeNewFragment.class);
        View tab = (View) list.getParent();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.scan_now).getVisibility());
        assertEquals(List.of("<image logo>", "Scan now", "Tap scan"), TestSupport.texts(tab));

        tab.findViewById(R.id.scan_now).performClick();
        // Type 5 is the type every app row has in these tests.
        TestSupport.idle(() -> list.getChildCount() == 1 && list.getAdapter().getItemViewType(0) == 5, 5000);
        assertTrue(preferences.getScanClick(context));
        assertEquals(List.of("<image sym_def_app_icon>", "chat", "3 MB", "<image delete_icon>"), TestSupport.texts(list));
        assertEquals(View.GONE, tab.findViewById(R.id.scan_now).getVisibility());

        // A fresh activity still hides the button, because the scan-click flag saved by the tap
        // stays in preferences.
        View later = (View) open(HomeNewFragment.class).getParent();
        assertEquals(View.GONE, later.findViewById(R.id.scan_now).getVisibility());
    }

    @Test
    public void scanFindingNothingShowsTheDoneIconAndTheShareText() throws Exception {
        preferences.saveScanClick(context, true);
        preferences.saveShareCountryAppContent(context, "Nothing to remove");
        install("com.sample.chat", 1);
        // The only stored package isn't installed, so the scan has nothing to show even though
        // chat is.
        list("com.not.installed");
        RecyclerView list = open(HomeNewFragment.class);
        View tab = (View) list.getParent();
        assertEquals(List.of("<image done_icon>", "Nothing to remove"), TestSupport.texts(tab));
    }

    @Test
    public void allAppsTabPagesTwentyAtATimeWithAFooterUntilAPageComesBackEmpty() throws Exception {
        // 45 user apps with this one, which its page leaves out
        for (int i = 10; i < 54; i++) install("com.sample.app" + i, 1);
        RecyclerView list = open(AllHomeNewFragment.class);
        // The first count includes the footer: 20 is 19 apps plus the footer at index 19.
        waitFor(list, 20);
        assertEquals(7, list.getAdapter().getItemViewType(19));
        // Scrolling to the last row asks for the next page. 40 is 39 apps plus the footer, and 45
        // is all 44 plus the footer after a 5-app page. 44 means an empty fourth page removed the
        // footer.
        for (int items : new int[]{40, 45, 44}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor(list, items);
        }
        // Idling on a condition that never holds just lets 200 pass, so a stray load or a re-added
        // footer would show up. Index 43 must still be an app row.
        list.scrollToPosition(20);
        TestSupport.idle(() -> false, 200);
        assertEquals(5, list.getAdapter().getItemViewType(43));
    }

    @Test
    public void returningToTheAllAppsTabReloadsTheFirstPageAlone() throws Exception {
        for (int i = 10; i < 54; i++) install("com.sample.app" + i, 1);
        RecyclerView list = open(AllHomeNewFragment.class);
        waitFor(list, 20);
        // Pausing and resuming the same activity reloads the tab. The count falling back to 20
        // instead of growing shows the first page replaced the old rows, and the idle after it
        // leaves time for any extra page to appear.
        controller.pause().resume();
        waitFor(list, 20);
        TestSupport.idle(() -> false, 500);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to the footer then loads exactly one more page, with nothing appended twice.
        list.scrollToPosition(19);
        waitFor(list, 40);
        TestSupport.idle(() -> false, 500);
        assertEquals(40, list.getAdapter().getItemCount());
    }

    @Test
    public void footerShowsThreeBounceAndNoAppShowsTheEmptyText() throws Exception {
        // 25 apps fill more than one page, so the first page ends in a footer.
        for (int i = 10; i < 35; i++) install("com.sample.app" + i, 1);
        RecyclerView list = open(AllHomeNewFragment.class);
        waitFor(list, 20);
        list.scrollToPosition(19);
        // Searching inside the list finds the footer's bar, not the tab's own progressBar that
        // open waited on.
        TestSupport.idle(() -> list.findViewById(R.id.progressBar) != null, 2000);
        assertTrue(((ProgressBar) list.findViewById(R.id.progressBar)).getIndeterminateDrawable() instanceof ThreeBounce);

        // Only the test app's own package is left, which the tab never shows, so the new activity
        // gets the empty text.
        for (int i = 10; i < 35; i++) shadowOf(context.getPackageManager()).deletePackage("com.sample.app" + i);
        RecyclerView empty = open(AllHomeNewFragment.class);
        assertEquals(List.of("No Application found for uninstall"), TestSupport.texts(empty));
    }

    @Test
    public void anAdRowFollowsEveryBannerCountApps() throws Exception {
        preferences.saveScanClick(context, true);
        preferences.saveAdsEnable(context, true);
        preferences.saveisBannerAds(context, true);
        // With a banner count of 2, an ad follows the 2nd and 4th apps. 5 apps therefore give 7
        // rows, typed 5,5,6,5,5,6,5, with none after the lone fifth app.
        preferences.savebannerCount(context, 2);
        for (int i = 0; i < 5; i++) {
            install("com.sample.app" + i, 1);
            list("com.sample.app" + i);
        }
        RecyclerView list = open(HomeNewFragment.class);
        waitFor(list, 7);
        int[] types = new int[7];
        for (int i = 0; i < 7; i++) types[i] = list.getAdapter().getItemViewType(i);
        assertArrayEquals(new int[]{5, 5, 6, 5, 5, 6, 5}, types);
        // The AdView stub writes Ad in loadAd, so this text shows that an ad was requested.
        assertTrue(TestSupport.texts(list).contains("Ad"));
    }

    @Test
    public void aSystemAppRowShowsTheUninstallToastInsteadOfOpeningAnything() throws Exception {
        AppRecords system = new AppRecords();
        // Only the system flag is set. The adapter is built and bound without an activity, so the
        // row's click handler is checked on its own.
        system.systemApp = ApplicationInfo.FLAG_SYSTEM;
        HomeListsAdapter adapter = new HomeListsAdapter(context, null, new ArrayList<>(List.of(system)), 2);
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals(context.getString(R.string.uninstall), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnAppOpensTheUninstallScreenAndAnOkResultReloads() throws Exception {
        preferences.saveScanClick(context, true);
        install("com.sample.chat", 1);
        install("com.sample.game", 1);
        list("com.sample.chat", "com.sample.game");
        RecyclerView list = open(HomeNewFragment.class);
        waitFor(list, 2);
        list.getChildAt(0).performClick();

        ShadowActivity.IntentForResult uninstall = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:com.sample.chat", uninstall.intent.getDataString());
        // Only the low 16 bits are compared, so bits the host activity may add above them to route
        // the result to the fragment don't matter.
        assertEquals(1000, uninstall.requestCode & 0xffff);

        // The package is removed before the result arrives, as a finished uninstall would leave
        // it, so the reload finds only game.
        shadowOf(context.getPackageManager()).deletePackage("com.sample.chat");
        // Robolectric matches this intent to the pending request and delivers that request's code
        // with RESULT_OK.
        shadowOf(home).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        waitFor(list, 1);
        // Index 0 is the row's icon, so index 1 is its label.
        assertEquals("game", TestSupport.texts(list).get(1));
    }
}
