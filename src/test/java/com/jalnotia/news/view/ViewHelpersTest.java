/*
 * Exercises BaseFragment's helpers, the intro pager adapter and CustomTabActivityHelper inside a
 * bare AppCompatActivity. Fragments are attached through host, which commits synchronously, so
 * their views exist when it returns. The Custom Tabs test binds the helper to an in-process
 * ICustomTabsService registered with Robolectric. It then follows the connection callback, the
 * cached session, the prefetch call and the unbind. A separate test checks that, with no provider
 * installed, nothing binds and there is no session.
 */
package com.jalnotia.news.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnotia.news.R;
import com.jalnotia.news.TestSupport;
import com.jalnotia.news.model.utils.CustomTabActivityHelper;
import com.jalnotia.news.model.utils.SessionHelper;
import com.jalnotia.news.view.adapter.IntroductionViewPagerAdapter;
import com.jalnotia.news.view.fragment.BaseFragment;
import com.jalnotia.news.view.fragment.DummyFragment;
import com.jalnotia.news.view.fragment.IntroductionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The fragment helpers and the custom-tabs helper, in a plain AppCompat activity. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    /**
     * Built per test instance, so each test gets its own created, started and resumed activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * A minimal subclass that only records a refreshList call, so the swipe listener wiring can be
     * observed.
     */
    public static class RefreshingFragment extends BaseFragment {
        boolean refreshed;

        @Override
        protected void refreshList() {
            refreshed = true;
        }
    }

    private <T extends Fragment> T host(T fragment) {
        // commitNow runs the transaction at once, so getView works as soon as host returns. The
        // fragment fills the activity's content frame.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void baseFragmentShowsProgressClosesTheKeyboardRefreshesAndShowsASnackbar() throws Exception {
        RefreshingFragment fragment = host(new RefreshingFragment());
        fragment.showProgressDialog("Loading");
        // The dialog opened by showProgressDialog is the newest one Robolectric tracked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        fragment.hideProgressDialog();
        assertFalse(dialog.isShowing());

        EditText editText = new EditText(activity);
        // The edit text becomes the content view so it is attached to a window before the soft
        // input is shown for it.
        activity.setContentView(editText);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        fragment.closeKeyboard(editText);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        SwipeRefreshLayout swipe = new SwipeRefreshLayout(activity);
        fragment.setRefreshLayout(swipe);
        // Reads SwipeRefreshLayout's private mListener by reflection and fires onRefresh directly,
        // since no swipe gesture is simulated. The test depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(fragment.refreshed);

        fragment.showSnackBar(R.string.uninstall);
        // The snackbar joins the view tree asynchronously, so this waits up to 2000 ms for its
        // text view.
        TestSupport.idle(() -> activity.findViewById(R.id.snackbar_text) != null, 2000);
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.uninstall), snackbar.getText().toString());
        // showSnackBar sets the message text colour to white.
        assertEquals(Color.WHITE, snackbar.getCurrentTextColor());
    }

    @Test
    public void dummyFragmentAndIntroPagesShowTheirViews() {
        assertNotNull(host(new DummyFragment()).getView().findViewById(R.id.svg_glide));
        IntroductionViewPagerAdapter adapter = new IntroductionViewPagerAdapter(activity.getSupportFragmentManager());
        // The adapter holds four intro pages. Item 3 is the last, and its view is an ImageView
        // created from intro_4.
        assertEquals(4, adapter.getCount());
        ImageView page = (ImageView) host((IntroductionFragment) adapter.getItem(3)).getView();
        assertEquals(R.drawable.intro_4, shadowOf(page.getDrawable()).getCreatedFromResId());
    }

    /** The browser's Custom Tabs service, as far as the helper calls it. */
    private static class TabsService extends ICustomTabsService.Stub {
        final List<String> calls = new ArrayList<>();

        @Override public boolean warmup(long flags) { calls.add("warmup"); return true; }
        @Override public boolean newSession(ICustomTabsCallback callback) { calls.add("newSession"); return true; }
        @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) {
            calls.add("mayLaunchUrl " + url);
            return true;
        }
        @Override public Bundle extraCommand(String name, Bundle args) { return null; }
        @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return false; }
        @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
    }

    @Test
    public void customTabsHelperBindsWarmsUpAndPreparesLinksThroughOneSession() throws Exception {
        // Sets up a browser so that the helper finds a provider to bind to. The bind intent below
        // targets com.browser.
        TestSupport.installCustomTabsBrowser();
        TabsService service = new TabsService();
        // Any bind to the Custom Tabs connection action in com.browser is answered with the
        // in-process TabsService.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.browser"),
                new ComponentName("com.browser", "Tabs"), service);
        CustomTabActivityHelper helper = new CustomTabActivityHelper();
        List<String> events = new ArrayList<>();
        helper.setConnectionCallback(new CustomTabActivityHelper.ConnectionCallback() {
            @Override public void onCustomTabsConnected() { events.add("connected"); }
            @Override public void onCustomTabsDisconnected() { events.add("disconnected"); }
        });
        helper.bindCustomTabsService(activity);
        // The connection is delivered on the main looper, so this idles up to 2000 ms until the
        // callback fires.
        TestSupport.idle(() -> !events.isEmpty(), 2000);
        assertEquals(List.of("connected"), events);

        CustomTabsSession session = helper.getSession();
        // getSession caches its session, so a second call returns the same object rather than
        // opening another.
        assertSame(session, helper.getSession());
        SessionHelper.setCurrentSession(session);
        assertSame(session, SessionHelper.getCurrentSession());
        assertTrue(helper.mayLaunchUrl(Uri.parse("https://news.example/a"), null, null));
        // The recorded order shows the helper warms the browser up, opens one session, then
        // prefetches the link through that session.
        assertEquals(List.of("warmup", "newSession", "mayLaunchUrl https://news.example/a"), service.calls);

        helper.unbindCustomTabsService(activity);
        // Unbinding releases exactly one connection and clears the session. After that,
        // mayLaunchUrl returns false.
        assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
        assertNull(helper.getSession());
        assertFalse(helper.mayLaunchUrl(Uri.parse("https://news.example/a"), null, null));
    }

    @Test
    public void withoutACustomTabsProviderNothingIsBound() {
        CustomTabActivityHelper helper = new CustomTabActivityHelper();
        helper.bindCustomTabsService(activity);
        // With no provider, bindCustomTabsService binds nothing, and the helper has no session to
        // prefetch through.
        assertTrue(shadowOf(activity.getApplication()).getBoundServiceConnections().isEmpty());
        assertNull(helper.getSession());
        assertFalse(helper.mayLaunchUrl(Uri.parse("https://news.example/a"), null, null));
    }
}
