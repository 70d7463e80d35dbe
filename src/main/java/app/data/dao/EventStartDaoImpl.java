/*
 * Implements EventStartDao on the eventstart table, whose rows pair an id with a long timestamp.
 * The constructor prepares an INSERT OR REPLACE adapter and two shared DELETE statements, one by
 * id and one by timestamp cutoff; each write binds its argument and runs in its own transaction.
 * getBefore queries synchronously and returns a plain list, while get returns LiveData over a
 * single-row lookup that reruns whenever the eventstart table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import fortuna.core.persistence.database.room.entity.EventStartEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventStartDaoImpl implements EventStartDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteBeforeStatement;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final EntityInsertionAdapter insertAdapter;

    public EventStartDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // A second insert for a key already present replaces that row instead of failing.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (EventStartEntity) value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `eventstart` (`id`,`timestamp`) VALUES (?,?)";
            }

            public void bindEntity(SupportSQLiteStatement statement, EventStartEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // The timestamp is bound as a long with no null check.
                statement.bindLong(2, entity.getTimestamp());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM eventstart WHERE id = ?";
            }
        };
        // Strict less-than: with cutoff 1000 a row stamped 999 is deleted but one stamped 1000
        // stays; getBefore uses the same comparison.
        this.deleteBeforeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM eventstart WHERE timestamp < ?";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        // A null id binds NULL, and id = NULL is never true in SQL, so deleteById(null) removes
        // nothing.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // The argument is bound before the transaction; release follows endTransaction in finally
        // so the statement returns even if the delete throws.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }

    @Override
    public void deleteBefore(long timestamp) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteBeforeStatement.acquire();
        statement.bindLong(1, timestamp);
        this.database.beginTransaction();
        try {
            // Removes every row older than the cutoff in one statement.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBeforeStatement.release(statement);
        }
    }

    @Override
    public void insert(EventStartEntity eventStartEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Single-entity insert in its own transaction; an existing row with the same key is
            // replaced.
            this.insertAdapter.insert(eventStartEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List getBefore(long timestamp) {
        // One bind argument; this query runs once, so it is released in the finally below rather
        // than in a finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM eventstart WHERE timestamp < ?", 1);
        query.bindLong(1, timestamp);
        // Blocking read on the calling thread; throws if called inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // Presized to the match count; when no rows are older than the cutoff the result is an
            // empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                EventStartEntity eventStartEntity = new EventStartEntity();
                eventStartEntity.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                eventStartEntity.setTimestamp(cursor.getLong(timestampIndex));
                arrayList.add(eventStartEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData get(String id) {
        // Bound once here, so every rerun of the LiveData queries the same id; a null id binds
        // NULL and never matches.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM eventstart WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Invalidation covers the whole eventstart table, so a change to any row reruns this
        // lookup, not only changes to this id.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"eventstart"}, false, new Callable() {
            @Override
            public EventStartEntity call() {
                EventStartEntity eventStartEntity = null;
                Cursor cursor = DBUtil.query(EventStartDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Only the first row is read; with no match the LiveData value is null.
                    if (cursor.moveToFirst()) {
                        eventStartEntity = new EventStartEntity();
                        eventStartEntity.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        eventStartEntity.setTimestamp(cursor.getLong(timestampIndex));
                    }
                    return eventStartEntity;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query when the callable is garbage-collected.
                query.release();
            }
        });
    }
}
