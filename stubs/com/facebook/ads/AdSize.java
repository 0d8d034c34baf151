// Stand-in for the ad network SDK, which is not rebuilt here: there is no ad network, so every
// load answers its listener with a no-fill error.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
