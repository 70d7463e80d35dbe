package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config, which no registry reachable here serves: the members the
 * app calls. Its "server" is a properties file, named by the system property
 * firebase.remoteconfig.values (the stand-in backend names its remote-config.properties): a fetch
 * reads and activates its values at once. A key it does not hold falls back to the in-app default
 * (false, empty string), as the real SDK does for a key it does not know.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, FirebaseRemoteConfigValue> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the values file and activates what it holds; true when a value changed. */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("firebase.remoteconfig.values");
        if (file == null) {
            return Tasks.forResult(false);
        }
        Properties fetched = new Properties();
        try (Reader reader = new FileReader(file)) {
            fetched.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        boolean changed = false;
        for (String key : fetched.stringPropertyNames()) {
            final String text = fetched.getProperty(key).trim();
            FirebaseRemoteConfigValue old = values.get(key);
            changed |= old == null || !old.asString().equals(text);
            values.put(key, new FirebaseRemoteConfigValue() {
                @Override
                public boolean asBoolean() {
                    return Arrays.asList("1", "true", "t", "yes", "y", "on").contains(text.toLowerCase());
                }

                @Override
                public String asString() {
                    return text;
                }
            });
        }
        return Tasks.forResult(changed);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return Collections.unmodifiableMap(values);
    }

    public boolean getBoolean(String key) {
        FirebaseRemoteConfigValue value = values.get(key);
        return value != null && value.asBoolean();
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = values.get(key);
        return value == null ? "" : value.asString();
    }
}
