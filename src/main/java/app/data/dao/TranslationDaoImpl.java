/*
 * Stores and reads translation rows in the `translations` table through Room. insertAll writes a
 * whole list inside one transaction with the shared insertion adapter, and a conflicting row is
 * replaced rather than rejected. getTranslation and getAll each acquire a pooled query, map the
 * `key` and `translation` columns onto TranslationEntity with null kept as null, and close the
 * cursor and release the statement in a finally block. All three methods go through the same
 * RoomDatabase held in __db.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import fortuna.core.persistence.database.room.entity.TranslationEntity;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TranslationDaoImpl implements TranslationDao {

    /**
     * Database handle shared by every method for transactions and queries.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insertAll call, so its SQL and binding are
     * set up only once.
     */
    public final androidx.room.EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;

    public TranslationDaoImpl(final RoomDatabase database) {
        super();
        this.__db = database;
        this.__insertionAdapterOfTranslationEntity = new androidx.room.EntityInsertionAdapter<TranslationEntity>(database) {
            @Override
            public String createQuery() {
                // With SQLite's OR REPLACE, an insert that breaks a uniqueness constraint deletes
                // the old row and writes the new one instead of failing, so inserting the same
                // translations again overwrites them.
                return "INSERT OR REPLACE INTO `translations` (`key`,`translation`) VALUES (?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final TranslationEntity entity) {
                // Placeholders are 1-based: 1 is `key` and 2 is `translation`, in the same order
                // as the column list above. A null field binds SQL NULL explicitly and is never
                // passed to bindString.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getTranslation() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTranslation());
                }
            }
        };
    }

    /**
     * Collections.emptyList returns a shared immutable list, so a caller that tries to add to the
     * result gets UnsupportedOperationException.
     */
    public static List emptyTranslations0() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List translations) {
        // Room throws here if this blocking call runs inside a suspending transaction on the same
        // thread.
        __db.assertNotSuspendingTransaction();
        // One transaction makes the batch all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTranslationEntity.insert(translations);
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, and commits only when the transaction was marked successful.
            __db.endTransaction();
        }
    }

    @Override
    public TranslationEntity getTranslation() {
        final String _sql = "SELECT * "
                + " FROM translations LIMIT 1";
        // The second argument is the number of bind arguments, and this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal
        // is used.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the result set has no such column, so a schema that drops either column
            // fails at this point and not later.
            final int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfTranslation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
            final TranslationEntity _result;
            // Only the first row is read, and an empty table gives null. Without ORDER BY, SQLite
            // decides which row LIMIT 1 returns.
            if (_cursor.moveToFirst()) {
                _result = new TranslationEntity();
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result.setKey(_tmpKey);
                final String _tmpTranslation;
                if (_cursor.isNull(_cursorIndexOfTranslation)) {
                    _tmpTranslation = null;
                } else {
                    _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
                }
                _result.setTranslation(_tmpTranslation);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement is
            // given back on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List getAll() {
        final String _sql = "SELECT * FROM translations";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfTranslation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
            // Sized to the row count. An empty table gives an empty list, never null.
            final List<TranslationEntity> _result = new ArrayList<TranslationEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TranslationEntity _item;
                _item = new TranslationEntity();
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final String _tmpTranslation;
                if (_cursor.isNull(_cursorIndexOfTranslation)) {
                    _tmpTranslation = null;
                } else {
                    _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
                }
                _item.setTranslation(_tmpTranslation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
