package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which no registry reachable here serves: the members the
 * app calls. Its remote values are the flat JSON objects of the stand-in's data folder
 * remote-config/ (stubs/data, or the setting stubs.data), read once; fetches succeed at once and
 * every other key falls back to the in-app default (false, empty string), as the real SDK does for
 * a key it does not know.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, FirebaseRemoteConfigValue> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
        File[] files = new File(System.getProperty("stubs.data", "stubs/data"), "remote-config").listFiles();
        if (files == null) return;
        for (File file : files) {
            try (Reader reader = new FileReader(file)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    String text = e.getValue().getAsString();
                    values.put(e.getKey(), new FirebaseRemoteConfigValue() {
                        public boolean asBoolean() { return Boolean.parseBoolean(text); }
                        public String asString() { return text; }
                    });
                }
            } catch (IOException | RuntimeException ignored) {
                // A file that is not a flat JSON object adds no values.
            }
        }
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** No remote values exist here, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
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
