// Stand-in for the ad network SDK, which is not rebuilt here: there is no ad network, so every
// load answers its listener with a no-fill error.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
