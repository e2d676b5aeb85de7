/*
 * Holds the current Custom Tabs session in a static weak reference, so getCurrentSession returns
 * null before any set or after the session is garbage-collected.
 */
package com.jalnotia.news.model.utils;

import androidx.browser.customtabs.CustomTabsSession;

import java.lang.ref.WeakReference;

public class SessionHelper {
	private static WeakReference<CustomTabsSession> sCurrentSession;

	public static CustomTabsSession getCurrentSession() {
		return sCurrentSession == null ? null : sCurrentSession.get();
	}

	public static void setCurrentSession(CustomTabsSession session) {
		sCurrentSession = new WeakReference<CustomTabsSession>(session);
	}
}
