// Stand-in for Google Mobile Ads, an ad service that is not served here: see stubs/README.md.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
