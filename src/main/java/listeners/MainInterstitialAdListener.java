/*
 * Reacts to interstitial ad events: it shows the ad when it loads and logs the error text when a
 * load fails. The log tag is the runtime class's simple name, so each screen's subclass logs under
 * its own name while sharing this one body.
 */
package listeners;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** Shows a screen's interstitial ad once it has loaded, unless the screen is closing. */
public class MainInterstitialAdListener implements InterstitialAdListener {
    public final Activity activity;

    public MainInterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!activity.isFinishing()) {
            ((InterstitialAd) ad).show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(getClass().getSimpleName(), "Interstitial ad failed: " + adError.getErrorMessage());
    }
}
