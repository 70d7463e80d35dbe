/*
 * Persists search history entries in the searchhistory table with Room and trims them. Entries are
 * written whole with INSERT OR REPLACE and read back newest first by roomId. They are pruned
 * either up to a roomId cut-off or down to a count of the highest roomIds. Each write runs its
 * reusable statement in its own transaction, and getAll is a one-shot blocking read, not an
 * observed one.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fortuna.core.persistence.database.room.entity.SearchResultHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<SearchResultHistoryEntity> insertionAdapterOfSearchHistory;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement keepLatestStatement;

    public final SharedSQLiteStatement deleteUpToStatement;

    
    public SearchHistoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchResultHistoryEntity>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Seven placeholders in this column order, with roomId last; bind() fills them by
                // the same positions.
                return "INSERT OR REPLACE INTO `searchhistory` (`iconResource`,`title`,`subtitle`,`deeplink`,`isLive`,`sportId`,`roomId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SearchResultHistoryEntity searchResultHistoryEntity) {
                // iconResource is a primitive int, so it is always bound as a number, never NULL.
                supportSQLiteStatement.bindLong(1, (long) searchResultHistoryEntity.getIconResource());
                if (searchResultHistoryEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, searchResultHistoryEntity.getTitle());
                }
                if (searchResultHistoryEntity.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, searchResultHistoryEntity.getSubtitle());
                }
                if (searchResultHistoryEntity.getDeeplink() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, searchResultHistoryEntity.getDeeplink());
                }
                // SQLite has no boolean type, so isLive is stored as 1 or 0; getAll turns any
                // non-zero value back into true.
                supportSQLiteStatement.bindLong(5, searchResultHistoryEntity.isLive() ? 1 : 0);
                if (searchResultHistoryEntity.getSportId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, searchResultHistoryEntity.getSportId());
                }
                // roomId is a primitive long bound as given, and both pruning queries compare
                // against it.
                supportSQLiteStatement.bindLong(7, searchResultHistoryEntity.getRoomId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM searchhistory";
            }
        };
        this.keepLatestStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Keeps the maxCount rows with the highest roomId and deletes the rest. With
                // roomIds 1 to 10 and maxCount 3, only 8, 9 and 10 survive. In SQLite a negative
                // LIMIT means no limit, so a negative maxCount deletes nothing, while 0 deletes
                // every row.
                return "DELETE FROM searchhistory WHERE roomId NOT IN (SELECT roomId FROM searchhistory ORDER BY roomId DESC LIMIT ?)";
            }
        };
        this.deleteUpToStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The cut-off is inclusive: deleteUpTo(5) removes every row with roomId 5 or lower
                // and keeps 6 and above.
                return "DELETE FROM searchhistory WHERE roomId <= ?";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void keepLatest(int maxCount) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.keepLatestStatement.acquire();
        // The int is widened to long for the LIMIT placeholder before the transaction starts.
        acquire.bindLong(1, (long) maxCount);
        this.database.beginTransaction();
        try {
            acquire.execute();
            // Deleting zero rows is not an error, so trimming a table already within the limit
            // still commits.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.keepLatestStatement.release(acquire);
        }
    }

    @Override
    public void deleteUpTo(long roomId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteUpToStatement.acquire();
        // Bound before beginTransaction, so the same acquired statement carries its argument into
        // execute.
        acquire.bindLong(1, roomId);
        this.database.beginTransaction();
        try {
            acquire.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction in finally, so the shared statement is returned even
            // if the delete throws.
            this.deleteUpToStatement.release(acquire);
        }
    }

    @Override
    public List<SearchResultHistoryEntity> getAll() {
        // roomid differs in case from the column name roomId, which SQLite accepts because column
        // names are case-insensitive; DESC puts the highest roomId first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM searchhistory ORDER BY roomid DESC", 0);
        // Checked before the query because this read blocks the calling thread.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "iconResource");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "subtitle");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "deeplink");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isLive");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sportId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "roomId");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                // Any non-zero isLive value reads as true.
                boolean z = query.getInt(columnIndexOrThrow5) != 0;
                String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                SearchResultHistoryEntity searchResultHistoryEntity = new SearchResultHistoryEntity(i, string, string2, string3, z, string4);
                // The constructor used here takes no roomId, so the stored value is set on the
                // entity afterwards.
                searchResultHistoryEntity.setRoomId(query.getLong(columnIndexOrThrow7));
                arrayList.add(searchResultHistoryEntity);
            }
            return arrayList;
        } finally {
            query.close();
            // Unlike the observed queries, this one-shot query is released as soon as the cursor
            // closes because it is never re-run.
            acquire.release();
        }
    }

    @Override
    public void insert(SearchResultHistoryEntity searchResultHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapterOfSearchHistory.insert(searchResultHistoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
