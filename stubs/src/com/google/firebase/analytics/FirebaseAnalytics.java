// Stand-in for Firebase Analytics, a service that is not served here: see stubs/README.md.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * Analytics that records nothing.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
