/*
 * Renders a loaded native ad with the library's NativeAdView template and appends the result to
 * the given LinearLayout. The separate context is used for rendering, while the activity is
 * checked only to see whether the screen is closing. A failed load is only logged, under the
 * runtime class name.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/** Puts a screen's native ad into its container once the ad has loaded. */
public class SplashNativeAdListener implements NativeAdListener {
    public final Activity activity;
    public final Context context;
    public final LinearLayout container;

    public SplashNativeAdListener(Activity activity, Context context, LinearLayout container) {
        this.activity = activity;
        this.context = context;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!activity.isFinishing()) {
            // addView appends, so if a second ad loads into the same container it is stacked below
            // the first rather than replacing it.
            container.addView(NativeAdView.render(context, (NativeAd) ad));
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(getClass().getSimpleName(), "Native ad failed: " + adError.getErrorMessage());
    }
}
