// Stand-in for Firebase Cloud Messaging, a push service that is not served here: see stubs/README.md.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.TreeSet;

/**
 * Topic subscriptions of this install, kept in memory.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new TreeSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
