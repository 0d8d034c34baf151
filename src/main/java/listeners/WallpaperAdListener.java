/*
 * Only a named subclass of MainInterstitialAdListener, which sets the tag its failure logs use.
 */
package listeners;

import android.app.Activity;

public class WallpaperAdListener extends MainInterstitialAdListener {
    public WallpaperAdListener(Activity activity) {
        super(activity);
    }
}
