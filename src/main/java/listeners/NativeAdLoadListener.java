/*
 * Passes its three arguments unchanged to SplashNativeAdListener and uses that loading and logging
 * as is, tagged with this class's name.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

public class NativeAdLoadListener extends SplashNativeAdListener {
    public NativeAdLoadListener(Activity activity, Context context, LinearLayout container) {
        super(activity, context, container);
    }
}
