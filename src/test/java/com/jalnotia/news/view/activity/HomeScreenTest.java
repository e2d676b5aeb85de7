/*
 * Drives HomeNewActivity on a fresh database seeded with the World and Sport categories, and
 * checks its tabs, the World grid and where a tap leads. Records and their optional counts are
 * inserted through the content provider with store and record. SqlRecordsHelper reads them back
 * with counted records first and an ad row after every second record. worldGrid opens the
 * activity, pages to the World tab and waits for its grid to fill. A tap then opens
 * WebviewActivity, or sends a view intent when a Custom Tabs browser exists. Further tests cover
 * cursor closing, the footer row, results arriving after destroy, and SVG images.
 */
package com.jalnotia.news.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnotia.news.R;
import com.jalnotia.news.TestSupport;
import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.database.AllInOneProvider;
import com.jalnotia.news.model.database.helper.SqlRecordsHelper;
import com.jalnotia.news.model.pojos.Category;
import com.jalnotia.news.model.pojos.Records;
import com.jalnotia.news.stub.ApiServerStub;
import com.jalnotia.news.stub.ShadowUtils;
import com.jalnotia.news.view.adapter.HomeListsAdapter;
import com.jalnotia.news.view.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUtils.class)
public class HomeScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HomeNewActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        ApiServerStub.reset();
        // World has an image name and Sport an empty one, which decides whether each tab shows its
        // image view.
        store(AllInOne.Category.CONTENT_URI, "CategoryId", "1", "CategoryName", "World", "CategoryImage", "world.svg");
        store(AllInOne.Category.CONTENT_URI, "CategoryId", "2", "CategoryName", "Sport", "CategoryImage", "");
    }

    private void store(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        // pairs alternates column name and value, so its length must be even. Every value is
        // stored in its String.valueOf form.
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        context.getContentResolver().insert(uri, values);
    }

    private void record(int id, String name, String description, Integer count) {
        store(AllInOne.Records.CONTENT_URI, "Id", id, "CategoryId", "1", "Name", name, "Description", description,
                "Redirect_Link_1", "https://news.example/" + name);
        // A null count inserts no Count row, which ranks the record below all records that have
        // one.
        if (count != null) store(AllInOne.Count.CONTENT_URI, "CategoryId", "1", "RecordsId", id, "count", count);
    }

    /** The World tab's grid, once its records came back. */
    private RecyclerView worldGrid() throws Exception {
        home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        TestSupport.idle(() -> false, 200);
        // Picks the World fragment by the Category in its category_data argument, since the
        // fragment manager holds several HomeFragments.
        Fragment world = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment
                        && "World".equals(((Category) f.getArguments().getSerializable("category_data")).getCategoryName()))
                .findFirst().get();
        RecyclerView grid = world.getView().findViewById(R.id.my_recycler_view);
        // Waits up to 5000 ms for the background load to set an adapter and lay out rows.
        assertTrue(TestSupport.idle(() -> grid.getAdapter() != null && grid.getChildCount() > 0, 5000));
        return grid;
    }

    @Test
    public void categoryTabsShowTheirRecordsMostCountedFirstAndATapOpensTheLink() throws Exception {
        record(0, "A", "", null);
        record(1, "B", "", 0);
        record(2, "C", "", 5);
        RecyclerView grid = worldGrid();

        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tabText)).getText().toString());
        assertEquals(List.of("Scan", "All apps", "World", "Sport"), titles);
        assertEquals(View.VISIBLE, tabs.getTabAt(2).getCustomView().findViewById(R.id.tabImage).getVisibility());
        assertEquals(View.GONE, tabs.getTabAt(3).getCustomView().findViewById(R.id.tabImage).getVisibility());

        // C with count 5 ranks first, then B with count 0, then A with no Count row. An ad row
        // follows the second record, giving C, B, Ad, A.
        assertEquals(List.of("C", "B", "Ad", "A"), TestSupport.texts(grid));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // The ad row spans both grid columns, while record rows take one column each.
        assertEquals(List.of(1, 1, 2, 1), List.of(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(2), spans.getSpanSize(3)));

        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        // Starts WebviewActivity with the intent the tap produced. Its first content child is the
        // WebView that loaded the record's link.
        WebView page = (WebView) ((ViewGroup) Robolectric.buildActivity(WebviewActivity.class, opened).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://news.example/C", shadowOf(page).getLastLoadedUrl());
    }

    /** The app's provider, keeping each cursor that it hands out. */
    public static class CursorKeepingProvider extends AllInOneProvider {
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Keeps every cursor it hands out, so the test can check afterwards that each one was
            // closed.
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void countRowsRankAboveNoneAndAnAdFollowsEverySecondRecord() {
        // Registers the keeping provider under the app's authority, so the records read below pass
        // through it.
        CursorKeepingProvider provider = Robolectric.setupContentProvider(CursorKeepingProvider.class, AllInOne.AUTHORITY);
        record(0, "A", "", null);
        record(1, "B", "", 0);
        record(2, "C", "", 3);
        record(3, "D", "", null);
        record(4, "E", "", 3);
        List<String> names = new ArrayList<>();
        for (Records records : SqlRecordsHelper.getInstance().getAllRecords(context, "1")) {
            names.add(records.getType() == 2 ? "ad" : records.getName() + records.getCount());
        }
        // Records with a Count row come first. A stored count of 3 reads back as 4 and a count of
        // 0 as 1, while records without a row read 0. Ties keep id order, so C comes before E and
        // A before D. An ad follows each pair, giving C4, E4, ad, B1, A0, ad, D0.
        assertEquals(List.of("C4", "E4", "ad", "B1", "A0", "ad", "D0"), names);
        // All six cursors that getAllRecords opened through the provider must be closed by the
        // time it returns.
        assertEquals(6, provider.cursors.size());
        assertTrue(provider.cursors.stream().allMatch(Cursor::isClosed));
    }

    @Test
    public void aRecordsListWithTheFooterOnEndsInTheProgressRow() {
        record(0, "A", "", null);
        HomeListsAdapter adapter = new HomeListsAdapter(SqlRecordsHelper.getInstance().getAllRecords(context, "1"), context, null);
        // With the footer on, one extra row follows the single record, and its view type is 7.
        adapter.setFooter(true);
        assertEquals(2, adapter.getItemCount());
        assertEquals(7, adapter.getItemViewType(1));
    }

    @Test
    public void leavingTheHomeScreenWhileItsTabsLoadDropsTheirResults() throws Exception {
        record(0, "A", "", null);
        List<Runnable> loads = new ArrayList<>();
        // Collects AsyncTask work instead of running it, so the loads can be released after the
        // activity is gone.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<HomeNewActivity> controller = Robolectric.buildActivity(HomeNewActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        TestSupport.idle(() -> false, 200);
        // The loads run only after destroy. The test passes if their late results throw nothing
        // once dropped.
        controller.pause().stop().destroy();
        // scan, all apps, World and Sport
        assertEquals(4, loads.size());
        loads.forEach(Runnable::run);
        TestSupport.idle(() -> false, 200);
    }

    @Test
    public void aTapOpensACustomTabWhereABrowserOffersOne() throws Exception {
        TestSupport.installCustomTabsBrowser();
        record(0, "A", "", null);
        worldGrid().getChildAt(0).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        // With a Custom Tabs browser present, the tap starts an ACTION_VIEW intent for com.browser
        // carrying the record's link, instead of WebviewActivity.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.browser", opened.getPackage());
        assertEquals("https://news.example/A", opened.getDataString());
    }

    @Test
    public void svgImagesFromTheServerReachTheRecordsAndTheTabs() throws Exception {
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"><rect width=\"10\" height=\"10\" fill=\"red\"/></svg>";
        // The same SVG is served at assets/ plus the record's Description and at assets/category/
        // plus the category's CategoryImage, the paths the images are fetched from.
        ApiServerStub.hand("assets/daily.svg", svg);
        ApiServerStub.hand("assets/category/world.svg", svg);
        record(0, "A", "daily.svg", null);
        RecyclerView grid = worldGrid();
        ImageView row = grid.getChildAt(0).findViewById(R.id.imageView);
        ImageView tab = ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).getCustomView().findViewById(R.id.tabImage);
        // Both images load asynchronously and end up as PictureDrawable, so this waits up to 10000
        // ms.
        assertTrue(TestSupport.idle(() -> row.getDrawable() instanceof PictureDrawable && tab.getDrawable() instanceof PictureDrawable, 10000));
        // The row's image view is switched to a software layer for drawing the picture.
        assertEquals(View.LAYER_TYPE_SOFTWARE, row.getLayerType());
    }
}
