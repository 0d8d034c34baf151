/*
 * As the Application subclass, it initialises the Audience Network ads SDK when the process
 * starts, before any activity builds an ad.
 */
package com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class top_best_nortalia_AppTracker extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

        AudienceNetworkAds.initialize(this);

	}

}
