/*
 * Maps BranchOfficeHistoryEntity objects to and from the flat branchofficeshistory table using
 * Room's support classes. Each row holds the history key roomId and every field of the wrapped
 * office, including its coordinates and four time slots for each of seven days. The constructor
 * builds two reusable pieces on the given database: an insertion adapter, whose bind method
 * flattens an entity into 41 numbered parameters, and a shared delete statement used for trimming.
 * getAll reads the same 41 columns back by name and rebuilds the nested objects, highest roomId
 * first. insert, trimHistory and getAll each check that no suspending transaction is open, and
 * both writes run between beginTransaction and endTransaction, so a failed statement is rolled
 * back.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeBusinessHours;
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeEntity;
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeGeoLocation;
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeHistoryEntity;
import fortuna.core.persistence.database.room.typeconverters.Flags;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Must be built with the database that owns the branchofficeshistory table. Column names in the
 * insert, delete and select SQL must agree with each other and with the entity's fields, because
 * bind and getAll both depend on them.
 */
public final class BranchOfficeHistoryDaoImpl implements BranchOfficeHistoryDao {
    /**
     * One converter instance is shared by bind and getAll. bind turns the office flags into the
     * integer stored in column 9, and getAll turns that integer back. The two directions must stay
     * inverse, or flags change on a round trip.
     */
    public final Flags flagsConverter = new Flags();
    /**
     * The database that every statement, transaction and query in this class runs against. It is
     * set once, in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Created once in the constructor and reused by every insert call. It gets its SQL from
     * createQuery and fills the parameters through bind.
     */
    public final EntityInsertionAdapter<BranchOfficeHistoryEntity> __insertionAdapterOfBranchOfficeHistoryEntity;
    /**
     * Holds the compiled trimming delete so trimHistory calls can reuse it. Each use is bracketed
     * by acquire and release so the statement can be handed out again.
     */
    public final SharedSQLiteStatement __deleteOldStatement;

    /**
     * Only stores the database and creates the two statement holders; no query is executed here.
     */
    public BranchOfficeHistoryDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The adapter's column list and its bind numbering must change together whenever a table
        // column is added, removed or reordered.
        this.__insertionAdapterOfBranchOfficeHistoryEntity = new EntityInsertionAdapter<BranchOfficeHistoryEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that conflicts with a unique or primary key
                // constraint makes SQLite delete the old row before inserting, so the insert
                // overwrites instead of failing. The 41 placeholders match the 41 listed columns
                // in order, and bind numbers its parameters by this list.
                return "INSERT OR REPLACE INTO `branchofficeshistory` (`roomId`,`id`,`name`,`street`,`municipality`,`region`,`zipCode`,`info`,`flags`,`normName`,`normMunicipality`,`latitude`,`longitude`,`monamStart`,`monamEnd`,`monpmStart`,`monpmEnd`,`tueamStart`,`tueamEnd`,`tuepmStart`,`tuepmEnd`,`wedamStart`,`wedamEnd`,`wedpmStart`,`wedpmEnd`,`thuamStart`,`thuamEnd`,`thupmStart`,`thupmEnd`,`friamStart`,`friamEnd`,`fripmStart`,`fripmEnd`,`satamStart`,`satamEnd`,`satpmStart`,`satpmEnd`,`sunamStart`,`sunamEnd`,`sunpmStart`,`sunpmEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BranchOfficeHistoryEntity branchOfficeHistoryEntity) {
                // Parameters are numbered from 1 in column-list order: 1 is roomId, 2 to 8 are the
                // office text fields, 9 is flags, 10 and 11 are the normalized fields, 12 and 13
                // are the coordinates, and 14 to 41 are the business hours.
                supportSQLiteStatement.bindLong(1, branchOfficeHistoryEntity.getRoomId());
                // Parameters 2 to 41 are bound on both branches below. A null office binds all of
                // them to NULL, leaving only roomId with a value.
                BranchOfficeEntity office = branchOfficeHistoryEntity.getOffice();
                if (office != null) {
                    // bindString is only reached with a non-null value. An absent value is written
                    // as SQL NULL through bindNull, and the same pattern repeats for every text
                    // field.
                    if (office.getId() == null) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindString(2, office.getId());
                    }
                    if (office.getName() == null) {
                        supportSQLiteStatement.bindNull(3);
                    } else {
                        supportSQLiteStatement.bindString(3, office.getName());
                    }
                    if (office.getStreet() == null) {
                        supportSQLiteStatement.bindNull(4);
                    } else {
                        supportSQLiteStatement.bindString(4, office.getStreet());
                    }
                    if (office.getMunicipality() == null) {
                        supportSQLiteStatement.bindNull(5);
                    } else {
                        supportSQLiteStatement.bindString(5, office.getMunicipality());
                    }
                    if (office.getRegion() == null) {
                        supportSQLiteStatement.bindNull(6);
                    } else {
                        supportSQLiteStatement.bindString(6, office.getRegion());
                    }
                    if (office.getZipCode() == null) {
                        supportSQLiteStatement.bindNull(7);
                    } else {
                        supportSQLiteStatement.bindString(7, office.getZipCode());
                    }
                    if (office.getInfo() == null) {
                        supportSQLiteStatement.bindNull(8);
                    } else {
                        supportSQLiteStatement.bindString(8, office.getInfo());
                    }
                    // Flags have no null branch: the converter's int result is bound as a long, so
                    // column 9 is NULL only when the whole office is null.
                    supportSQLiteStatement.bindLong(9, BranchOfficeHistoryDaoImpl.this.flagsConverter.toFlagInt(office.getFlags()));
                    if (office.getNormName() == null) {
                        supportSQLiteStatement.bindNull(10);
                    } else {
                        supportSQLiteStatement.bindString(10, office.getNormName());
                    }
                    if (office.getNormMunicipality() == null) {
                        supportSQLiteStatement.bindNull(11);
                    } else {
                        supportSQLiteStatement.bindString(11, office.getNormMunicipality());
                    }
                    // Latitude and longitude are written together, either both as doubles or both
                    // as NULL. getAll relies on this when it decides whether to rebuild a
                    // location.
                    BranchOfficeGeoLocation geoLocation = office.getGeoLocation();
                    if (geoLocation != null) {
                        supportSQLiteStatement.bindDouble(12, geoLocation.getLatitude());
                        supportSQLiteStatement.bindDouble(13, geoLocation.getLongitude());
                    } else {
                        supportSQLiteStatement.bindNull(12);
                        supportSQLiteStatement.bindNull(13);
                    }
                    // Each day takes four consecutive parameters starting at 14 + 4 × dayIndex,
                    // with Monday as index 0, in the order amStart, amEnd, pmStart, pmEnd.
                    // Wednesday, index 2, therefore uses 22 to 25, and Sunday, index 6, uses 38 to
                    // 41.
                    BranchOfficeBusinessHours monday = office.getMonday();
                    if (monday != null) {
                        if (monday.getAmStart() == null) {
                            supportSQLiteStatement.bindNull(14);
                        } else {
                            supportSQLiteStatement.bindString(14, monday.getAmStart());
                        }
                        if (monday.getAmEnd() == null) {
                            supportSQLiteStatement.bindNull(15);
                        } else {
                            supportSQLiteStatement.bindString(15, monday.getAmEnd());
                        }
                        if (monday.getPmStart() == null) {
                            supportSQLiteStatement.bindNull(16);
                        } else {
                            supportSQLiteStatement.bindString(16, monday.getPmStart());
                        }
                        if (monday.getPmEnd() == null) {
                            supportSQLiteStatement.bindNull(17);
                        } else {
                            supportSQLiteStatement.bindString(17, monday.getPmEnd());
                        }
                    } else {
                        // A missing day writes four NULLs, which is the same result as a present
                        // day whose four slots are all null. getAll cannot tell these two cases
                        // apart and returns a null day for both.
                        supportSQLiteStatement.bindNull(14);
                        supportSQLiteStatement.bindNull(15);
                        supportSQLiteStatement.bindNull(16);
                        supportSQLiteStatement.bindNull(17);
                    }
                    // Tuesday occupies parameters 18 to 21, following Monday's pattern shifted by
                    // four. Each of the four slots is bound explicitly on both branches.
                    BranchOfficeBusinessHours tuesday = office.getTuesday();
                    if (tuesday != null) {
                        if (tuesday.getAmStart() == null) {
                            supportSQLiteStatement.bindNull(18);
                        } else {
                            supportSQLiteStatement.bindString(18, tuesday.getAmStart());
                        }
                        if (tuesday.getAmEnd() == null) {
                            supportSQLiteStatement.bindNull(19);
                        } else {
                            supportSQLiteStatement.bindString(19, tuesday.getAmEnd());
                        }
                        if (tuesday.getPmStart() == null) {
                            supportSQLiteStatement.bindNull(20);
                        } else {
                            supportSQLiteStatement.bindString(20, tuesday.getPmStart());
                        }
                        if (tuesday.getPmEnd() == null) {
                            supportSQLiteStatement.bindNull(21);
                        } else {
                            supportSQLiteStatement.bindString(21, tuesday.getPmEnd());
                        }
                    } else {
                        supportSQLiteStatement.bindNull(18);
                        supportSQLiteStatement.bindNull(19);
                        supportSQLiteStatement.bindNull(20);
                        supportSQLiteStatement.bindNull(21);
                    }
                    // Wednesday occupies 22 to 25, with the same null handling per slot and per
                    // day.
                    BranchOfficeBusinessHours wednesday = office.getWednesday();
                    if (wednesday != null) {
                        if (wednesday.getAmStart() == null) {
                            supportSQLiteStatement.bindNull(22);
                        } else {
                            supportSQLiteStatement.bindString(22, wednesday.getAmStart());
                        }
                        if (wednesday.getAmEnd() == null) {
                            supportSQLiteStatement.bindNull(23);
                        } else {
                            supportSQLiteStatement.bindString(23, wednesday.getAmEnd());
                        }
                        if (wednesday.getPmStart() == null) {
                            supportSQLiteStatement.bindNull(24);
                        } else {
                            supportSQLiteStatement.bindString(24, wednesday.getPmStart());
                        }
                        if (wednesday.getPmEnd() == null) {
                            supportSQLiteStatement.bindNull(25);
                        } else {
                            supportSQLiteStatement.bindString(25, wednesday.getPmEnd());
                        }
                    } else {
                        supportSQLiteStatement.bindNull(22);
                        supportSQLiteStatement.bindNull(23);
                        supportSQLiteStatement.bindNull(24);
                        supportSQLiteStatement.bindNull(25);
                    }
                    BranchOfficeBusinessHours thursday = office.getThursday();
                    if (thursday != null) {
                        if (thursday.getAmStart() == null) {
                            supportSQLiteStatement.bindNull(26);
                        } else {
                            supportSQLiteStatement.bindString(26, thursday.getAmStart());
                        }
                        if (thursday.getAmEnd() == null) {
                            supportSQLiteStatement.bindNull(27);
                        } else {
                            supportSQLiteStatement.bindString(27, thursday.getAmEnd());
                        }
                        if (thursday.getPmStart() == null) {
                            supportSQLiteStatement.bindNull(28);
                        } else {
                            supportSQLiteStatement.bindString(28, thursday.getPmStart());
                        }
                        if (thursday.getPmEnd() == null) {
                            supportSQLiteStatement.bindNull(29);
                        } else {
                            supportSQLiteStatement.bindString(29, thursday.getPmEnd());
                        }
                    } else {
                        supportSQLiteStatement.bindNull(26);
                        supportSQLiteStatement.bindNull(27);
                        supportSQLiteStatement.bindNull(28);
                        supportSQLiteStatement.bindNull(29);
                    }
                    // Friday occupies 30 to 33.
                    BranchOfficeBusinessHours friday = office.getFriday();
                    if (friday != null) {
                        if (friday.getAmStart() == null) {
                            supportSQLiteStatement.bindNull(30);
                        } else {
                            supportSQLiteStatement.bindString(30, friday.getAmStart());
                        }
                        if (friday.getAmEnd() == null) {
                            supportSQLiteStatement.bindNull(31);
                        } else {
                            supportSQLiteStatement.bindString(31, friday.getAmEnd());
                        }
                        if (friday.getPmStart() == null) {
                            supportSQLiteStatement.bindNull(32);
                        } else {
                            supportSQLiteStatement.bindString(32, friday.getPmStart());
                        }
                        if (friday.getPmEnd() == null) {
                            supportSQLiteStatement.bindNull(33);
                        } else {
                            supportSQLiteStatement.bindString(33, friday.getPmEnd());
                        }
                    } else {
                        supportSQLiteStatement.bindNull(30);
                        supportSQLiteStatement.bindNull(31);
                        supportSQLiteStatement.bindNull(32);
                        supportSQLiteStatement.bindNull(33);
                    }
                    // Saturday occupies 34 to 37.
                    BranchOfficeBusinessHours saturday = office.getSaturday();
                    if (saturday != null) {
                        if (saturday.getAmStart() == null) {
                            supportSQLiteStatement.bindNull(34);
                        } else {
                            supportSQLiteStatement.bindString(34, saturday.getAmStart());
                        }
                        if (saturday.getAmEnd() == null) {
                            supportSQLiteStatement.bindNull(35);
                        } else {
                            supportSQLiteStatement.bindString(35, saturday.getAmEnd());
                        }
                        if (saturday.getPmStart() == null) {
                            supportSQLiteStatement.bindNull(36);
                        } else {
                            supportSQLiteStatement.bindString(36, saturday.getPmStart());
                        }
                        if (saturday.getPmEnd() == null) {
                            supportSQLiteStatement.bindNull(37);
                        } else {
                            supportSQLiteStatement.bindString(37, saturday.getPmEnd());
                        }
                    } else {
                        supportSQLiteStatement.bindNull(34);
                        supportSQLiteStatement.bindNull(35);
                        supportSQLiteStatement.bindNull(36);
                        supportSQLiteStatement.bindNull(37);
                    }
                    // Sunday fills the last four parameters, 38 to 41, which completes all 41
                    // placeholders of the insert.
                    BranchOfficeBusinessHours sunday = office.getSunday();
                    if (sunday != null) {
                        if (sunday.getAmStart() == null) {
                            supportSQLiteStatement.bindNull(38);
                        } else {
                            supportSQLiteStatement.bindString(38, sunday.getAmStart());
                        }
                        if (sunday.getAmEnd() == null) {
                            supportSQLiteStatement.bindNull(39);
                        } else {
                            supportSQLiteStatement.bindString(39, sunday.getAmEnd());
                        }
                        if (sunday.getPmStart() == null) {
                            supportSQLiteStatement.bindNull(40);
                        } else {
                            supportSQLiteStatement.bindString(40, sunday.getPmStart());
                        }
                        if (sunday.getPmEnd() == null) {
                            supportSQLiteStatement.bindNull(41);
                        } else {
                            supportSQLiteStatement.bindString(41, sunday.getPmEnd());
                        }
                    } else {
                        supportSQLiteStatement.bindNull(38);
                        supportSQLiteStatement.bindNull(39);
                        supportSQLiteStatement.bindNull(40);
                        supportSQLiteStatement.bindNull(41);
                    }
                } else {
                    // With no office, parameters 2 through 41 are all NULL, including flags at 9.
                    // Reading such a row back yields an office object with null fields rather than
                    // a null office, because getAll always constructs one.
                    supportSQLiteStatement.bindNull(2);
                    supportSQLiteStatement.bindNull(3);
                    supportSQLiteStatement.bindNull(4);
                    supportSQLiteStatement.bindNull(5);
                    supportSQLiteStatement.bindNull(6);
                    supportSQLiteStatement.bindNull(7);
                    supportSQLiteStatement.bindNull(8);
                    supportSQLiteStatement.bindNull(9);
                    supportSQLiteStatement.bindNull(10);
                    supportSQLiteStatement.bindNull(11);
                    supportSQLiteStatement.bindNull(12);
                    supportSQLiteStatement.bindNull(13);
                    supportSQLiteStatement.bindNull(14);
                    supportSQLiteStatement.bindNull(15);
                    supportSQLiteStatement.bindNull(16);
                    supportSQLiteStatement.bindNull(17);
                    supportSQLiteStatement.bindNull(18);
                    supportSQLiteStatement.bindNull(19);
                    supportSQLiteStatement.bindNull(20);
                    supportSQLiteStatement.bindNull(21);
                    supportSQLiteStatement.bindNull(22);
                    supportSQLiteStatement.bindNull(23);
                    supportSQLiteStatement.bindNull(24);
                    supportSQLiteStatement.bindNull(25);
                    supportSQLiteStatement.bindNull(26);
                    supportSQLiteStatement.bindNull(27);
                    supportSQLiteStatement.bindNull(28);
                    supportSQLiteStatement.bindNull(29);
                    supportSQLiteStatement.bindNull(30);
                    supportSQLiteStatement.bindNull(31);
                    supportSQLiteStatement.bindNull(32);
                    supportSQLiteStatement.bindNull(33);
                    supportSQLiteStatement.bindNull(34);
                    supportSQLiteStatement.bindNull(35);
                    supportSQLiteStatement.bindNull(36);
                    supportSQLiteStatement.bindNull(37);
                    supportSQLiteStatement.bindNull(38);
                    supportSQLiteStatement.bindNull(39);
                    supportSQLiteStatement.bindNull(40);
                    supportSQLiteStatement.bindNull(41);
                }
            }
        };
        this.__deleteOldStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The subquery picks the roomIds of the newest rows by descending roomId, limited
                // by the bound value, and every other row is deleted. For example, with roomIds 1
                // to 5 and a limit of 3, rows 3, 4 and 5 are kept and rows 1 and 2 are deleted. A
                // limit of 0 makes the subquery empty, so all rows are deleted; in SQLite a
                // negative limit means no bound, so nothing is deleted.
                return "DELETE FROM branchofficeshistory WHERE roomId NOT IN (SELECT roomId FROM branchofficeshistory ORDER BY roomId DESC LIMIT ?)";
            }
        };
    }

    // Keeps only the newest i rows of the history.
    @Override
    public void trimHistory(int i) {
        // Room's guard against running this blocking call while a suspending transaction is open.
        // It runs before the statement is acquired, so a failing check leaves nothing to release.
        this.__db.assertNotSuspendingTransaction();
        // The limit is bound before the transaction starts. The acquired statement must be
        // released in the finally block so the shared holder can reuse it.
        SupportSQLiteStatement acquire = this.__deleteOldStatement.acquire();
        // The int is widened to long for bindLong and becomes the LIMIT value; see the delete
        // query for how 0 and negative values behave.
        acquire.bindLong(1, i);
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is discarded here;
            // callers get no count back.
            acquire.executeUpdateDelete();
            // Marking the transaction successful before endTransaction commits the delete. If
            // executeUpdateDelete throws, this call is skipped and endTransaction rolls the change
            // back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs before the statement is released, and both run on success and on
            // failure.
            this.__db.endTransaction();
            this.__deleteOldStatement.release(acquire);
        }
    }

    /**
     * Writes one entity inside its own transaction. Apart from a row replaced through OR REPLACE,
     * insert removes nothing, so the history size is bounded only by trimHistory.
     */
    @Override
    public void insert(BranchOfficeHistoryEntity branchOfficeHistoryEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, calls bind with this entity, executes
            // the insert and releases the statement.
            this.__insertionAdapterOfBranchOfficeHistoryEntity.insert(branchOfficeHistoryEntity);
            // Without this call endTransaction would roll the insert back. An exception from the
            // adapter skips it, which produces exactly that rollback.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns a raw List of BranchOfficeHistoryEntity with one element per row, ordered by roomId
     * descending so the highest roomId comes first. An empty table yields an empty list, never
     * null.
     */
    @Override
    public List getAll() {
        // These locals are reassigned on every row. For that row, the location and each day's
        // hours are either a fresh object or null.
        Flags flags;
        BranchOfficeGeoLocation branchOfficeGeoLocation;
        BranchOfficeBusinessHours branchOfficeBusinessHours;
        BranchOfficeBusinessHours branchOfficeBusinessHours2;
        BranchOfficeBusinessHours branchOfficeBusinessHours3;
        BranchOfficeBusinessHours branchOfficeBusinessHours4;
        BranchOfficeBusinessHours branchOfficeBusinessHours5;
        BranchOfficeBusinessHours branchOfficeBusinessHours6;
        BranchOfficeBusinessHours branchOfficeBusinessHours7;
        String string;
        // The select takes no arguments, hence the 0. The acquired RoomSQLiteQuery is released in
        // the finally block together with the cursor.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM branchofficeshistory ORDER BY roomId DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs the select on the database. From here on, the cursor and the query are freed in the
        // finally block even if mapping a row throws.
        Cursor query = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
        ArrayList arrayList;
        try {
            // Columns are looked up by name rather than position, so the mapping does not depend
            // on the column order of SELECT *. A missing column makes getColumnIndexOrThrow throw
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "roomId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "street");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "municipality");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "region");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "zipCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "info");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "flags");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "normName");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "normMunicipality");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            // Indexes 14 to 41 follow the same day-by-day layout as the bind parameters: four per
            // day, Monday to Sunday.
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "monamStart");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "monamEnd");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "monpmStart");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "monpmEnd");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "tueamStart");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "tueamEnd");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "tuepmStart");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "tuepmEnd");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "wedamStart");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "wedamEnd");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "wedpmStart");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "wedpmEnd");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "thuamStart");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "thuamEnd");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "thupmStart");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "thupmEnd");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "friamStart");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "friamEnd");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "fripmStart");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "fripmEnd");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "satamStart");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "satamEnd");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "satpmStart");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "satpmEnd");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "sunamStart");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "sunamEnd");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "sunpmStart");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "sunpmEnd");
            // The list is sized to the row count so it does not regrow as rows are added.
            arrayList = new ArrayList(query.getCount());
            // moveToNext starts before the first row and returns false after the last, so an empty
            // result skips the loop entirely.
            while (query.moveToNext()) {
                // Each text column is checked with isNull first and mapped to Java null, so a NULL
                // in the table never reaches getString.
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                // flags is read with getInt and passed straight to the converter without an isNull
                // check. This is the reverse of toFlagInt in bind.
                flags = this.flagsConverter.fromFlagInt(query.getInt(columnIndexOrThrow9));
                // A location is rebuilt unless both coordinates are NULL. Since bind writes both
                // or neither, a stored location comes back complete and an absent one comes back
                // as null.
                if (query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13)) {
                    branchOfficeGeoLocation = null;
                } else {
                    branchOfficeGeoLocation = new BranchOfficeGeoLocation();
                    branchOfficeGeoLocation.setLatitude(query.getDouble(columnIndexOrThrow12));
                    branchOfficeGeoLocation.setLongitude(query.getDouble(columnIndexOrThrow13));
                }
                // A day becomes null only when all four of its slot columns are NULL. If any one
                // is set, a new hours object is built and each slot gets its string or null, so a
                // day with only amStart stored still comes back as an object.
                if (query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)) {
                    branchOfficeBusinessHours = null;
                } else {
                    branchOfficeBusinessHours = new BranchOfficeBusinessHours();
                    branchOfficeBusinessHours.setAmStart(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                    branchOfficeBusinessHours.setAmEnd(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                    branchOfficeBusinessHours.setPmStart(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                    branchOfficeBusinessHours.setPmEnd(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                }
                // Tuesday, columns 18 to 21, follows the same all-NULL rule.
                if (query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)) {
                    branchOfficeBusinessHours2 = null;
                } else {
                    branchOfficeBusinessHours2 = new BranchOfficeBusinessHours();
                    branchOfficeBusinessHours2.setAmStart(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                    branchOfficeBusinessHours2.setAmEnd(query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19));
                    branchOfficeBusinessHours2.setPmStart(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                    branchOfficeBusinessHours2.setPmEnd(query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                }
                if (query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25)) {
                    branchOfficeBusinessHours3 = null;
                } else {
                    branchOfficeBusinessHours3 = new BranchOfficeBusinessHours();
                    branchOfficeBusinessHours3.setAmStart(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                    branchOfficeBusinessHours3.setAmEnd(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                    branchOfficeBusinessHours3.setPmStart(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                    branchOfficeBusinessHours3.setPmEnd(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25));
                }
                // Thursday, columns 26 to 29, follows the same all-NULL rule.
                if (query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29)) {
                    branchOfficeBusinessHours4 = null;
                } else {
                    branchOfficeBusinessHours4 = new BranchOfficeBusinessHours();
                    branchOfficeBusinessHours4.setAmStart(query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26));
                    branchOfficeBusinessHours4.setAmEnd(query.isNull(columnIndexOrThrow27) ? null : query.getString(columnIndexOrThrow27));
                    branchOfficeBusinessHours4.setPmStart(query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28));
                    branchOfficeBusinessHours4.setPmEnd(query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29));
                }
                if (query.isNull(columnIndexOrThrow30) && query.isNull(columnIndexOrThrow31) && query.isNull(columnIndexOrThrow32) && query.isNull(columnIndexOrThrow33)) {
                    branchOfficeBusinessHours5 = null;
                } else {
                    branchOfficeBusinessHours5 = new BranchOfficeBusinessHours();
                    branchOfficeBusinessHours5.setAmStart(query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30));
                    branchOfficeBusinessHours5.setAmEnd(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                    branchOfficeBusinessHours5.setPmStart(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                    branchOfficeBusinessHours5.setPmEnd(query.isNull(columnIndexOrThrow33) ? null : query.getString(columnIndexOrThrow33));
                }
                if (query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36) && query.isNull(columnIndexOrThrow37)) {
                    branchOfficeBusinessHours6 = null;
                } else {
                    branchOfficeBusinessHours6 = new BranchOfficeBusinessHours();
                    branchOfficeBusinessHours6.setAmStart(query.isNull(columnIndexOrThrow34) ? null : query.getString(columnIndexOrThrow34));
                    branchOfficeBusinessHours6.setAmEnd(query.isNull(columnIndexOrThrow35) ? null : query.getString(columnIndexOrThrow35));
                    branchOfficeBusinessHours6.setPmStart(query.isNull(columnIndexOrThrow36) ? null : query.getString(columnIndexOrThrow36));
                    branchOfficeBusinessHours6.setPmEnd(query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37));
                }
                // Sunday reads the last four columns, 38 to 41, which mirrors the last four bind
                // parameters.
                if (query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40) && query.isNull(columnIndexOrThrow41)) {
                    branchOfficeBusinessHours7 = null;
                } else {
                    branchOfficeBusinessHours7 = new BranchOfficeBusinessHours();
                    branchOfficeBusinessHours7.setAmStart(query.isNull(columnIndexOrThrow38) ? null : query.getString(columnIndexOrThrow38));
                    branchOfficeBusinessHours7.setAmEnd(query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39));
                    branchOfficeBusinessHours7.setPmStart(query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40));
                    branchOfficeBusinessHours7.setPmEnd(query.isNull(columnIndexOrThrow41) ? null : query.getString(columnIndexOrThrow41));
                }
                // The constructor arguments follow the entity's own order, which differs from the
                // column order. Here the location comes before flags, while in the table flags is
                // column 9 and the coordinates are 12 and 13. The seven hours objects are passed
                // Monday through Sunday.
                BranchOfficeEntity branchOfficeEntity = new BranchOfficeEntity(string2, string3, string4, string5, string6, string7, string8, branchOfficeGeoLocation, flags, branchOfficeBusinessHours, branchOfficeBusinessHours2, branchOfficeBusinessHours3, branchOfficeBusinessHours4, branchOfficeBusinessHours5, branchOfficeBusinessHours6, branchOfficeBusinessHours7);
                // The normalized name and municipality are applied through setters because this
                // constructor call takes no argument for them.
                if (query.isNull(columnIndexOrThrow10)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow10);
                }
                branchOfficeEntity.setNormName(string);
                branchOfficeEntity.setNormMunicipality(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                // The office is wrapped in a new history entity, and its roomId is then set from
                // the row. The returned objects therefore carry the same key that trimHistory
                // orders and deletes by.
                BranchOfficeHistoryEntity branchOfficeHistoryEntity = new BranchOfficeHistoryEntity(branchOfficeEntity);
                branchOfficeHistoryEntity.setRoomId(query.getLong(columnIndexOrThrow));
                arrayList.add(branchOfficeHistoryEntity);
            }
        } finally {
            // Closing the cursor and releasing the query run whether the loop finished or threw.
            query.close();
            roomSQLiteQuery.release();
        }
        // When this line is reached the list has been assigned, because any earlier exception
        // leaves the method through the finally block instead.
        return arrayList;
    }

    /**
     * Returns an immutable empty list. The Flags converter used here comes from the class's own
     * field initializer and is not passed in.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
