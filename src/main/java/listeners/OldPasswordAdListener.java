/*
 * Behaves exactly like MainInterstitialAdListener, with its failures logged under this class's
 * name.
 */
package listeners;

import android.app.Activity;

public class OldPasswordAdListener extends MainInterstitialAdListener {
    public OldPasswordAdListener(Activity activity) {
        super(activity);
    }
}
