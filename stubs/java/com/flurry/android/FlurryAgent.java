/*
 * Both calls do nothing here, whereas the Flurry SDK's calls start and end an analytics session.
 */
package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics service, which is not rebuilt here: the screens start and end
 * their sessions through it, and it records nothing.
 **/

public final class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
