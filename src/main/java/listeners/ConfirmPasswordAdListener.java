/*
 * Adds nothing to MainInterstitialAdListener except its name, which becomes the tag of its failure
 * logs.
 */
package listeners;

import android.app.Activity;

public class ConfirmPasswordAdListener extends MainInterstitialAdListener {
    public ConfirmPasswordAdListener(Activity activity) {
        super(activity);
    }
}
