package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * app calls. Its "server" is the stand-in's data file remote-config.json (a flat JSON object of
 * key to value, in the folder of the system property stubs.data, else stubs/data): a fetch reads it
 * and activates its values, and those of the system property app.remote (key=value,...) over them;
 * every key it lacks falls back to the in-app default (false, empty string), as the real SDK does
 * for a key it does not know.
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

    /** Reads the stand-in's remote values and activates them; true when some were read. */
    public Task<Boolean> fetchAndActivate() {
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "remote-config.json");
        if (!file.exists()) {
            return Tasks.forResult(false);
        }
        try (Reader reader = new FileReader(file)) {
            JsonObject remote = JsonParser.parseReader(reader).getAsJsonObject();
            // The start's setting app.remote (key=value,...) sets remote values of its own for the run.
            for (String pair : System.getProperty("app.remote", "").split(",")) {
                if (pair.indexOf('=') > 0) remote.addProperty(pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1).trim());
            }
            for (Map.Entry<String, JsonElement> entry : remote.entrySet()) {
                final String text = entry.getValue().isJsonPrimitive()
                        ? entry.getValue().getAsString() : entry.getValue().toString();
                values.put(entry.getKey(), new FirebaseRemoteConfigValue() {
                    public boolean asBoolean() { return Boolean.parseBoolean(text); }
                    public String asString() { return text; }
                });
            }
            return Tasks.forResult(!remote.entrySet().isEmpty());
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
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
