/*
 * Room-backed SportDao for the sports table. Writes go through one insertion adapter and two
 * reusable statements, each run in its own transaction. replaceAll wraps the inherited
 * delete-then-insert in an outer transaction, so both steps commit together and an insert failure
 * rolls back the delete too. getAll is exposed as a Flow and getById as LiveData, and both re-run
 * when the sports table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fortuna.core.persistence.database.room.entity.SportEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SportDaoImpl extends SportDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<SportEntity> insertionAdapterOfSport;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement setFavouriteStatement;

    
    public SportDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfSport = new EntityInsertionAdapter<SportEntity>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Six placeholders in this column order; bind() fills them by the same positions.
                return "INSERT OR REPLACE INTO `sports` (`id`,`name`,`icon`,`order`,`favourite`,`numberMatches`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SportEntity sportEntity) {
                if (sportEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, sportEntity.getId());
                }
                if (sportEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, sportEntity.getName());
                }
                if (sportEntity.getIcon() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, sportEntity.getIcon());
                }
                // order and numberMatches are primitive ints, so they are always bound as numbers,
                // never NULL.
                supportSQLiteStatement.bindLong(4, (long) sportEntity.getOrder());
                // favourite is stored as 1 or 0 because SQLite has no boolean type.
                supportSQLiteStatement.bindLong(5, sportEntity.getFavourite() ? 1 : 0);
                supportSQLiteStatement.bindLong(6, (long) sportEntity.getNumberMatches());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE from sports";
            }
        };
        this.setFavouriteStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // favourite is placeholder 1 and id is placeholder 2, the reverse of
                // setFavourite's parameter order.
                return "UPDATE sports SET favourite = ? WHERE id = ?";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void setFavourite(String str, boolean favourite) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.setFavouriteStatement.acquire();
        acquire.bindLong(1, favourite ? 1 : 0);
        // A null id binds NULL, and id = NULL matches no row, so the update changes nothing.
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        this.database.beginTransaction();
        try {
            // Updating zero rows is not an error, so an unknown id leaves the table as it was and
            // still commits.
            acquire.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setFavouriteStatement.release(acquire);
        }
    }

    @Override
    public Flow<List<SportEntity>> getAll() {
        // There is no ORDER BY, so rows come in whatever order SQLite returns them; the order
        // column is read but not used for sorting here.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sports", 0);
        // createFlow emits a fresh list each time the sports table is invalidated while the Flow
        // is collected; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"sports"}, new Callable<List<SportEntity>>() {

            // The acquired query is reused on every re-emission, so it is released only when the
            // callable is garbage-collected.
            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<SportEntity> call() {
                Cursor query = DBUtil.query(SportDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "favourite");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "numberMatches");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // favourite reads as true for any non-zero stored value.
                        arrayList.add(new SportEntity(string, string2, string3, query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6)));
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
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One transaction for the whole list: a failing row rolls back the rows written before
            // it.
            this.insertionAdapterOfSport.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<SportEntity> getById(String str) {
        // LIMIT 1 together with moveToFirst below means at most one row is read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sports WHERE id = ? LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<SportEntity>() {

            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override
            public SportEntity call() {
                // str stays null when the icon column is NULL, which is how a missing icon reaches
                // the entity.
                String str = null;
                Cursor query = DBUtil.query(SportDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "favourite");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "numberMatches");
                    // Stays null when no row matches, so the LiveData then holds null.
                    SportEntity sportEntity = null;
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        if (!query.isNull(columnIndexOrThrow3)) {
                            str = query.getString(columnIndexOrThrow3);
                        }
                        sportEntity = new SportEntity(string, string2, str, query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6));
                    }
                    return sportEntity;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The shared statement is returned after endTransaction, whether the delete succeeded
            // or threw.
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void replaceAll(List list) {
        this.database.beginTransaction();
        try {
            // The inherited deleteAll and insertAll each open their own transaction, and those
            // nest inside this one, so the table is only changed when both succeed.
            super.replaceAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
