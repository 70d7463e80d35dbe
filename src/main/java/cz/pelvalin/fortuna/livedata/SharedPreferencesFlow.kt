package cz.pelvalin.fortuna.livedata

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Emits the current value of key, then the new value after every change of that key, until the
 * collector stops.
 */
private fun <T> SharedPreferences.keyFlow(key: String, read: SharedPreferences.() -> T): Flow<T> =
    callbackFlow {
        trySend(read())
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) {
                trySend(prefs.read())
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }.conflate()

/**
 * The stored boolean under key, defaultValue while none is stored.
 */
fun SharedPreferences.getBooleanFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
    keyFlow(key) { getBoolean(key, defaultValue) }

/**
 * The stored string set under key, null while none is stored.
 */
fun SharedPreferences.getStringSetFlow(key: String): Flow<Set<String>?> =
    keyFlow(key) { getStringSet(key, null)?.toSet() }
