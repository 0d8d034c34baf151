/*
 * Behaves as MainInterstitialAdListener does; its failure logs carry this class's name.
 */
package listeners;

import android.app.Activity;

public class ThemeAdListener extends MainInterstitialAdListener {
    public ThemeAdListener(Activity activity) {
        super(activity);
    }
}
