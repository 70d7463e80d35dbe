package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import fortuna.core.persistence.database.room.entity.CarouselEntity;

import melnotro.j5.i;
import melnotro.j5.v;
import melnotro.l5.a_2;
import melnotro.l5.b_2;
import melnotro.n5.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the carousel table. Each write runs in its own transaction.
 */
public final class CarouselDaoImpl implements CarouselDao {
    public final RoomDatabase database;
    public final i insertAdapter;
    public final SharedSQLiteStatement clearStatement;

    public CarouselDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new i(roomDatabase) {
            @Override
            public void bind(k statement, Object value) {
                bindEntity(statement, (CarouselEntity) value);
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a conflicting row is overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `carousel` (`id`,`title`,`pictureId`,`url`) VALUES (?,?,?,?)";
            }

            public void bindEntity(k statement, CarouselEntity entity) {
                // id is bound without a null branch, unlike the text columns, which are checked
                // first.
                statement.q1(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.K1(2);
                } else {
                    statement.b1(2, entity.getTitle());
                }
                if (entity.getPictureId() == null) {
                    statement.K1(3);
                } else {
                    statement.b1(3, entity.getPictureId());
                }
                if (entity.getUrl() == null) {
                    statement.K1(4);
                } else {
                    statement.b1(4, entity.getUrl());
                }
            }
        };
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

    /**
     * There is no combined replace here. A caller that runs clear and then insertAll gets two
     * separate transactions and may expose an empty table between them.
     */
    @Override
    public void insertAll(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        k statement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.E();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after the transaction ends, even when the delete fails.
            this.clearStatement.release(statement);
        }
    }

    @Override
    public LiveData getAll() {
        // ORDER BY id keeps carousel items in the same order on every reload.
        final v query = v.c("SELECT * FROM carousel ORDER BY id", 0);
        return this.database.getInvalidationTracker().e(new String[]{"carousel"}, false, new Callable() {
            @Override
            public List call() {
                Cursor cursor = b_2.c(CarouselDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = a_2.e(cursor, "id");
                    int titleIndex = a_2.e(cursor, "title");
                    int pictureIdIndex = a_2.e(cursor, "pictureId");
                    int urlIndex = a_2.e(cursor, "url");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CarouselEntity carouselEntity = new CarouselEntity();
                        // The id is read with getInt, so stored ids must fit in an int.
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
                // Released only at finalize, since the callable can run again on every carousel
                // change.
                query.f();
            }
        });
    }
}
