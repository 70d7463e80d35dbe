/*
 * Room-backed store for the playnav table of PlayNavigationEntity rows. insertAll and clear each
 * run in their own transaction and return once it ends, while getAll returns a Flow that reruns
 * its query whenever Room sees the playnav table change, so a later insert or clear reaches
 * collectors as a fresh list. The insert adapter and the delete statement are built once in the
 * constructor and reused by every call; rows come back sorted by their order column.
 */
package app.parsing;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import fortuna.core.persistence.database.room.entity.navigation.PlayNavigationEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayNavigationDaoImpl implements PlayNavigationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement clearStatement;

    public PlayNavigationDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // bind is the untyped hook Room calls per element and casts to PlayNavigationEntity, so a
        // list holding any other type fails with ClassCastException.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL and keeps any other id; OR REPLACE swaps
                // out an existing row that clashes on a key or unique column.
                return "INSERT OR REPLACE INTO `playnav` (`id`,`order`,`url`,`label`,`icon`,`hot`,`loggedInOnly`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                bindEntity(statement, (PlayNavigationEntity) value);
            }

            public void bindEntity(final SupportSQLiteStatement statement, final PlayNavigationEntity value) {
                // Placeholders are 1-based and follow the column list: id 1, order 2, url 3, label
                // 4, icon 5, hot 6, loggedInOnly 7.
                statement.bindLong(1, (long) value.getId());
                statement.bindLong(2, (long) value.getOrder());
                // Null text goes through bindNull, since bindString is meant for non-null values.
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }

                if (value.getLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLabel());
                }

                if (value.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getIcon());
                }

                // Booleans are stored as 1 or 0; getAll reads any nonzero value back as true.
                int flag = value.getHot() ? 1 : 0;
                statement.bindLong(6, (long) flag);
                flag = value.getLoggedInOnly() ? 1 : 0;
                statement.bindLong(7, (long) flag);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from playnav";
            }
        };
    }

    @Override
    public void insertAll(final List list) {
        this.database.assertNotSuspendingTransaction();
        // One transaction for the whole batch: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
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
        // Acquired before the transaction opens and released in finally after it ends, so the
        // shared statement is handed back on failure too.
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }

    }

    @Override
    public kotlinx.coroutines.flow.Flow getAll() {
        // Acquired once per getAll call and shared by every rerun of call(); it is released in
        // finalize when the Callable is collected. "order" is quoted because it is an SQL keyword.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from playnav ORDER BY \"order\"", 0);
        // Watches the playnav table and runs call() again after each change; false means the query
        // runs outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"playnav"}, new Callable<List<? extends PlayNavigationEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<PlayNavigationEntity> call() {
                // The cursor is closed in finally even when mapping throws.
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);

                try {
                    // Columns are looked up by name, so the SELECT * column order does not matter;
                    // a missing column throws IllegalArgumentException.
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    int _cursorIndexOfHot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
                    int _cursorIndexOfLoggedInOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInOnly");
                    // An empty table yields an empty list, never null.
                    List<PlayNavigationEntity> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        int id = _cursor.getInt(_cursorIndexOfId);
                        int order = _cursor.getInt(_cursorIndexOfOrder);
                        String url = null;
                        // url, label and icon may be NULL and map to null fields; id and order are
                        // read with getInt without a null check.
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            url = null;
                        } else {
                            url = _cursor.getString(_cursorIndexOfUrl);
                        }

                        String label = null;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            label = null;
                        } else {
                            label = _cursor.getString(_cursorIndexOfLabel);
                        }

                        String icon = null;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            icon = null;
                        } else {
                            icon = _cursor.getString(_cursorIndexOfIcon);
                        }

                        boolean hot = _cursor.getInt(_cursorIndexOfHot) != 0;
                        boolean loggedInOnly = _cursor.getInt(_cursorIndexOfLoggedInOnly) != 0;
                        PlayNavigationEntity item = new PlayNavigationEntity(id, order, url, label, icon, hot, loggedInOnly);
                        _result.add(item);
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
