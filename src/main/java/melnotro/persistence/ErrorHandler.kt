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
    fun shouldSyncSports(): Boolean =
        System.currentTimeMillis() - prefs.getLong(KEY_SPORTS_SYNCED, 0L) > SPORTS_MAX_AGE

    fun onSportsSynced() {
        prefs.edit().putLong(KEY_SPORTS_SYNCED, System.currentTimeMillis()).apply()
    }

    /** True when the marketing banners were never loaded or the last load is older than an hour. */
    fun isExpired(): Boolean =
        System.currentTimeMillis() - prefs.getLong(KEY_BANNERS_UPDATED, 0L) > BANNERS_MAX_AGE

    fun markUpdated() {
        prefs.edit().putLong(KEY_BANNERS_UPDATED, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_SPORTS_SYNCED = "sportsSynced"
        const val KEY_BANNERS_UPDATED = "bannersUpdated"
        val BANNERS_MAX_AGE = TimeUnit.HOURS.toMillis(1)
        val SPORTS_MAX_AGE = TimeUnit.DAYS.toMillis(1)
    }
}
