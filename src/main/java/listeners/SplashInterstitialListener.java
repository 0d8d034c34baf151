/*
 * Nothing is added to MainInterstitialAdListener; the subclass only gives failure logs their own
 * tag.
 */
package listeners;

import android.app.Activity;

public class SplashInterstitialListener extends MainInterstitialAdListener {
    public SplashInterstitialListener(Activity activity) {
        super(activity);
    }
}
