/*
 * Implements CarouselDao on the carousel table with an INSERT OR REPLACE adapter and a shared
 * DELETE statement, both created in the constructor and reused by every call. insertAll and clear
 * each run in their own transaction, and nothing here joins them, so a clear followed by an insert
 * commits as two separate steps. getAll returns LiveData that rereads all rows, ordered by id,
 * whenever the carousel table changes, filling CarouselEntity objects through setters.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import fortuna.core.persistence.database.room.entity.CarouselEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarouselDaoImpl implements CarouselDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement clearStatement;

    public CarouselDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds id and the three text columns in INSERT order; on a key conflict the existing row
        // is replaced.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (CarouselEntity) value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `carousel` (`id`,`title`,`pictureId`,`url`) VALUES (?,?,?,?)";
            }

            public void bindEntity(SupportSQLiteStatement statement, CarouselEntity entity) {
                // id is bound with bindLong and no null check; title, pictureId and url bind NULL
                // when absent.
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getPictureId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPictureId());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrl());
                }
            }
        };
        // Shared DELETE without WHERE, so clear removes every carousel row; acquire and release
        // must pair so the statement can be reused.
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM carousel";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All entities go in within one transaction, so a failure partway writes none of them.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Throws if called inside a suspending transaction, where this blocking path does not
        // belong.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally after endTransaction, so the shared statement returns even when
            // the delete throws.
            this.clearStatement.release(statement);
        }
    }

    @Override
    public LiveData getAll() {
        // No bind arguments; the query is held by the callable and released only in its finalize,
        // since every table change reruns it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM carousel ORDER BY id", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"carousel"}, false, new Callable() {
            @Override
            public List call() {
                // Runs outside a transaction (the false flag); the column indexes below are looked
                // up by name and throw if a column is missing.
                Cursor cursor = DBUtil.query(CarouselDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int pictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictureId");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CarouselEntity carouselEntity = new CarouselEntity();
                        // Read with getInt and no null check, matching the unconditional bindLong
                        // on insert.
                        carouselEntity.setId(cursor.getInt(idIndex));
                        carouselEntity.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                        carouselEntity.setPictureId(cursor.isNull(pictureIdIndex) ? null : cursor.getString(pictureIdIndex));
                        carouselEntity.setUrl(cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                        arrayList.add(carouselEntity);
                    }
                    return arrayList;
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
