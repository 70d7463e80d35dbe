/*
 * Maps branch office records between the branchoffices SQLite table and BranchOfficeEntity objects
 * through Room's low-level statement and cursor helpers. Writes go through one insert adapter that
 * flattens each entity into 40 bound parameters, storing the geolocation and the seven daily
 * opening-hour blocks inline as plain columns. Reads run a SELECT *, look up every column index by
 * name and rebuild the same nested objects from each cursor row. The lookup, listing and search
 * methods each spell out that row mapping in full, while clear, insertAll and replaceAll wrap
 * their writes in a transaction on the one RoomDatabase given to the constructor. A single Flags
 * instance converts the flags column in both directions.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeBusinessHours;
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeEntity;
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeGeoLocation;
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
 * Concrete data access object for the branchoffices table. It overrides the data methods declared
 * by BranchOfficeReplacer, and for replaceAll it calls the parent's version inside a transaction
 * of its own.
 */
public final class BranchOfficeDaoImpl extends BranchOfficeReplacer {
    /**
     * Every query, statement and transaction in this class runs against this database, which is
     * the same instance the two statement helpers are built with in the constructor.
     */
    public final RoomDatabase database;

    /**
     * One converter instance shared by the insert binder and by all three readers, so the integer
     * written for a Flags value is turned back into Flags by the same object through fromFlagInt.
     */
    public final Flags flagsConverter = new Flags();

    /**
     * Owns and reuses the compiled INSERT OR REPLACE statement. It is raw-typed, so its bind
     * receives Object and casts to BranchOfficeEntity; insert must only ever be given
     * BranchOfficeEntity elements or the cast throws ClassCastException.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Precompiled DELETE for the whole table. clear acquires it and must release it again so later
     * calls can reuse the compiled statement instead of compiling a new one.
     */
    public final SharedSQLiteStatement deleteAllStatement;


    /**
     * Only stores the database and builds the two statement helpers; no SQL runs here, because
     * each helper compiles its query the first time it is acquired.
     */
    public BranchOfficeDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter works against the same database as every other method; insertAll drives it,
        // and bindEntity below fills the statement once per entity.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Casts and forwards to the typed binder below; the adapter calls bind for each
                // entity before executing the shared insert statement for it.
                bindEntity(statement, (BranchOfficeEntity) entity);
            }

            @Override
            public String createQuery() {
                // Placeholder position n binds the n-th listed column, so this column list, the 40
                // question marks and the indexes used in bindEntity must stay in step; adding a
                // column means adding one of each. OR REPLACE turns a conflict on a uniqueness
                // constraint into deleting the old row and inserting the new one, instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `branchoffices` (`id`,`name`,`street`,`municipality`,`region`,`zipCode`,`info`,`flags`,`normName`,`normMunicipality`,`latitude`,`longitude`,`monamStart`,`monamEnd`,`monpmStart`,`monpmEnd`,`tueamStart`,`tueamEnd`,`tuepmStart`,`tuepmEnd`,`wedamStart`,`wedamEnd`,`wedpmStart`,`wedpmEnd`,`thuamStart`,`thuamEnd`,`thupmStart`,`thupmEnd`,`friamStart`,`friamEnd`,`fripmStart`,`fripmEnd`,`satamStart`,`satamEnd`,`satpmStart`,`satpmEnd`,`sunamStart`,`sunamEnd`,`sunpmStart`,`sunpmEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds every one of the 40 parameters on each call, using NULL where a value is
            // missing, so nothing bound for the previous entity can leak into the next row.
            // Layout: 1 to 7 are the text fields, 8 the flags, 9 and 10 the normalised name and
            // municipality, 11 and 12 the coordinates, then four slots per weekday starting at 13.
            public void bindEntity(SupportSQLiteStatement statement, BranchOfficeEntity entity) {
                // Each nullable text value is checked first so that a missing value becomes SQL
                // NULL through bindNull rather than being passed to bindString; the same pattern
                // repeats for every text column below.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getStreet() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStreet());
                }
                if (entity.getMunicipality() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMunicipality());
                }
                if (entity.getRegion() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getRegion());
                }
                if (entity.getZipCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getZipCode());
                }
                if (entity.getInfo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInfo());
                }
                // No null branch here: the converter's integer result is always bound, so this
                // binder never writes NULL into column 8.
                statement.bindLong(8, BranchOfficeDaoImpl.this.flagsConverter.toFlagInt(entity.getFlags()));
                // Columns 9 and 10 are written from the values the entity already holds; this
                // binder does not derive them from name or municipality.
                if (entity.getNormName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getNormName());
                }
                if (entity.getNormMunicipality() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getNormMunicipality());
                }
                // A missing geolocation becomes NULL in both 11 and 12. A present one binds both
                // doubles, and the readers rebuild a location unless both columns are NULL, so a
                // stored location comes back non-null.
                BranchOfficeGeoLocation geoLocation = entity.getGeoLocation();
                if (geoLocation != null) {
                    statement.bindDouble(11, geoLocation.getLatitude());
                    statement.bindDouble(12, geoLocation.getLongitude());
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // Every weekday follows one scheme: with Monday counted as day 0, day k occupies
                // parameters 13 + 4k to 16 + 4k in the order amStart, amEnd, pmStart, pmEnd. For
                // Monday, k = 0, that is 13 to 16.
                BranchOfficeBusinessHours monday = entity.getMonday();
                if (monday != null) {
                    // Inside a present day each slot is checked on its own, so a day with only
                    // afternoon hours stores NULL in 13 and 14 and its strings in 15 and 16.
                    if (monday.getAmStart() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, monday.getAmStart());
                    }
                    if (monday.getAmEnd() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, monday.getAmEnd());
                    }
                    if (monday.getPmStart() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, monday.getPmStart());
                    }
                    if (monday.getPmEnd() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, monday.getPmEnd());
                    }
                } else {
                    // An absent day clears all four slots. A present day whose four values are all
                    // null stores the same four NULLs, so after a round trip the readers return it
                    // as a null day rather than an empty object.
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                // Tuesday, k = 1: parameters 13 + 4 = 17 through 20.
                BranchOfficeBusinessHours tuesday = entity.getTuesday();
                if (tuesday != null) {
                    if (tuesday.getAmStart() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, tuesday.getAmStart());
                    }
                    if (tuesday.getAmEnd() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, tuesday.getAmEnd());
                    }
                    if (tuesday.getPmStart() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, tuesday.getPmStart());
                    }
                    if (tuesday.getPmEnd() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, tuesday.getPmEnd());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                }
                // Wednesday, k = 2: parameters 13 + 8 = 21 through 24.
                BranchOfficeBusinessHours wednesday = entity.getWednesday();
                if (wednesday != null) {
                    if (wednesday.getAmStart() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, wednesday.getAmStart());
                    }
                    if (wednesday.getAmEnd() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, wednesday.getAmEnd());
                    }
                    if (wednesday.getPmStart() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, wednesday.getPmStart());
                    }
                    if (wednesday.getPmEnd() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, wednesday.getPmEnd());
                    }
                } else {
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                }
                // Thursday, k = 3: parameters 13 + 12 = 25 through 28.
                BranchOfficeBusinessHours thursday = entity.getThursday();
                if (thursday != null) {
                    if (thursday.getAmStart() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, thursday.getAmStart());
                    }
                    if (thursday.getAmEnd() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, thursday.getAmEnd());
                    }
                    if (thursday.getPmStart() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, thursday.getPmStart());
                    }
                    if (thursday.getPmEnd() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, thursday.getPmEnd());
                    }
                } else {
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
                // Friday, k = 4: parameters 13 + 16 = 29 through 32.
                BranchOfficeBusinessHours friday = entity.getFriday();
                if (friday != null) {
                    if (friday.getAmStart() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, friday.getAmStart());
                    }
                    if (friday.getAmEnd() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, friday.getAmEnd());
                    }
                    if (friday.getPmStart() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, friday.getPmStart());
                    }
                    if (friday.getPmEnd() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, friday.getPmEnd());
                    }
                } else {
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
                // Saturday, k = 5: parameters 13 + 20 = 33 through 36.
                BranchOfficeBusinessHours saturday = entity.getSaturday();
                if (saturday != null) {
                    if (saturday.getAmStart() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, saturday.getAmStart());
                    }
                    if (saturday.getAmEnd() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, saturday.getAmEnd());
                    }
                    if (saturday.getPmStart() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, saturday.getPmStart());
                    }
                    if (saturday.getPmEnd() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, saturday.getPmEnd());
                    }
                } else {
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                // Sunday, k = 6: parameters 13 + 24 = 37 through 40, the last placeholder of the
                // statement.
                BranchOfficeBusinessHours sunday = entity.getSunday();
                if (sunday != null) {
                    if (sunday.getAmStart() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, sunday.getAmStart());
                    }
                    if (sunday.getAmEnd() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, sunday.getAmEnd());
                    }
                    if (sunday.getPmStart() == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, sunday.getPmStart());
                    }
                    if (sunday.getPmEnd() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, sunday.getPmEnd());
                    }
                } else {
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                }
            }
        };
        // Bulk delete with no WHERE clause and no parameters, so a single compiled statement can
        // serve every call to clear without rebinding anything.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM branchoffices";
            }
        };
    }

    /**
     * Returns an immutable empty list: this DAO declares no required type converters, and the
     * Flags conversion is done through the flagsConverter field instead.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Room's guard that throws if this blocking call is made from inside a suspending
        // (coroutine) transaction; the same check opens each reader and insertAll.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction starts and handed back only after
        // it ends, in the finally block, so it is returned even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row; the count of deleted rows that executeUpdateDelete returns is
            // ignored, and on an already empty table the call simply deletes nothing.
            statement.executeUpdateDelete();
            // Marking the transaction successful before endTransaction is what commits the delete;
            // if executeUpdateDelete throws, this step is skipped and endTransaction rolls the
            // delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public BranchOfficeEntity findById(String officeId) {
        // Takes a pooled query object sized for one argument; it must go back to the pool, which
        // the finally block does after the cursor has been closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM branchoffices WHERE id = ?", 1);
        // A null id is bound as NULL; since id = NULL is never true in SQL, such a lookup finds no
        // row and the method returns null.
        if (officeId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, officeId);
        }
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the result into memory, so the cursor stays open on the
        // database until the finally block closes it; null means no cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        BranchOfficeEntity branchOfficeEntity;
        try {
            // Column positions are looked up by name instead of being assumed from the SELECT *
            // order. A column missing from the table makes getColumnIndexOrThrow throw before any
            // row is read, and the finally block still closes the cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int municipalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "municipality");
            int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int zipCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zipCode");
            int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
            int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            int normNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normName");
            int normMunicipalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normMunicipality");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            // The 28 opening-hour columns are named day prefix, then am or pm, then Start or End,
            // exactly as in the insert statement; seven days times four slots gives 28.
            int monAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monamStart");
            int monAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monamEnd");
            int monPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monpmStart");
            int monPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monpmEnd");
            int tueAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tueamStart");
            int tueAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tueamEnd");
            int tuePmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmStart");
            int tuePmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmEnd");
            int wedAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedamStart");
            int wedAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedamEnd");
            int wedPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmStart");
            int wedPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmEnd");
            int thuAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thuamStart");
            int thuAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thuamEnd");
            int thuPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thupmStart");
            int thuPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thupmEnd");
            int friAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friamStart");
            int friAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friamEnd");
            int friPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fripmStart");
            int friPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fripmEnd");
            int satAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satamStart");
            int satAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satamEnd");
            int satPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satpmStart");
            int satPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satpmEnd");
            int sunAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunamStart");
            int sunAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunamEnd");
            int sunPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmStart");
            int sunPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmEnd");
            // Only the first row is read; when no row matches, the result is null.
            if (cursor.moveToFirst()) {
                // Each text column goes through isNull first so that SQL NULL becomes Java null.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String street = cursor.isNull(streetIndex) ? null : cursor.getString(streetIndex);
                String municipality = cursor.isNull(municipalityIndex) ? null : cursor.getString(municipalityIndex);
                String region = cursor.isNull(regionIndex) ? null : cursor.getString(regionIndex);
                String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getString(zipCodeIndex);
                String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                // flags is read with getInt and turned back into Flags by the same converter
                // instance the insert binder uses.
                Flags flags = this.flagsConverter.fromFlagInt(cursor.getInt(flagsIndex));
                BranchOfficeGeoLocation geoLocation;
                // The location is rebuilt unless both coordinates are NULL, matching the binder,
                // which writes either both values or neither.
                if (cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) {
                    geoLocation = null;
                } else {
                    geoLocation = new BranchOfficeGeoLocation();
                    geoLocation.setLatitude(cursor.getDouble(latitudeIndex));
                    geoLocation.setLongitude(cursor.getDouble(longitudeIndex));
                }
                BranchOfficeBusinessHours monday;
                // A day object is created only when at least one of its four columns is non-NULL.
                // For example, a value in monamStart alone gives a Monday with amStart set and the
                // other three fields null, while four NULLs give a null Monday.
                if (cursor.isNull(monAmStartIndex) && cursor.isNull(monAmEndIndex) && cursor.isNull(monPmStartIndex) && cursor.isNull(monPmEndIndex)) {
                    monday = null;
                } else {
                    monday = new BranchOfficeBusinessHours();
                    // Each field still checks its own column, so NULL slots stay null inside a day
                    // that exists.
                    monday.setAmStart(cursor.isNull(monAmStartIndex) ? null : cursor.getString(monAmStartIndex));
                    monday.setAmEnd(cursor.isNull(monAmEndIndex) ? null : cursor.getString(monAmEndIndex));
                    monday.setPmStart(cursor.isNull(monPmStartIndex) ? null : cursor.getString(monPmStartIndex));
                    monday.setPmEnd(cursor.isNull(monPmEndIndex) ? null : cursor.getString(monPmEndIndex));
                }
                BranchOfficeBusinessHours tuesday;
                if (cursor.isNull(tueAmStartIndex) && cursor.isNull(tueAmEndIndex) && cursor.isNull(tuePmStartIndex) && cursor.isNull(tuePmEndIndex)) {
                    tuesday = null;
                } else {
                    tuesday = new BranchOfficeBusinessHours();
                    tuesday.setAmStart(cursor.isNull(tueAmStartIndex) ? null : cursor.getString(tueAmStartIndex));
                    tuesday.setAmEnd(cursor.isNull(tueAmEndIndex) ? null : cursor.getString(tueAmEndIndex));
                    tuesday.setPmStart(cursor.isNull(tuePmStartIndex) ? null : cursor.getString(tuePmStartIndex));
                    tuesday.setPmEnd(cursor.isNull(tuePmEndIndex) ? null : cursor.getString(tuePmEndIndex));
                }
                BranchOfficeBusinessHours wednesday;
                if (cursor.isNull(wedAmStartIndex) && cursor.isNull(wedAmEndIndex) && cursor.isNull(wedPmStartIndex) && cursor.isNull(wedPmEndIndex)) {
                    wednesday = null;
                } else {
                    wednesday = new BranchOfficeBusinessHours();
                    wednesday.setAmStart(cursor.isNull(wedAmStartIndex) ? null : cursor.getString(wedAmStartIndex));
                    wednesday.setAmEnd(cursor.isNull(wedAmEndIndex) ? null : cursor.getString(wedAmEndIndex));
                    wednesday.setPmStart(cursor.isNull(wedPmStartIndex) ? null : cursor.getString(wedPmStartIndex));
                    wednesday.setPmEnd(cursor.isNull(wedPmEndIndex) ? null : cursor.getString(wedPmEndIndex));
                }
                BranchOfficeBusinessHours thursday;
                if (cursor.isNull(thuAmStartIndex) && cursor.isNull(thuAmEndIndex) && cursor.isNull(thuPmStartIndex) && cursor.isNull(thuPmEndIndex)) {
                    thursday = null;
                } else {
                    thursday = new BranchOfficeBusinessHours();
                    thursday.setAmStart(cursor.isNull(thuAmStartIndex) ? null : cursor.getString(thuAmStartIndex));
                    thursday.setAmEnd(cursor.isNull(thuAmEndIndex) ? null : cursor.getString(thuAmEndIndex));
                    thursday.setPmStart(cursor.isNull(thuPmStartIndex) ? null : cursor.getString(thuPmStartIndex));
                    thursday.setPmEnd(cursor.isNull(thuPmEndIndex) ? null : cursor.getString(thuPmEndIndex));
                }
                BranchOfficeBusinessHours friday;
                if (cursor.isNull(friAmStartIndex) && cursor.isNull(friAmEndIndex) && cursor.isNull(friPmStartIndex) && cursor.isNull(friPmEndIndex)) {
                    friday = null;
                } else {
                    friday = new BranchOfficeBusinessHours();
                    friday.setAmStart(cursor.isNull(friAmStartIndex) ? null : cursor.getString(friAmStartIndex));
                    friday.setAmEnd(cursor.isNull(friAmEndIndex) ? null : cursor.getString(friAmEndIndex));
                    friday.setPmStart(cursor.isNull(friPmStartIndex) ? null : cursor.getString(friPmStartIndex));
                    friday.setPmEnd(cursor.isNull(friPmEndIndex) ? null : cursor.getString(friPmEndIndex));
                }
                BranchOfficeBusinessHours saturday;
                if (cursor.isNull(satAmStartIndex) && cursor.isNull(satAmEndIndex) && cursor.isNull(satPmStartIndex) && cursor.isNull(satPmEndIndex)) {
                    saturday = null;
                } else {
                    saturday = new BranchOfficeBusinessHours();
                    saturday.setAmStart(cursor.isNull(satAmStartIndex) ? null : cursor.getString(satAmStartIndex));
                    saturday.setAmEnd(cursor.isNull(satAmEndIndex) ? null : cursor.getString(satAmEndIndex));
                    saturday.setPmStart(cursor.isNull(satPmStartIndex) ? null : cursor.getString(satPmStartIndex));
                    saturday.setPmEnd(cursor.isNull(satPmEndIndex) ? null : cursor.getString(satPmEndIndex));
                }
                BranchOfficeBusinessHours sunday;
                if (cursor.isNull(sunAmStartIndex) && cursor.isNull(sunAmEndIndex) && cursor.isNull(sunPmStartIndex) && cursor.isNull(sunPmEndIndex)) {
                    sunday = null;
                } else {
                    sunday = new BranchOfficeBusinessHours();
                    sunday.setAmStart(cursor.isNull(sunAmStartIndex) ? null : cursor.getString(sunAmStartIndex));
                    sunday.setAmEnd(cursor.isNull(sunAmEndIndex) ? null : cursor.getString(sunAmEndIndex));
                    sunday.setPmStart(cursor.isNull(sunPmStartIndex) ? null : cursor.getString(sunPmStartIndex));
                    sunday.setPmEnd(cursor.isNull(sunPmEndIndex) ? null : cursor.getString(sunPmEndIndex));
                }
                // The constructor takes the address fields, location, flags and the seven days;
                // the two normalised fields are not among its arguments and are set just after.
                branchOfficeEntity = new BranchOfficeEntity(id, name, street, municipality, region, zipCode, info, geoLocation, flags, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
                // normName and normMunicipality are taken straight from their own columns, just as
                // the binder wrote them from the entity's stored values.
                branchOfficeEntity.setNormName(cursor.isNull(normNameIndex) ? null : cursor.getString(normNameIndex));
                branchOfficeEntity.setNormMunicipality(cursor.isNull(normMunicipalityIndex) ? null : cursor.getString(normMunicipalityIndex));
            } else {
                // No matching row: the method returns null instead of throwing, so callers must
                // check the result.
                branchOfficeEntity = null;
            }
        } finally {
            // Closing the cursor and then releasing the query back to its pool happens on every
            // path, including when a column lookup or conversion throws.
            cursor.close();
            query.release();
        }
        // Null when no row matched; otherwise a fresh entity built for this call alone.
        return branchOfficeEntity;
    }

    @Override
    public List<BranchOfficeEntity> getAll() {
        // No placeholders, so the pooled query is sized for zero arguments; with no ORDER BY, rows
        // come back in whatever order SQLite produces.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM branchoffices", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<BranchOfficeEntity> result;
        try {
            // Same name-based index lookup as in findById. The three readers each repeat this
            // mapping, so a new column must be added to all three and to the binder.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int municipalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "municipality");
            int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int zipCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zipCode");
            int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
            int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            int normNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normName");
            int normMunicipalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normMunicipality");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int monAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monamStart");
            int monAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monamEnd");
            int monPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monpmStart");
            int monPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monpmEnd");
            int tueAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tueamStart");
            int tueAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tueamEnd");
            int tuePmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmStart");
            int tuePmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmEnd");
            int wedAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedamStart");
            int wedAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedamEnd");
            int wedPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmStart");
            int wedPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmEnd");
            int thuAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thuamStart");
            int thuAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thuamEnd");
            int thuPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thupmStart");
            int thuPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thupmEnd");
            int friAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friamStart");
            int friAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friamEnd");
            int friPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fripmStart");
            int friPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fripmEnd");
            int satAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satamStart");
            int satAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satamEnd");
            int satPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satpmStart");
            int satPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satpmEnd");
            int sunAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunamStart");
            int sunAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunamEnd");
            int sunPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmStart");
            int sunPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmEnd");
            // Capacity is taken from the row count; an empty table gives an empty list, never
            // null.
            result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once;
            // the body is the same row mapping as in findById.
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String street = cursor.isNull(streetIndex) ? null : cursor.getString(streetIndex);
                String municipality = cursor.isNull(municipalityIndex) ? null : cursor.getString(municipalityIndex);
                String region = cursor.isNull(regionIndex) ? null : cursor.getString(regionIndex);
                String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getString(zipCodeIndex);
                String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                // Same flags conversion as in findById, through the shared converter instance.
                Flags flags = this.flagsConverter.fromFlagInt(cursor.getInt(flagsIndex));
                BranchOfficeGeoLocation geoLocation;
                // Location is null only when both coordinate columns are NULL, as in findById.
                if (cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) {
                    geoLocation = null;
                } else {
                    geoLocation = new BranchOfficeGeoLocation();
                    geoLocation.setLatitude(cursor.getDouble(latitudeIndex));
                    geoLocation.setLongitude(cursor.getDouble(longitudeIndex));
                }
                BranchOfficeBusinessHours monday;
                // Days follow the same rule as in findById: null only when all four columns of
                // that day are NULL.
                if (cursor.isNull(monAmStartIndex) && cursor.isNull(monAmEndIndex) && cursor.isNull(monPmStartIndex) && cursor.isNull(monPmEndIndex)) {
                    monday = null;
                } else {
                    monday = new BranchOfficeBusinessHours();
                    monday.setAmStart(cursor.isNull(monAmStartIndex) ? null : cursor.getString(monAmStartIndex));
                    monday.setAmEnd(cursor.isNull(monAmEndIndex) ? null : cursor.getString(monAmEndIndex));
                    monday.setPmStart(cursor.isNull(monPmStartIndex) ? null : cursor.getString(monPmStartIndex));
                    monday.setPmEnd(cursor.isNull(monPmEndIndex) ? null : cursor.getString(monPmEndIndex));
                }
                BranchOfficeBusinessHours tuesday;
                if (cursor.isNull(tueAmStartIndex) && cursor.isNull(tueAmEndIndex) && cursor.isNull(tuePmStartIndex) && cursor.isNull(tuePmEndIndex)) {
                    tuesday = null;
                } else {
                    tuesday = new BranchOfficeBusinessHours();
                    tuesday.setAmStart(cursor.isNull(tueAmStartIndex) ? null : cursor.getString(tueAmStartIndex));
                    tuesday.setAmEnd(cursor.isNull(tueAmEndIndex) ? null : cursor.getString(tueAmEndIndex));
                    tuesday.setPmStart(cursor.isNull(tuePmStartIndex) ? null : cursor.getString(tuePmStartIndex));
                    tuesday.setPmEnd(cursor.isNull(tuePmEndIndex) ? null : cursor.getString(tuePmEndIndex));
                }
                BranchOfficeBusinessHours wednesday;
                if (cursor.isNull(wedAmStartIndex) && cursor.isNull(wedAmEndIndex) && cursor.isNull(wedPmStartIndex) && cursor.isNull(wedPmEndIndex)) {
                    wednesday = null;
                } else {
                    wednesday = new BranchOfficeBusinessHours();
                    wednesday.setAmStart(cursor.isNull(wedAmStartIndex) ? null : cursor.getString(wedAmStartIndex));
                    wednesday.setAmEnd(cursor.isNull(wedAmEndIndex) ? null : cursor.getString(wedAmEndIndex));
                    wednesday.setPmStart(cursor.isNull(wedPmStartIndex) ? null : cursor.getString(wedPmStartIndex));
                    wednesday.setPmEnd(cursor.isNull(wedPmEndIndex) ? null : cursor.getString(wedPmEndIndex));
                }
                BranchOfficeBusinessHours thursday;
                if (cursor.isNull(thuAmStartIndex) && cursor.isNull(thuAmEndIndex) && cursor.isNull(thuPmStartIndex) && cursor.isNull(thuPmEndIndex)) {
                    thursday = null;
                } else {
                    thursday = new BranchOfficeBusinessHours();
                    thursday.setAmStart(cursor.isNull(thuAmStartIndex) ? null : cursor.getString(thuAmStartIndex));
                    thursday.setAmEnd(cursor.isNull(thuAmEndIndex) ? null : cursor.getString(thuAmEndIndex));
                    thursday.setPmStart(cursor.isNull(thuPmStartIndex) ? null : cursor.getString(thuPmStartIndex));
                    thursday.setPmEnd(cursor.isNull(thuPmEndIndex) ? null : cursor.getString(thuPmEndIndex));
                }
                BranchOfficeBusinessHours friday;
                if (cursor.isNull(friAmStartIndex) && cursor.isNull(friAmEndIndex) && cursor.isNull(friPmStartIndex) && cursor.isNull(friPmEndIndex)) {
                    friday = null;
                } else {
                    friday = new BranchOfficeBusinessHours();
                    friday.setAmStart(cursor.isNull(friAmStartIndex) ? null : cursor.getString(friAmStartIndex));
                    friday.setAmEnd(cursor.isNull(friAmEndIndex) ? null : cursor.getString(friAmEndIndex));
                    friday.setPmStart(cursor.isNull(friPmStartIndex) ? null : cursor.getString(friPmStartIndex));
                    friday.setPmEnd(cursor.isNull(friPmEndIndex) ? null : cursor.getString(friPmEndIndex));
                }
                BranchOfficeBusinessHours saturday;
                if (cursor.isNull(satAmStartIndex) && cursor.isNull(satAmEndIndex) && cursor.isNull(satPmStartIndex) && cursor.isNull(satPmEndIndex)) {
                    saturday = null;
                } else {
                    saturday = new BranchOfficeBusinessHours();
                    saturday.setAmStart(cursor.isNull(satAmStartIndex) ? null : cursor.getString(satAmStartIndex));
                    saturday.setAmEnd(cursor.isNull(satAmEndIndex) ? null : cursor.getString(satAmEndIndex));
                    saturday.setPmStart(cursor.isNull(satPmStartIndex) ? null : cursor.getString(satPmStartIndex));
                    saturday.setPmEnd(cursor.isNull(satPmEndIndex) ? null : cursor.getString(satPmEndIndex));
                }
                BranchOfficeBusinessHours sunday;
                if (cursor.isNull(sunAmStartIndex) && cursor.isNull(sunAmEndIndex) && cursor.isNull(sunPmStartIndex) && cursor.isNull(sunPmEndIndex)) {
                    sunday = null;
                } else {
                    sunday = new BranchOfficeBusinessHours();
                    sunday.setAmStart(cursor.isNull(sunAmStartIndex) ? null : cursor.getString(sunAmStartIndex));
                    sunday.setAmEnd(cursor.isNull(sunAmEndIndex) ? null : cursor.getString(sunAmEndIndex));
                    sunday.setPmStart(cursor.isNull(sunPmStartIndex) ? null : cursor.getString(sunPmStartIndex));
                    sunday.setPmEnd(cursor.isNull(sunPmEndIndex) ? null : cursor.getString(sunPmEndIndex));
                }
                // Each row gets a new entity, so the list holds independent objects in cursor
                // order.
                BranchOfficeEntity branchOfficeEntity = new BranchOfficeEntity(id, name, street, municipality, region, zipCode, info, geoLocation, flags, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
                branchOfficeEntity.setNormName(cursor.isNull(normNameIndex) ? null : cursor.getString(normNameIndex));
                branchOfficeEntity.setNormMunicipality(cursor.isNull(normMunicipalityIndex) ? null : cursor.getString(normMunicipalityIndex));
                // Appended after both normalised fields are set, so every entity in the list is
                // complete.
                result.add(branchOfficeEntity);
            }
        } finally {
            // Cursor and query are given back on every path; on an exception nothing is returned
            // and the partly filled list is dropped.
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public List<BranchOfficeEntity> search(String pattern) {
        // One pattern fills four placeholders: a row matches if name, normName, municipality or
        // normMunicipality is LIKE the pattern, ignoring case through COLLATE NOCASE, which in
        // SQLite folds only ASCII letters. The pattern is used as given, so wildcards must come
        // from the caller: "hill" matches only a value equal to it ignoring case, while "%hill%"
        // also matches "Greenhill". A row matching several columns is still returned once.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM branchoffices WHERE name LIKE ? COLLATE NOCASE OR normName LIKE ? COLLATE NOCASE OR municipality LIKE ? COLLATE NOCASE OR normMunicipality LIKE ? COLLATE NOCASE", 4);
        // The same value is bound to all four positions. With a null pattern every comparison
        // becomes LIKE NULL, which is never true, so the result is an empty list.
        if (pattern == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pattern);
        }
        if (pattern == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, pattern);
        }
        if (pattern == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, pattern);
        }
        if (pattern == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, pattern);
        }
        // Same blocking-call guard as in the other readers, checked after the arguments are bound
        // and before the query runs.
        this.database.assertNotSuspendingTransaction();
        // As in the other readers, the cursor is not copied into memory and stays open until the
        // finally block.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<BranchOfficeEntity> result;
        try {
            // Same name-based column lookup as findById and getAll; only the WHERE clause of the
            // query differs.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int municipalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "municipality");
            int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int zipCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zipCode");
            int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
            int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            int normNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normName");
            int normMunicipalityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normMunicipality");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int monAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monamStart");
            int monAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monamEnd");
            int monPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monpmStart");
            int monPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monpmEnd");
            int tueAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tueamStart");
            int tueAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tueamEnd");
            int tuePmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmStart");
            int tuePmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmEnd");
            int wedAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedamStart");
            int wedAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedamEnd");
            int wedPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmStart");
            int wedPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmEnd");
            int thuAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thuamStart");
            int thuAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thuamEnd");
            int thuPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thupmStart");
            int thuPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thupmEnd");
            int friAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friamStart");
            int friAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friamEnd");
            int friPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fripmStart");
            int friPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fripmEnd");
            int satAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satamStart");
            int satAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satamEnd");
            int satPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satpmStart");
            int satPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satpmEnd");
            int sunAmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunamStart");
            int sunAmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunamEnd");
            int sunPmStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmStart");
            int sunPmEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmEnd");
            // Sized from the number of matching rows; no match gives an empty list.
            result = new ArrayList<>(cursor.getCount());
            // Each matching row is mapped exactly as in getAll, including the null rules for
            // location and days.
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String street = cursor.isNull(streetIndex) ? null : cursor.getString(streetIndex);
                String municipality = cursor.isNull(municipalityIndex) ? null : cursor.getString(municipalityIndex);
                String region = cursor.isNull(regionIndex) ? null : cursor.getString(regionIndex);
                String zipCode = cursor.isNull(zipCodeIndex) ? null : cursor.getString(zipCodeIndex);
                String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                Flags flags = this.flagsConverter.fromFlagInt(cursor.getInt(flagsIndex));
                BranchOfficeGeoLocation geoLocation;
                if (cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) {
                    geoLocation = null;
                } else {
                    geoLocation = new BranchOfficeGeoLocation();
                    geoLocation.setLatitude(cursor.getDouble(latitudeIndex));
                    geoLocation.setLongitude(cursor.getDouble(longitudeIndex));
                }
                BranchOfficeBusinessHours monday;
                if (cursor.isNull(monAmStartIndex) && cursor.isNull(monAmEndIndex) && cursor.isNull(monPmStartIndex) && cursor.isNull(monPmEndIndex)) {
                    monday = null;
                } else {
                    monday = new BranchOfficeBusinessHours();
                    monday.setAmStart(cursor.isNull(monAmStartIndex) ? null : cursor.getString(monAmStartIndex));
                    monday.setAmEnd(cursor.isNull(monAmEndIndex) ? null : cursor.getString(monAmEndIndex));
                    monday.setPmStart(cursor.isNull(monPmStartIndex) ? null : cursor.getString(monPmStartIndex));
                    monday.setPmEnd(cursor.isNull(monPmEndIndex) ? null : cursor.getString(monPmEndIndex));
                }
                BranchOfficeBusinessHours tuesday;
                if (cursor.isNull(tueAmStartIndex) && cursor.isNull(tueAmEndIndex) && cursor.isNull(tuePmStartIndex) && cursor.isNull(tuePmEndIndex)) {
                    tuesday = null;
                } else {
                    tuesday = new BranchOfficeBusinessHours();
                    tuesday.setAmStart(cursor.isNull(tueAmStartIndex) ? null : cursor.getString(tueAmStartIndex));
                    tuesday.setAmEnd(cursor.isNull(tueAmEndIndex) ? null : cursor.getString(tueAmEndIndex));
                    tuesday.setPmStart(cursor.isNull(tuePmStartIndex) ? null : cursor.getString(tuePmStartIndex));
                    tuesday.setPmEnd(cursor.isNull(tuePmEndIndex) ? null : cursor.getString(tuePmEndIndex));
                }
                BranchOfficeBusinessHours wednesday;
                if (cursor.isNull(wedAmStartIndex) && cursor.isNull(wedAmEndIndex) && cursor.isNull(wedPmStartIndex) && cursor.isNull(wedPmEndIndex)) {
                    wednesday = null;
                } else {
                    wednesday = new BranchOfficeBusinessHours();
                    wednesday.setAmStart(cursor.isNull(wedAmStartIndex) ? null : cursor.getString(wedAmStartIndex));
                    wednesday.setAmEnd(cursor.isNull(wedAmEndIndex) ? null : cursor.getString(wedAmEndIndex));
                    wednesday.setPmStart(cursor.isNull(wedPmStartIndex) ? null : cursor.getString(wedPmStartIndex));
                    wednesday.setPmEnd(cursor.isNull(wedPmEndIndex) ? null : cursor.getString(wedPmEndIndex));
                }
                BranchOfficeBusinessHours thursday;
                if (cursor.isNull(thuAmStartIndex) && cursor.isNull(thuAmEndIndex) && cursor.isNull(thuPmStartIndex) && cursor.isNull(thuPmEndIndex)) {
                    thursday = null;
                } else {
                    thursday = new BranchOfficeBusinessHours();
                    thursday.setAmStart(cursor.isNull(thuAmStartIndex) ? null : cursor.getString(thuAmStartIndex));
                    thursday.setAmEnd(cursor.isNull(thuAmEndIndex) ? null : cursor.getString(thuAmEndIndex));
                    thursday.setPmStart(cursor.isNull(thuPmStartIndex) ? null : cursor.getString(thuPmStartIndex));
                    thursday.setPmEnd(cursor.isNull(thuPmEndIndex) ? null : cursor.getString(thuPmEndIndex));
                }
                BranchOfficeBusinessHours friday;
                if (cursor.isNull(friAmStartIndex) && cursor.isNull(friAmEndIndex) && cursor.isNull(friPmStartIndex) && cursor.isNull(friPmEndIndex)) {
                    friday = null;
                } else {
                    friday = new BranchOfficeBusinessHours();
                    friday.setAmStart(cursor.isNull(friAmStartIndex) ? null : cursor.getString(friAmStartIndex));
                    friday.setAmEnd(cursor.isNull(friAmEndIndex) ? null : cursor.getString(friAmEndIndex));
                    friday.setPmStart(cursor.isNull(friPmStartIndex) ? null : cursor.getString(friPmStartIndex));
                    friday.setPmEnd(cursor.isNull(friPmEndIndex) ? null : cursor.getString(friPmEndIndex));
                }
                BranchOfficeBusinessHours saturday;
                if (cursor.isNull(satAmStartIndex) && cursor.isNull(satAmEndIndex) && cursor.isNull(satPmStartIndex) && cursor.isNull(satPmEndIndex)) {
                    saturday = null;
                } else {
                    saturday = new BranchOfficeBusinessHours();
                    saturday.setAmStart(cursor.isNull(satAmStartIndex) ? null : cursor.getString(satAmStartIndex));
                    saturday.setAmEnd(cursor.isNull(satAmEndIndex) ? null : cursor.getString(satAmEndIndex));
                    saturday.setPmStart(cursor.isNull(satPmStartIndex) ? null : cursor.getString(satPmStartIndex));
                    saturday.setPmEnd(cursor.isNull(satPmEndIndex) ? null : cursor.getString(satPmEndIndex));
                }
                BranchOfficeBusinessHours sunday;
                if (cursor.isNull(sunAmStartIndex) && cursor.isNull(sunAmEndIndex) && cursor.isNull(sunPmStartIndex) && cursor.isNull(sunPmEndIndex)) {
                    sunday = null;
                } else {
                    sunday = new BranchOfficeBusinessHours();
                    sunday.setAmStart(cursor.isNull(sunAmStartIndex) ? null : cursor.getString(sunAmStartIndex));
                    sunday.setAmEnd(cursor.isNull(sunAmEndIndex) ? null : cursor.getString(sunAmEndIndex));
                    sunday.setPmStart(cursor.isNull(sunPmStartIndex) ? null : cursor.getString(sunPmStartIndex));
                    sunday.setPmEnd(cursor.isNull(sunPmEndIndex) ? null : cursor.getString(sunPmEndIndex));
                }
                // Built the same way as in the other readers, with the two normalised fields set
                // after construction.
                BranchOfficeEntity branchOfficeEntity = new BranchOfficeEntity(id, name, street, municipality, region, zipCode, info, geoLocation, flags, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
                branchOfficeEntity.setNormName(cursor.isNull(normNameIndex) ? null : cursor.getString(normNameIndex));
                branchOfficeEntity.setNormMunicipality(cursor.isNull(normMunicipalityIndex) ? null : cursor.getString(normMunicipalityIndex));
                // Rows are added in cursor order; the search query has no ORDER BY either, so the
                // order is whatever SQLite returns.
                result.add(branchOfficeEntity);
            }
        } finally {
            // Closing the cursor before releasing the query, as in the other readers.
            cursor.close();
            query.release();
        }
        // An empty list, not null, when nothing matches.
        return result;
    }

    @Override
    public void insertAll(List<BranchOfficeEntity> list) {
        // Same blocking-call guard as the readers, checked before the transaction begins.
        this.database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so either every row is inserted or, if any
        // insert throws, none of them are.
        this.database.beginTransaction();
        try {
            // The adapter binds and executes its shared statement once per element through
            // bindEntity; an empty list runs no insert and commits an empty transaction.
            this.insertAdapter.insert(list);
            // Reached only when every insert succeeded; without it, endTransaction would roll back
            // all rows of this call.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path, committing if the transaction was marked successful and rolling
            // back otherwise.
            this.database.endTransaction();
        }
    }

    // Runs the inherited replacement inside a single transaction.
    @Override
    public void replaceAll(List<BranchOfficeEntity> list) {
        // Begins the transaction before the parent method runs, so everything the parent writes
        // through this database becomes part of it.
        this.database.beginTransaction();
        try {
            super.replaceAll(list);
            // Reached only when the parent method returns normally; an exception skips it, and
            // endTransaction then rolls back every change made since beginTransaction.
            this.database.setTransactionSuccessful();
        } finally {
            // Closes the transaction on every path, committing or rolling back depending on
            // whether it was marked successful.
            this.database.endTransaction();
        }
    }
}
