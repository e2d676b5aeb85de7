package com.jalnotia.news.model.utils;

import c.c.b.e_2;

import java.lang.ref.WeakReference;

public class SessionHelper {
	private static WeakReference<e_2> sCurrentSession;

	public static e_2 getCurrentSession() {
		return sCurrentSession == null ? null : sCurrentSession.get();
	}

	public static void setCurrentSession(e_2 session) {
		sCurrentSession = new WeakReference<e_2>(session);
	}
}
