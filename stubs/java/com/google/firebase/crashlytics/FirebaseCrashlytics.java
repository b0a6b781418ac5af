/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics, a host
 * service not served by the registry here). Only the members the app calls. It keeps the custom
 * keys and the user id in memory and sends nothing anywhere.
 */
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    /**
     * Needs no FirebaseApp here, unlike Crashlytics, whose getInstance throws when the default
     * FirebaseApp is not initialized.
     */
    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }

    public void setUserId(@NonNull String identifier) {
        userId = identifier;
    }
}
