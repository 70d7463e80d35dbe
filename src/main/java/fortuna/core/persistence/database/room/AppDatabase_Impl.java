/*
 * Builds Room's open helper and DAO accessors for the app database. The delegate creates the
 * tables from fixed SQL, drops them on a destructive migration, and sets up change tracking when
 * the database opens. TABLES is shared by dropping, the invalidation tracker and clearAllTables,
 * so its names must match the tables CREATE_TABLES makes. A table added to one list but not the
 * other is left behind by a drop or a clear, or is never created.
 */
package fortuna.core.persistence.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.data.dao.AbstractAnalysisDao;
import app.data.dao.AbstractEventDao;
import app.data.dao.AnalysisDao;
import app.data.dao.CarouselDao;
import app.data.dao.CarouselDaoImpl;
import app.data.dao.EventStartDao;
import app.data.dao.EventStartDaoImpl;
import app.data.dao.FilterDaoImpl;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SportDao;
import app.data.dao.SportDaoImpl;
import app.data.dao.TopicDao;
import app.data.dao.TopicDaoImpl;
import app.data.dao.TranslationDao;
import app.data.dao.TranslationDaoImpl;
import app.parsing.PlayNavigationDao;
import app.parsing.PlayNavigationDaoImpl;
import app.parsing.QuickNavigationDao;
import app.parsing.QuickNavigationDaoImpl;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import melnotro.branchoffice.BranchOfficeDaoImpl;
import melnotro.branchoffice.BranchOfficeHistoryDao;
import melnotro.branchoffice.BranchOfficeHistoryDaoImpl;
import melnotro.branchoffice.BranchOfficeReplacer;

/**
 * The implementation Room.databaseBuilder looks up by name for AppDatabase. The tables and columns are those the
 * DAO implementations beside it read and write; each DAO is created once, on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Twelve table names, in the same order as CREATE_TABLES, read by dropAllTables,
     * createInvalidationTracker and clearAllTables.
     */
    private static final String[] TABLES = {"playnav", "quicknav", "sports", "filters", "carousel", "translations",
            "branchoffices", "searchhistory", "branchofficeshistory", "eventstart", "analysis", "topics"};

    /** The branch office columns after the id, shared by the office table and its history. */
    private static final String OFFICE_COLUMNS = "`name` TEXT, `street` TEXT, `municipality` TEXT, `region` TEXT, "
            + "`zipCode` TEXT, `info` TEXT, `flags` INTEGER, `normName` TEXT, `normMunicipality` TEXT, "
            + "`latitude` REAL, `longitude` REAL, " + hours("mon") + hours("tue") + hours("wed") + hours("thu")
            + hours("fri") + hours("sat") + hours("sun").substring(0, hours("sun").length() - 2);

    /**
     * Run in this order by createAllTables; IF NOT EXISTS makes a repeated run leave existing
     * tables and rows alone. The two branch office tables share OFFICE_COLUMNS. In branchoffices
     * the text id is the key, while in branchofficeshistory roomId is the key and id may be null,
     * so the history can hold the same office more than once.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `playnav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT, `hot` INTEGER NOT NULL, `loggedInOnly` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `quicknav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT, `hot` INTEGER NOT NULL, `loggedInOnly` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `sports` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `order` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `numberMatches` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `filters` (`id` TEXT NOT NULL, `sportId` TEXT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `carousel` (`id` INTEGER NOT NULL, `title` TEXT DEFAULT '', `pictureId` TEXT DEFAULT '', `url` TEXT DEFAULT '', PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `translations` (`key` TEXT NOT NULL, `translation` TEXT NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `branchoffices` (`id` TEXT NOT NULL, " + OFFICE_COLUMNS + ", PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `searchhistory` (`iconResource` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `deeplink` TEXT NOT NULL, `isLive` INTEGER NOT NULL, `sportId` TEXT, `roomId` INTEGER NOT NULL, PRIMARY KEY(`roomId`))",
            "CREATE TABLE IF NOT EXISTS `branchofficeshistory` (`roomId` INTEGER NOT NULL, `id` TEXT, " + OFFICE_COLUMNS + ", PRIMARY KEY(`roomId`))",
            "CREATE TABLE IF NOT EXISTS `eventstart` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `analysis` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `imageId` TEXT NOT NULL, `eventDate` TEXT NOT NULL, `matchId` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `topics` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    };

    /**
     * Each field stays null until its accessor first runs and then keeps that one instance;
     * volatile lets a thread that skips the lock see a fully built DAO.
     */
    private volatile PlayNavigationDao playNavigationDao;
    private volatile QuickNavigationDao quickNavigationDao;
    private volatile SportDao sportDao;
    /**
     * Holds a FilterDaoImpl, as abstractEventDao() creates it.
     */
    private volatile AbstractEventDao abstractEventDao;
    private volatile CarouselDao carouselDao;
    private volatile TranslationDao translationDao;
    /**
     * Holds a BranchOfficeDaoImpl.
     */
    private volatile BranchOfficeReplacer branchOfficeReplacer;
    private volatile SearchHistoryDao searchHistoryDao;
    private volatile BranchOfficeHistoryDao branchOfficeHistoryDao;
    private volatile EventStartDao eventStartDao;
    /**
     * Holds an AnalysisDao.
     */
    private volatile AbstractAnalysisDao abstractAnalysisDao;
    private volatile TopicDao topicDao;

    /**
     * Builds the four opening-hour columns of one day, each ending in ", "; OFFICE_COLUMNS trims
     * the last two characters off the Sunday part so the list does not end in a comma.
     */
    private static String hours(String day) {
        // For example, hours("mon") gives "`monamStart` TEXT, `monamEnd` TEXT, `monpmStart` TEXT,
        // `monpmEnd` TEXT, ".
        return "`" + day + "amStart` TEXT, `" + day + "amEnd` TEXT, `" + day + "pmStart` TEXT, `" + day + "pmEnd` TEXT, ";
    }

    /**
     * Called by Room during database init; the helper it returns is what getOpenHelper() later
     * hands to clearAllTables and the DAOs.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // AppDatabase.VERSION is the schema version Room compares with the version stored in the
        // file; a difference makes RoomOpenHelper run migrations or, where destructive migration
        // is allowed, dropAllTables followed by createAllTables.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(AppDatabase.VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only on a new file or after a destructive drop, so statements run one by
                // one without an explicit transaction.
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops every table named in TABLES; IF EXISTS keeps a missing table from failing
                // the drop.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // Registered callbacks learn of the destructive migration only after all tables
                // are gone.
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Lets builder callbacks seed or adjust a freshly created database.
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised and before callbacks
                // run, so that both work against the database just opened.
                mDatabase = db;
                // Prepares the tracker's bookkeeping on this connection, so writes to TABLES start
                // notifying observers from here on.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without reading it, so an open never fails on a
                // schema mismatch and the version alone decides between migrating and keeping the
                // file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The identity hashes only tell a changed schema apart; without exported schemas the version stands for it.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "fortuna-" + AppDatabase.VERSION,
                        "fortuna-" + AppDatabase.VERSION))
                .build();
        // The factory comes from the builder configuration; configuration.name is the database
        // file name.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no views and no shadow tables, so observers
        // can watch exactly the tables listed in TABLES.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    /**
     * Empties every table but keeps the schema, then compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any delete throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every table back.
            super.beginTransaction();
            for (String table : TABLES) {
                // DELETE FROM keeps the table and its columns; only the rows go.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even after a failed clear; the full checkpoint writes
            // the write-ahead log into the main file so VACUUM can shrink it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller already holds an
            // outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Every DAO maps to an empty list, so Room requires no type converter to be registered through
     * the builder.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO implementations build their converters (Flags, AnalysisTypeConverter) themselves.
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(PlayNavigationDao.class, Collections.<Class<?>>emptyList());
        converters.put(QuickNavigationDao.class, Collections.<Class<?>>emptyList());
        converters.put(SportDao.class, Collections.<Class<?>>emptyList());
        converters.put(AbstractEventDao.class, Collections.<Class<?>>emptyList());
        converters.put(CarouselDao.class, Collections.<Class<?>>emptyList());
        converters.put(TranslationDao.class, Collections.<Class<?>>emptyList());
        converters.put(BranchOfficeReplacer.class, Collections.<Class<?>>emptyList());
        converters.put(SearchHistoryDao.class, Collections.<Class<?>>emptyList());
        converters.put(BranchOfficeHistoryDao.class, Collections.<Class<?>>emptyList());
        converters.put(EventStartDao.class, Collections.<Class<?>>emptyList());
        converters.put(AbstractAnalysisDao.class, Collections.<Class<?>>emptyList());
        converters.put(TopicDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    /**
     * Same pattern in every accessor: an unlocked null check for the common case, then a second
     * check under the database lock so two racing threads build only one instance.
     */
    @Override
    public PlayNavigationDao playNavigationDao() {
        if (playNavigationDao == null) {
            synchronized (this) {
                if (playNavigationDao == null) playNavigationDao = new PlayNavigationDaoImpl(this);
            }
        }
        return playNavigationDao;
    }

    @Override
    public QuickNavigationDao quickNavigationDao() {
        if (quickNavigationDao == null) {
            synchronized (this) {
                if (quickNavigationDao == null) quickNavigationDao = new QuickNavigationDaoImpl(this);
            }
        }
        return quickNavigationDao;
    }

    @Override
    public SportDao sportDao() {
        if (sportDao == null) {
            synchronized (this) {
                if (sportDao == null) sportDao = new SportDaoImpl(this);
            }
        }
        return sportDao;
    }

    @Override
    public AbstractEventDao abstractEventDao() {
        if (abstractEventDao == null) {
            synchronized (this) {
                // abstractEventDao is served by the filter DAO implementation.
                if (abstractEventDao == null) abstractEventDao = new FilterDaoImpl(this);
            }
        }
        return abstractEventDao;
    }

    @Override
    public CarouselDao carouselDao() {
        if (carouselDao == null) {
            synchronized (this) {
                if (carouselDao == null) carouselDao = new CarouselDaoImpl(this);
            }
        }
        return carouselDao;
    }

    @Override
    public TranslationDao translationDao() {
        if (translationDao == null) {
            synchronized (this) {
                if (translationDao == null) translationDao = new TranslationDaoImpl(this);
            }
        }
        return translationDao;
    }

    @Override
    public BranchOfficeReplacer branchOfficeReplacer() {
        if (branchOfficeReplacer == null) {
            synchronized (this) {
                // The replacer type is backed by BranchOfficeDaoImpl.
                if (branchOfficeReplacer == null) branchOfficeReplacer = new BranchOfficeDaoImpl(this);
            }
        }
        return branchOfficeReplacer;
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (searchHistoryDao == null) {
            synchronized (this) {
                if (searchHistoryDao == null) searchHistoryDao = new SearchHistoryDaoImpl(this);
            }
        }
        return searchHistoryDao;
    }

    @Override
    public BranchOfficeHistoryDao branchOfficeHistoryDao() {
        if (branchOfficeHistoryDao == null) {
            synchronized (this) {
                if (branchOfficeHistoryDao == null) branchOfficeHistoryDao = new BranchOfficeHistoryDaoImpl(this);
            }
        }
        return branchOfficeHistoryDao;
    }

    @Override
    public EventStartDao eventStartDao() {
        if (eventStartDao == null) {
            synchronized (this) {
                if (eventStartDao == null) eventStartDao = new EventStartDaoImpl(this);
            }
        }
        return eventStartDao;
    }

    @Override
    public AbstractAnalysisDao abstractAnalysisDao() {
        if (abstractAnalysisDao == null) {
            synchronized (this) {
                // AnalysisDao is itself the concrete class built here.
                if (abstractAnalysisDao == null) abstractAnalysisDao = new AnalysisDao(this);
            }
        }
        return abstractAnalysisDao;
    }

    @Override
    public TopicDao topicDao() {
        if (topicDao == null) {
            synchronized (this) {
                if (topicDao == null) topicDao = new TopicDaoImpl(this);
            }
        }
        return topicDao;
    }
}
