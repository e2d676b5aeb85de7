/*
 * Manages a connection to a Custom Tabs browser service for an activity and opens URLs with
 * several fallbacks. bindCustomTabsService starts the connection, and its callbacks
 * onServiceConnected and onServiceDisconnected set or clear mClient. getSession and mayLaunchUrl
 * work only while mClient is set, and unbindCustomTabsService tears down the connection and the
 * cached session. The static openCustomTab needs no binding: it picks a provider package and
 * defers to the caller's fallback if there is none. If the launch throws, it tries any ACTION_VIEW
 * handler and then the in-app WebviewActivity.
 */
package com.jalnotia.news.model.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.jalnotia.news.view.activity.WebviewActivity;

import org.chromium.customtabsclient.shared.CustomTabsHelper;
import org.chromium.customtabsclient.shared.ServiceConnectionCallback;

import java.util.List;

public class CustomTabActivityHelper implements ServiceConnectionCallback {
	/**
	 * Cached session, created lazily by getSession from mClient and cleared whenever the client
	 * goes away.
	 */
	private CustomTabsSession mCustomTabsSession;
	private CustomTabsClient mClient;
	/**
	 * Set by bindCustomTabsService and cleared only by unbindCustomTabsService; its presence is
	 * what makes unbinding do anything.
	 */
	private CustomTabsServiceConnection mConnection;
	private ConnectionCallback mConnectionCallback;

	/**
	 * Opens the URL on a Custom Tab if possible. Otherwise uses the fallback, or, if launching the
	 * Custom Tab fails, a browser or a WebView.
	 *
	 * @param activity         The host activity.
	 * @param customTabsIntent a CustomTabsIntent to be used if Custom Tabs is available.
	 * @param uri              the Uri to be opened.
	 * @param fallback         a CustomTabFallback to be used if Custom Tabs is not available.
	 */
	public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
		final String packageName = CustomTabsHelper.getPackageNameToUse(activity);
		// With no provider package nothing is launched here except through the fallback, and a
		// null fallback makes the call do nothing.
		if (packageName == null) {
			if (fallback != null) {
				fallback.openUri(activity, uri);
			}
		} else {
			try {
				// Pinning the package sends the intent to the chosen provider instead of letting
				// the system pick an app.
				customTabsIntent.intent.setPackage(packageName);
				customTabsIntent.launchUrl(activity, uri);
			} catch (Exception e) {
				// Any launch failure falls back to a plain VIEW intent, and resolveActivity checks
				// that some app can take it, since startActivity would throw otherwise.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (intent.resolveActivity(activity.getPackageManager()) != null){
					activity.startActivity(intent);
				}else{
					// With no handler at all, the URL goes to the in-app WebviewActivity as a
					// string extra under the key "extra.url".
					Intent openIntent=new Intent(activity, WebviewActivity.class);
					openIntent.putExtra("extra.url",uri.toString());
					activity.startActivity(openIntent);
				}
			}
		}
	}

	public interface CustomTabFallback {
		/**
		 * @param activity the activity that wants to open the uri.
		 * @param uri      the uri to be opened by the fallback.
		 */
		public void openUri(Activity activity, Uri uri);
	}

	/**
	 * Unbinds the Activity from the Custom Tabs Service.
	 *
	 * @param activity the activity that is connected to the service.
	 */
	public void unbindCustomTabsService(Activity activity) {
		// Does nothing if never bound or already unbound, so a second call is harmless.
		if (mConnection == null) return;
		activity.unbindService(mConnection);
		// After this, getSession returns null and mayLaunchUrl returns false until a new bind
		// connects.
		mClient = null;
		mCustomTabsSession = null;
		mConnection = null;
	}

	/**
	 * Creates or retrieves an existing CustomTabsSession.
	 *
	 * @return a CustomTabsSession.
	 */
	public CustomTabsSession getSession() {
		// Without a client any stale session is dropped and null is returned; otherwise one
		// session is created on the first call and reused after that.
		if (mClient == null) {
			mCustomTabsSession = null;
		} else if (mCustomTabsSession == null) {
			mCustomTabsSession = mClient.newSession(null);
		}
		return mCustomTabsSession;
	}

	/**
	 * Register a Callback to be called when connected or disconnected from the Custom Tabs Service.
	 *
	 * @param connectionCallback
	 */
	public void setConnectionCallback(ConnectionCallback connectionCallback) {
		this.mConnectionCallback = connectionCallback;
	}

	/**
	 * Binds the Activity to the Custom Tabs Service.
	 *
	 * @param activity the activity to be bound to the service.
	 */
	public void bindCustomTabsService(Activity activity) {
		// Already connected, so a second bind is skipped.
		if (mClient != null) return;

		String packageName = CustomTabsHelper.getPackageNameToUse(activity);
		if (packageName == null) return;
		// The connection forwards service events to this object's onServiceConnected and
		// onServiceDisconnected.
		mConnection = new org.chromium.customtabsclient.shared.ServiceConnection(this);
		CustomTabsClient.bindCustomTabsService(activity, packageName, mConnection);
	}

	/**
	 * A Callback for when the service is connected or disconnected. Use those callbacks to
	 * handle UI changes when the service is connected or disconnected.
	 */
	public interface ConnectionCallback {
		/**
		 * Called when the service is connected.
		 */
		public void onCustomTabsConnected();

		/**
		 * Called when the service is disconnected.
		 */
		public void onCustomTabsDisconnected();
	}

	public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
		// Returns false instead of failing when not connected, so prefetch hints are best-effort.
		if (mClient == null) return false;

		CustomTabsSession session = getSession();
		if (session == null) return false;

		return session.mayLaunchUrl(uri, extras, otherLikelyBundles);
	}

	@Override
	public void onServiceConnected(CustomTabsClient client) {
		mClient = client;
		// warmup asks the browser to start its process early; 0L passes no flags.
		mClient.warmup(0L);
		// The callback runs only after mClient is set, so it can call getSession or mayLaunchUrl
		// right away.
		if (mConnectionCallback != null) mConnectionCallback.onCustomTabsConnected();
	}

	@Override
	public void onServiceDisconnected() {
		// Losing the service drops the client and session but keeps mConnection, so unbinding
		// still works afterwards.
		mClient = null;
		mCustomTabsSession = null;
		if (mConnectionCallback != null) mConnectionCallback.onCustomTabsDisconnected();
	}
}
