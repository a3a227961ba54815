// Stand-in for Firebase Instance ID, a push service that is not served here: see stubs/README.md.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * This install's push token: made on first use and kept.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null, unlike the real getToken.
     */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
