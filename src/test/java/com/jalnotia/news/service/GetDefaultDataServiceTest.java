/*
 * Runs GetDefaultDataService against replies handed by ApiServerStub, with ShadowUtils installed,
 * and checks what it stores. The service fetches settings from APIConstants.DATA and the category
 * list and details. It writes settings into AllInOnePreferences and rows into the provider tables.
 * The details are requested only after a good category reply. Each test starts from an empty
 * database and a reset stub. The run helper waits until the service has stopped itself and has
 * requested the listed paths. Only then do the checks run. The tests pin down which failures end
 * the chain and which stored rows survive an empty or failed reply.
 */
package com.jalnotia.news.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.jalnotia.news.TestSupport;
import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.database.AllInOne;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.stub.ApiServerStub;
import com.jalnotia.news.stub.ShadowUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUtils.class)
public class GetDefaultDataServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AllInOnePreferences preferences = AllInOnePreferences.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        ApiServerStub.reset();
    }

    /** Starts the service and runs it until it stopped itself and the given paths were asked for. */
    private GetDefaultDataService run(String... paths) throws Exception {
        // startCommand(0, 1) delivers one start with flags 0 and start id 1 after create, as a
        // normal service start would.
        GetDefaultDataService service = Robolectric.buildService(GetDefaultDataService.class, new Intent())
                .create().startCommand(0, 1).get();
        List<String> expected = new ArrayList<>();
        for (String path : paths) expected.add("/" + path);
        // Polls for up to 10000 ms until both conditions hold. A self-stop alone could come before
        // the last request, and the requests alone could come before the service finishes.
        TestSupport.idle(() -> shadowOf(service).isStoppedBySelf() && ApiServerStub.requested().containsAll(expected), 10000);
        // Idles another 400 ms on a condition that never holds, so work queued after the stop
        // still runs before storage is checked.
        TestSupport.idle(() -> false, 400);
        // Fails the test if the 10000 ms wait ran out before the service stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    private List<String> column(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        // Sorting by the primary key returns rows in insertion order, and the list comparisons
        // below depend on that order.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, AllInOne.Category.COLUMN_PRIMARY_KEY_ID)) {
            while (cursor.moveToNext()) values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
        }
        return values;
    }

    private void storeRecord(String name) {
        ContentValues values = new ContentValues();
        values.put(AllInOne.Records.COLUMN_NAME_NAME, name);
        context.getContentResolver().insert(AllInOne.Records.CONTENT_URI, values);
    }

    @Test
    public void storesSettingsAppListCategoriesAndRecords() throws Exception {
        TestSupport.handSampleData();
        run(APIConstants.DATA, "category/categoryAll?AppId=49", "category/categoryAllDetail?OsType=1&AppId=49");

        // These values come from the sample data that handSampleData registers. A version of 2 is
        // saved along with the settings.
        assertEquals(3, preferences.getbannerCount(context));
        assertEquals("sample-banner-unit", preferences.getbannerAdsUnit(context));
        assertTrue(preferences.getisBannerAds(context));
        assertEquals("Tap scan to look for listed apps.", preferences.getScannningCountryTitle(context));
        assertEquals(2, preferences.getVersion(context));
        // every country entry, keyed by its index
        assertEquals(List.of("0", "1", "2"), column(AllInOne.AppRecords.CONTENT_URI, "Id"));
        assertEquals(List.of("com.sample.chat", "com.sample.mail", "com.sample.game"), column(AllInOne.AppRecords.CONTENT_URI, "appPackageName"));
        assertEquals(List.of("World", "Sport"), column(AllInOne.Category.CONTENT_URI, "CategoryName"));
        assertEquals(List.of("Daily World", "Evening Post", "Match Report"), column(AllInOne.Records.CONTENT_URI, "Name"));
    }

    @Test
    public void apiVersionNotAboveTheStoredOneKeepsTheAppRowsButSavesTheSettings() throws Exception {
        // A stored version of 2 equals the sample reply's version. The service then still saves
        // the settings but leaves the existing app row in place.
        preferences.saveVersion(context, 2);
        ContentValues kept = new ContentValues();
        kept.put("appName", "Kept");
        kept.put("appPackageName", "com.kept");
        context.getContentResolver().insert(AllInOne.AppRecords.CONTENT_URI, kept);
        TestSupport.handSampleData();
        run(APIConstants.DATA, "category/categoryAllDetail?OsType=1&AppId=49");
        // The banner count may be written after run returns, so this waits up to 3000 ms for it.
        TestSupport.idle(() -> preferences.getbannerCount(context) == 3, 3000);

        assertEquals(3, preferences.getbannerCount(context));
        assertEquals(List.of("com.kept"), column(AllInOne.AppRecords.CONTENT_URI, "appPackageName"));
    }

    @Test
    public void emptyOrFailedRecordsReplyLeavesTheStoredRecords() throws Exception {
        storeRecord("Stored");
        TestSupport.handSampleData();
        // An empty record array must not clear the table, so the Stored row survives.
        ApiServerStub.handRecords("[]");
        run("category/categoryAllDetail?OsType=1&AppId=49");
        assertEquals(List.of("Stored"), column(AllInOne.Records.CONTENT_URI, "Name"));

        TestSupport.handSampleData();
        // A reply that is not JSON also leaves the earlier record in place.
        ApiServerStub.hand("category/categoryAllDetail?OsType=1&AppId=49", "not json");
        run("category/categoryAllDetail?OsType=1&AppId=49");
        assertEquals(List.of("Stored"), column(AllInOne.Records.CONTENT_URI, "Name"));
    }

    @Test
    public void failedCategoryFetchFetchesNoRecords() throws Exception {
        TestSupport.handSampleData();
        ApiServerStub.hand("category/categoryAll?AppId=49", "{\"broken\":");
        // A truncated JSON category reply ends the chain, and the details path is never requested.
        run(APIConstants.DATA, "category/categoryAll?AppId=49");
        assertFalse(ApiServerStub.requested().contains("/category/categoryAllDetail?OsType=1&AppId=49"));
    }

    @Test
    public void nonOkSettingsReplySavesNothing() throws Exception {
        // No settings reply is handed here. The banner count and version stay at 0, and no app
        // rows appear.
        ApiServerStub.handCategories("[]");
        ApiServerStub.handRecords("[]");
        run(APIConstants.DATA, "category/categoryAllDetail?OsType=1&AppId=49");
        assertEquals(0, preferences.getbannerCount(context));
        assertEquals(0, preferences.getVersion(context));
        assertTrue(column(AllInOne.AppRecords.CONTENT_URI, "Id").isEmpty());
    }
}
