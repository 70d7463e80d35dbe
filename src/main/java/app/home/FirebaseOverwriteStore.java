/*
 * Persists local overrides for remote configuration values as Gson JSON strings in the private
 * "config_preferences" SharedPreferences, keyed by each FirebaseConfigKey's getKey(); the writer
 * and the reader must use the same type for a key.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cz.pelvalin.fortuna.model.FirebaseConfigKey;

public final class FirebaseOverwriteStore {
    public final Gson gson;
    public final SharedPreferences preferences;

    public FirebaseOverwriteStore(Context context) {
        this.gson = new Gson();

        SharedPreferences sharedPreferences = context.getSharedPreferences("config_preferences", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
    }

    public final void clearAll() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        // apply updates the in-memory map at once and writes to disk in the background.
        edit.apply();
    }

    /**
     * Returns null both when the key is absent and when parsing fails, so callers cannot tell
     * these apart and fall back to other sources.
     */
    public final Object getStoredValue(FirebaseConfigKey firebaseConfigKey, Class javaClass) {
        Object value = null;

        String string = preferences.getString(firebaseConfigKey.getKey(), null);

        if (string == null) {
            return null;
        }

        Gson gson = new Gson();

        try {
            value = gson.fromJson(string, javaClass);
        } catch (Throwable th) {
            // A stored value that cannot be parsed counts as no override.
        }

        return value;
    }

    public final void storeValue(FirebaseConfigKey firebaseConfigKey, Object obj) {
        String s;
        s = this.gson.toJson(obj);

        SharedPreferences.Editor edit = preferences.edit();

        // A null object or empty JSON removes the key instead, so a later getStoredValue for it
        // returns null.
        if (obj != null) {
            if (!(s.length() == 0)) {
                edit.putString(firebaseConfigKey.getKey(), s);
                edit.apply();
                return;
            }
        }

        edit.remove(firebaseConfigKey.getKey());
        edit.apply();
    }
}
