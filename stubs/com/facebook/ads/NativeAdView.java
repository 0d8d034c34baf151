// Stand-in for the ad network SDK, which is not rebuilt here: there is no ad network, so every
// load answers its listener with a no-fill error.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {
    }

    /** The view that shows a loaded native ad: an empty one, since none is ever served. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
