package fortuna.core.persistence.database.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AbstractAnalysisDao
import app.data.dao.AbstractEventDao
import app.data.dao.CarouselDao
import app.data.dao.EventStartDao
import app.data.dao.SearchHistoryDao
import app.data.dao.SportDao
import app.data.dao.TopicDao
import app.data.dao.TranslationDao
import app.parsing.PlayNavigationDao
import app.parsing.QuickNavigationDao
import melnotro.branchoffice.BranchOfficeHistoryDao
import melnotro.branchoffice.BranchOfficeReplacer

/**
 * The app's Room database ("fortunaRoomDatabase", built in roomModule): the offer caches (sports, filters, analyses,
 * event starts, carousel), translations, navigation menus, search history, topics and branch offices. Room finds
 * its generated implementation, AppDatabase_Impl, by name.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun playNavigationDao(): PlayNavigationDao
    abstract fun quickNavigationDao(): QuickNavigationDao
    abstract fun sportDao(): SportDao
    abstract fun abstractEventDao(): AbstractEventDao
    abstract fun carouselDao(): CarouselDao
    abstract fun translationDao(): TranslationDao
    abstract fun branchOfficeReplacer(): BranchOfficeReplacer
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun branchOfficeHistoryDao(): BranchOfficeHistoryDao
    abstract fun eventStartDao(): EventStartDao
    abstract fun abstractAnalysisDao(): AbstractAnalysisDao
    abstract fun topicDao(): TopicDao

    companion object {
        /** The schema version of this build; migrationN upgrades version N to N + 1. */
        const val VERSION = 11

        /**
         * The schema changes of the earlier releases are not known from this tree, so each step only moves the version
         * number on and keeps the stored tables as they are.
         */
        private fun step(from: Int): Migration = object : Migration(from, from + 1) {
            override fun migrate(db: SupportSQLiteDatabase) = Unit
        }

        @JvmStatic fun migration1(): Migration = step(1)
        @JvmStatic fun migration2(): Migration = step(2)
        @JvmStatic fun migration3(): Migration = step(3)
        @JvmStatic fun migration4(): Migration = step(4)
        @JvmStatic fun migration5(): Migration = step(5)
        @JvmStatic fun migration6(): Migration = step(6)
        @JvmStatic fun migration7(): Migration = step(7)
        @JvmStatic fun migration8(): Migration = step(8)
        @JvmStatic fun migration9(): Migration = step(9)
        @JvmStatic fun migration10(): Migration = step(10)
    }
}
