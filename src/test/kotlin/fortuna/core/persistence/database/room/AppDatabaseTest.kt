/*
 * Builds a private Koin application holding only the context and roomModule, so the database under
 * test is the one roomModule builds, apart from the app's GlobalContext. Sports are written twice
 * through SportDao.replaceAll, translations through TranslationDao.insertAll, and both are read
 * back. The finally block closes the database and that Koin app whatever the outcome.
 */
package fortuna.core.persistence.database.room

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.dao.SportDao
import app.data.dao.TranslationDao
import fortuna.core.persistence.database.room.di.roomModule
import fortuna.core.persistence.database.room.entity.SportEntity
import fortuna.core.persistence.database.room.entity.TranslationEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The Room database as roomModule builds it: the cached sports and translations are written and read back. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test fun sportsAndTranslationsRoundTripThroughTheDatabase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = koinApplication { modules(module { single { context } }, roomModule) }.koin
        try {
            val sports = koin.get<SportDao>()
            sports.replaceAll(listOf(SportEntity("1", "Fotbal", null, 2), SportEntity("2", "Tenis", "t", 1, favourite = true)))
            // This second replaceAll must drop both earlier rows, leaving only Hokej.
            sports.replaceAll(listOf(SportEntity("3", "Hokej", "h", 5, numberMatches = 7)))
            // The row written with named numberMatches reads back equal to the positional form,
            // with favourite left false.
            assertEquals(listOf(SportEntity("3", "Hokej", "h", 5, false, 7)), runBlocking { sports.getAll().first() })

            val translations = koin.get<TranslationDao>()
            // Both rows share the first field "bet", and only the later "Tiket" reads back, so a
            // repeated key replaces the earlier row.
            translations.insertAll(listOf(TranslationEntity("bet", "Sázka"), TranslationEntity("bet", "Tiket")))
            assertEquals(listOf(TranslationEntity("bet", "Tiket")), translations.all)
        } finally {
            // The database is closed before the Koin application that created it.
            koin.get<AppDatabase>().close()
            koin.close()
        }
    }
}
