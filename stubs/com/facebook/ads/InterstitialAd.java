// Stand-in for the ad network SDK, which is not rebuilt here: there is no ad network, so every
// load answers its listener with a no-fill error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    /** Answers the listener with no fill on the main thread, as a network would, later. */
    public void loadAd(final InterstitialLoadAdConfig config) {
        noFill(this, config.listener);
    }

    static void noFill(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public void show() {
    }

    public void destroy() {
    }

    /** The load configuration; it is its own builder. */
    public static class InterstitialLoadAdConfig {
        AdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
