/*
 * Keeps topic rows in the topics table, each an id plus a long timestamp. insert overwrites with
 * INSERT OR REPLACE, and delete removes rows by id. get streams one topic as a Flow that re-emits
 * when the table changes, and getOlderThan is a one-shot blocking read of every topic stamped
 * before a given value. Each write runs in its own transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fortuna.core.persistence.database.room.entity.TopicEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TopicDaoImpl implements TopicDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<TopicEntity> insertionAdapterOfTopic;

    public final SharedSQLiteStatement deleteByIdStatement;

    
    public TopicDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfTopic = new EntityInsertionAdapter<TopicEntity>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Two placeholders, id then timestamp, filled by bind() in the same order.
                return "INSERT OR REPLACE INTO `topics` (`id`,`timestamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TopicEntity topicEntity) {
                if (topicEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, topicEntity.getId());
                }
                // The timestamp is a primitive long, so it is always bound as a number, never
                // NULL.
                supportSQLiteStatement.bindLong(2, topicEntity.getTimestamp());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A null id binds NULL here, and id = NULL matches no row, so delete(null) removes
                // nothing.
                return "DELETE FROM topics WHERE id = ?";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<TopicEntity> getOlderThan(long timestamp) {
        // The comparison is strict: with a cut-off of 100, a row stamped 99 is returned and one
        // stamped 100 is not.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM topics WHERE timestamp < ?", 1);
        acquire.bindLong(1, timestamp);
        // Checked before querying because this read blocks the calling thread.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            // getCount() sizes the list to the row count up front; no match gives an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new TopicEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getLong(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            // One-shot query, so it is released right after the cursor closes.
            acquire.release();
        }
    }

    @Override
    public void insert(TopicEntity topicEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With INSERT OR REPLACE, inserting a topic whose row clashes with an existing key
            // replaces the old row and its timestamp.
            this.insertionAdapterOfTopic.insert(topicEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            acquire.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction in finally, so the shared statement is returned even
            // if the delete throws.
            this.deleteByIdStatement.release(acquire);
        }
    }

    @Override
    public Flow<TopicEntity> get(String str) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM topics WHERE id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // createFlow re-runs call() whenever the topics table is invalidated while the Flow is
        // collected, so a later insert or delete of this id yields a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"topics"}, new Callable<TopicEntity>() {

            // The acquired query is reused on every re-emission, so it is released only when the
            // callable is garbage-collected.
            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override
            public TopicEntity call() {
                String str = null;
                Cursor query = DBUtil.query(TopicDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    TopicEntity topicEntity = null;
                    // Only the first row is read; with no match the Flow emits null.
                    if (query.moveToFirst()) {
                        if (!query.isNull(columnIndexOrThrow)) {
                            str = query.getString(columnIndexOrThrow);
                        }
                        topicEntity = new TopicEntity(str, query.getLong(columnIndexOrThrow2));
                    }
                    return topicEntity;
                } finally {
                    query.close();
                }
            }
        });
    }
}
