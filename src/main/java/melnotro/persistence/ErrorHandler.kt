package melnotro.persistence

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Persistence of cached data's sync times (Koin names it as a single from the app context).
 * SportsInitializer asks it whether the sports list is due and tells it when a sync finished.
 */
class ErrorHandler(context: Context) {

    private val prefs = context.getSharedPreferences("cacheDataPersistence", Context.MODE_PRIVATE)

    /** True when sports were never synced or the last sync is older than a day. */
    fun shouldSyncSports(): Boolean = isOlderThan(KEY_SPORTS_SYNCED, SPORTS_MAX_AGE)

    fun onSportsSynced() = stamp(KEY_SPORTS_SYNCED)

    /** True when the marketing banners were never loaded or the last load is older than an hour. */
    fun isExpired(): Boolean = isOlderThan(KEY_BANNERS_UPDATED, BANNERS_MAX_AGE)

    fun markUpdated() = stamp(KEY_BANNERS_UPDATED)

    private fun isOlderThan(key: String, maxAge: Long): Boolean =
        System.currentTimeMillis() - prefs.getLong(key, 0L) > maxAge

    private fun stamp(key: String) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_SPORTS_SYNCED = "sportsSynced"
        const val KEY_BANNERS_UPDATED = "bannersUpdated"
        val BANNERS_MAX_AGE = TimeUnit.HOURS.toMillis(1)
        val SPORTS_MAX_AGE = TimeUnit.DAYS.toMillis(1)
    }
}
