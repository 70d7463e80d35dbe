/*
 * Implements the analysis table operations on a RoomDatabase. The constructor builds one INSERT OR
 * REPLACE adapter and one shared DELETE statement, and every call reuses them; each write runs in
 * its own transaction. Event dates travel through the AnalysisTypeConverter as strings in both
 * directions. getAll returns LiveData that rereads the whole table after any change to it, and
 * replaceAll wraps the inherited clear-then-insert in an outer transaction so both commit
 * together.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import fortuna.core.persistence.database.room.entity.AnalysisEntity;
import fortuna.core.persistence.database.room.typeconverters.AnalysisTypeConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class AnalysisDao extends AbstractAnalysisDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Shared by the insert binder and the getAll reader, so dates are written and parsed by the
     * same conversion.
     */
    public final AnalysisTypeConverter converter = new AnalysisTypeConverter();
    public final SharedSQLiteStatement clearStatement;

    public AnalysisDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds the six columns in the order of the INSERT column list; a row that hits a key
        // conflict replaces the existing one rather than being rejected.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (AnalysisEntity) value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `analysis` (`id`,`title`,`imageId`,`eventDate`,`matchId`,`text`) VALUES (?,?,?,?,?,?)";
            }

            public void bindEntity(SupportSQLiteStatement statement, AnalysisEntity entity) {
                // Null fields bind SQL NULL instead of reaching bindString; each nullable column
                // below repeats this check.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getImageId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImageId());
                }
                // The converted string, not the DateTime, is null-checked, so any null the
                // converter returns is stored as NULL.
                String stringFromDateTime = AnalysisDao.this.converter.dateTimeToString(entity.getEventDate());
                if (stringFromDateTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, stringFromDateTime);
                }
                if (entity.getMatchId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMatchId());
                }
                if (entity.getText() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getText());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from analysis";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void replaceAll(List list) {
        // The transactions begun in clear and insertAll nest inside this one; if insertAll throws,
        // success is never marked and the deletion rolls back too, leaving the old rows in place.
        this.database.beginTransaction();
        try {
            super.replaceAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Room guard that throws when called inside a suspending transaction, keeping this
        // blocking path out of it.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // No WHERE clause, so every analysis row is removed.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release runs after endTransaction even when the delete throws, so the shared
            // statement is always handed back.
            this.clearStatement.release(statement);
        }
    }

    @Override
    public LiveData getAll() {
        // No bind arguments; the query lives as long as the callable below and is released only in
        // its finalize, because each invalidation reruns it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM analysis", 0);
        // The false flag runs the query outside a transaction; any write to the analysis table
        // reruns call and the LiveData receives the new list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"analysis"}, false, new Callable() {
            @Override
            public List call() {
                Cursor cursor = DBUtil.query(AnalysisDao.this.database, query, false, null);
                try {
                    // Indexes are resolved by column name once per run; a missing column throws
                    // instead of reading the wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageId");
                    int eventDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventDate");
                    int matchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String imageId = cursor.isNull(imageIdIndex) ? null : cursor.getString(imageIdIndex);
                        String eventDate = cursor.isNull(eventDateIndex) ? null : cursor.getString(eventDateIndex);
                        DateTime dateTimeFromString = AnalysisDao.this.converter.stringToDateTime(eventDate);
                        String matchId = cursor.isNull(matchIdIndex) ? null : cursor.getString(matchIdIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        arrayList.add(new AnalysisEntity(id, title, imageId, dateTimeFromString, matchId, text));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query once the callable is garbage-collected, tying its
                // lifetime to the LiveData.
                query.release();
            }
        });
    }

    @Override
    public void insertAll(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in within one transaction, so a failure partway leaves none of
            // this call's rows.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
