// Stand-in for Google Mobile Ads, an ad service that is not served here: see stubs/README.md.
package com.google.android.gms.ads;

/**
 * A banner's size; only the screen-wide banner is asked for.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
