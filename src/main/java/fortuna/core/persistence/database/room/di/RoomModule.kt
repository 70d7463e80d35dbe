/*
 * Builds one Room database through Koin and exposes its DAOs as singletons taken from it. Each DAO
 * definition looks up the shared AppDatabase, so every consumer works against the same database
 * instance, created on first request. Resolving this module requires a Context already registered
 * with Koin.
 */
package fortuna.core.persistence.database.room.di

import android.content.Context
import androidx.room.Room
import fortuna.core.persistence.database.room.AppDatabase
import org.koin.dsl.module

val roomModule = module {
    single {
        // Queries are allowed on the main thread; when no registered migration covers the
        // installed schema version, Room drops and recreates the tables instead of failing, losing
        // stored data.
        Room.databaseBuilder(get<Context>(), AppDatabase::class.java, "fortunaRoomDatabase")
            .allowMainThreadQueries()
            .addMigrations(AppDatabase.migration1())
            .addMigrations(AppDatabase.migration2())
            .addMigrations(AppDatabase.migration3())
            .addMigrations(AppDatabase.migration4())
            .addMigrations(AppDatabase.migration5())
            .addMigrations(AppDatabase.migration6())
            .addMigrations(AppDatabase.migration7())
            .addMigrations(AppDatabase.migration8())
            .addMigrations(AppDatabase.migration9())
            .addMigrations(AppDatabase.migration10())
            .fallbackToDestructiveMigration()
            .build()
    }

    single { get<AppDatabase>().playNavigationDao() }
    single { get<AppDatabase>().quickNavigationDao() }
    single { get<AppDatabase>().sportDao() }
    single { get<AppDatabase>().abstractEventDao() }
    single { get<AppDatabase>().carouselDao() }
    single { get<AppDatabase>().translationDao() }
    single { get<AppDatabase>().branchOfficeReplacer() }
    single { get<AppDatabase>().searchHistoryDao() }
    single { get<AppDatabase>().branchOfficeHistoryDao() }
    single { get<AppDatabase>().eventStartDao() }
    single { get<AppDatabase>().abstractAnalysisDao() }
    single { get<AppDatabase>().topicDao() }
}
