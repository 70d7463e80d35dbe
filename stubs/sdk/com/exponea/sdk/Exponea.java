package com.exponea.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Exponea SDK (not served from the registries this build reaches): the entry point
 * the app calls. Nothing is sent anywhere; a handed-over push token is only logged.
 */
public final class Exponea {
    public static final Exponea INSTANCE = new Exponea();

    private Exponea() {
    }

    /** The app hands a new Firebase push token over after logout. */
    public static void handleNewToken(Context context, String token) {
        Log.d("Exponea", "push token handed over (stand-in, not sent)");
    }
}
