package com.google.firebase.remoteconfig;

/** Stand-in for a Firebase Remote Config value (see FirebaseRemoteConfig). */
public interface FirebaseRemoteConfigValue {
    boolean asBoolean();

    String asString();
}
