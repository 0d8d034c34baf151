/*
 * Same showing and logging as MainInterstitialAdListener; failures are logged under this class's
 * own name.
 */
package listeners;

import android.app.Activity;

public class NewPasswordInterstitialAdListener extends MainInterstitialAdListener {
    public NewPasswordInterstitialAdListener(Activity activity) {
        super(activity);
    }
}
