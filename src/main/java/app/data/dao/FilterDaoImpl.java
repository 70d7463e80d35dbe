/*
 * Stores and reads filter rows in the filters table through Room. The constructor builds one
 * insertion adapter and two reusable delete statements for the given database. Queries turn cursor
 * rows into FilterEntity objects, and each write wraps its statement in a transaction. Both
 * LiveData queries watch the filters table, so Room re-runs them after any write to it. getAll and
 * clear work on the same subset, rows whose sportId is null or empty, while getById selects rows
 * for one sportId value.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fortuna.core.persistence.database.room.entity.FilterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FilterDaoImpl extends AbstractEventDao {

    public final RoomDatabase database;

    /**
     * Writes whole FilterEntity rows with INSERT OR REPLACE, so a row that clashes with an
     * existing key replaces it instead of failing.
     */
    public final EntityInsertionAdapter<FilterEntity> insertionAdapterOfFilter;

    public final SharedSQLiteStatement deleteWithoutSportStatement;

    public final SharedSQLiteStatement deleteBySportStatement;

    
    public FilterDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfFilter = new EntityInsertionAdapter<FilterEntity>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholders 1 to 4 follow this column list, and bind() below must fill them by
                // the same positions.
                return "INSERT OR REPLACE INTO `filters` (`id`,`sportId`,`name`,`order`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FilterEntity filterEntity) {
                // Null text fields are bound as SQL NULL instead of being passed to bindString.
                if (filterEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, filterEntity.getId());
                }
                if (filterEntity.getSportId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, filterEntity.getSportId());
                }
                if (filterEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, filterEntity.getName());
                }
                // order is a primitive int, so it has no null case; it is widened to long for
                // binding.
                supportSQLiteStatement.bindLong(4, (long) filterEntity.getOrder());
            }
        };
        this.deleteWithoutSportStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Matches the same sport-less rows that getAll reads, so clear removes exactly the
                // rows getAll shows.
                return "DELETE from filters WHERE sportId IS NULL or sportId = ''";
            }
        };
        this.deleteBySportStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE from filters WHERE sportId = ?";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<FilterEntity>> getAll() {
        // order is quoted because it is an SQL keyword, and rows come back ascending by it. The 0
        // means the query takes no arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from filters WHERE sportId IS NULL OR sportId = '' ORDER BY \"order\"", 0);
        // Room re-runs call() whenever a write invalidates the filters table while the LiveData is
        // observed; false means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<List<FilterEntity>>() {

            // The same acquired query is reused on every re-run, so it goes back to Room's pool
            // only when the callable itself is garbage-collected.
            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<FilterEntity> call() {
                Cursor query = DBUtil.query(FilterDaoImpl.this.database, acquire, false, null);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // instead of reading the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sportId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each text column checks isNull first, so SQL NULL becomes a Java null
                        // explicitly.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        arrayList.add(new FilterEntity(string, string2, string3, query.getInt(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even if a read throws, while the query
                    // stays acquired for the next re-run.
                    query.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<FilterEntity>> getById(String str) {
        // A null str is bound as NULL, and sportId = NULL is never true in SQL, so that call
        // yields an empty list.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from filters WHERE sportId = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<List<FilterEntity>>() {

            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<FilterEntity> call() {
                Cursor query = DBUtil.query(FilterDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sportId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        arrayList.add(new FilterEntity(string, string2, string3, query.getInt(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void insertAll(List list) {
        // Room rejects this call when it comes from inside a suspending transaction, because the
        // blocking transaction opened below cannot join it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction: either every row lands or, if one
            // insert throws, none do. An empty list commits nothing.
            this.insertionAdapterOfFilter.insert(list);
            // endTransaction commits only if success was marked first. If an exception skips this
            // line, the finally block rolls the transaction back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns for reuse on success and on failure.
        SupportSQLiteStatement acquire = this.deleteWithoutSportStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteWithoutSportStatement.release(acquire);
        }
    }

    @Override
    public void replaceAll(List list) {
        this.database.beginTransaction();
        try {
            // Any writes the inherited replaceAll makes on this database run inside this outer
            // transaction, so they commit together or, if it throws, roll back together.
            super.replaceAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
