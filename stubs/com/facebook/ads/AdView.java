// Stand-in for the ad network SDK, which is not rebuilt here: there is no ad network, so every
// load answers its listener with a no-fill error.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner: an empty layout, since no banner is ever served. */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
