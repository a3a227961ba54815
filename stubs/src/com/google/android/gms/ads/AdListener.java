// Stand-in for Google Mobile Ads, an ad service that is not served here: see stubs/README.md.
package com.google.android.gms.ads;

/**
 * Callbacks of a banner or interstitial; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
