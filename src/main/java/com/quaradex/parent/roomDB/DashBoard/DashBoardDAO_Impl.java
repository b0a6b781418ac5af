/*
 * Stores DashBoard records in the SQLite table dashboard through Room and reads them back, with
 * one prepared statement or query behind each DashBoardDAO method. The three entity adapters built
 * in the constructor handle whole-record writes. They flatten the fees, assignment, transport and
 * attendance sub-objects of a DashBoard into 29 positional columns. The two readers rebuild those
 * sub-objects from the same columns. The single-column updates and the bulk delete use shared
 * statements: each call acquires one, runs it inside a transaction on the same RoomDatabase, and
 * releases it. fetchDashboard returns LiveData that re-queries whenever the table changes, while
 * getDashboard answers once, on the calling thread, with the newest row for one student or null.
 */
package com.quaradex.parent.roomDB.DashBoard;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaradex.parent.model.dashboard.AssignmentSummary;
import com.quaradex.parent.model.dashboard.AttendanceSummary;
import com.quaradex.parent.model.dashboard.FeesSummary;
import com.quaradex.parent.model.dashboard.TransportInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps one instance of each write statement for as long as the DAO lives. Every method opens and
 * closes its own transaction on __db, so callers never have to begin or end one themselves. A call
 * made inside an outer transaction that the caller already opened joins that transaction.
 */
@SuppressWarnings("unchecked")
public final class DashBoardDAO_Impl implements DashBoardDAO {
    /**
     * Database that every statement is compiled against and every transaction is opened on. Its
     * invalidation tracker drives the refreshes in fetchDashboard, so any write to dashboard
     * through this database, including the ones made here, prompts live readers to re-query.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole DashBoard as a new row with INSERT OR ABORT. A row that breaks a table
     * constraint makes the call throw instead of overwriting existing data.
     */
    private final EntityInsertionAdapter<DashBoard> __insertionAdapterOfDashBoard;

    /**
     * Matches rows on student_id only, not on id. Every row that carries the given entity's
     * student_id is removed, whatever its other values.
     */
    private final EntityDeletionOrUpdateAdapter<DashBoard> __deletionAdapterOfDashBoard;

    /**
     * Rewrites all 29 columns of each row whose student_id matches the entity's own student_id.
     */
    private final EntityDeletionOrUpdateAdapter<DashBoard> __updateAdapterOfDashBoard;

    /**
     * Its SQL has no WHERE clause, so each run changes updated_date on every row in the table, for
     * every student.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDashboardAfterFeesPayment;

    /**
     * Empties the table in one statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Sets circularnotification for one student's rows to a caller-supplied value.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCircularCount;

    /**
     * Sets pre_message_counter for one student's rows to a caller-supplied value, with no lower
     * bound.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePrincipalCount;

    /**
     * Lowers pre_message_counter by one inside SQL, and only for rows whose counter is still above
     * zero.
     */
    private final SharedSQLiteStatement __preparedStmtOfDecreasePrincipalCount;

    /**
     * No SQL runs here. Each adapter or statement supplies its text through createQuery and gets
     * its values bound per call, so building the DAO costs nothing until a method is used.
     */
    public DashBoardDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDashBoard = new EntityInsertionAdapter<DashBoard>(__db) {
            @Override
            public String createQuery() {
                // Column names and placeholders line up by position with the bind indexes below: 1
                // id, 2 student_id, 3 updated_date, 4 notifications, 5 materials, 6
                // circularnotification, 7 pre_message_counter, 8 to 10 fees, 11 to 14 assignment,
                // 15 to 25 transport, 26 to 29 attendance. A new column must go into this list,
                // into this bind, into the update adapter and into both readers, each time at the
                // matching position.
                return "INSERT OR ABORT INTO `dashboard`(`id`,`student_id`,`updated_date`,`notifications`,`materials`,`circularnotification`,`pre_message_counter`,`total_fees`,`total_paid_fees`,`total_unpaid_fees`,`total_submit`,`total_pending`,`total_due`,`total_assignment`,`bus_title`,`bus_number`,`bus_type`,`bus_driver`,`bus_driver_no`,`driver_email`,`bus_driver_address_1`,`bus_driver_address_2`,`name`,`pickup_point`,`route_name`,`total_present`,`total_absent`,`in_per`,`leave_taken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DashBoard value) {
                // id, updated_date and the two counters are bound with bindLong and have no null
                // branch, so their current values are always written, zero included.
                stmt.bindLong(1, value.getId());
                if (value.getStudent_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStudent_id());
                }
                stmt.bindLong(3, value.getUpdated_date());
                // The notification list is packed into one string by NotificationConverters before
                // binding. A null result from the converter is stored as SQL NULL. Both readers
                // pass this column back through stringToSomeObjectList, so the two converter
                // methods must stay inverses for a record to survive a round trip.
                final String _tmp = NotificationConverters.someObjectListToString(value.getNotifications());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getMaterials() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMaterials());
                }
                stmt.bindLong(6, value.getCircularnotification());
                stmt.bindLong(7, value.getPre_message_counter());
                // Each embedded group owns a fixed span of columns. A null group binds NULL across
                // its whole span; a non-null group binds each field on its own. Because the
                // readers rebuild a group only when at least one column in its span is non-null, a
                // FeesSummary whose three fields are all null is written as three NULLs and comes
                // back as null fees, not as an empty FeesSummary.
                final FeesSummary _tmpFees = value.getFees();
                if (_tmpFees != null) {
                    if (_tmpFees.getTotal_fees() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpFees.getTotal_fees());
                    }
                    if (_tmpFees.getTotal_paid_fees() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpFees.getTotal_paid_fees());
                    }
                    if (_tmpFees.getTotal_unpaid_fees() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpFees.getTotal_unpaid_fees());
                    }
                } else {
                    // Null fees still has to bind all three placeholders so that indexes 8 to 10
                    // are not left holding values from an earlier use of the statement.
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
                // Assignment occupies indexes 11 to 14. Its four fields are bound as strings
                // exactly as held, so any number they carry is stored as text.
                final AssignmentSummary _tmpAssignment_info = value.getAssignment_info();
                if (_tmpAssignment_info != null) {
                    if (_tmpAssignment_info.getTotal_submit() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpAssignment_info.getTotal_submit());
                    }
                    if (_tmpAssignment_info.getTotal_pending() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpAssignment_info.getTotal_pending());
                    }
                    if (_tmpAssignment_info.getTotal_due() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpAssignment_info.getTotal_due());
                    }
                    if (_tmpAssignment_info.getTotal_assignment() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpAssignment_info.getTotal_assignment());
                    }
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }
                // Transport spans eleven columns, 15 to 25. The readers test these same eleven
                // columns, in the same order, before deciding whether to create a TransportInfo.
                final TransportInfo _tmpTransport = value.getTransport();
                if (_tmpTransport != null) {
                    if (_tmpTransport.getBus_title() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpTransport.getBus_title());
                    }
                    if (_tmpTransport.getBus_number() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpTransport.getBus_number());
                    }
                    if (_tmpTransport.getBus_type() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpTransport.getBus_type());
                    }
                    if (_tmpTransport.getBus_driver() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpTransport.getBus_driver());
                    }
                    if (_tmpTransport.getBus_driver_no() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpTransport.getBus_driver_no());
                    }
                    if (_tmpTransport.getDriver_email() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpTransport.getDriver_email());
                    }
                    if (_tmpTransport.getBus_driver_address_1() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpTransport.getBus_driver_address_1());
                    }
                    if (_tmpTransport.getBus_driver_address_2() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpTransport.getBus_driver_address_2());
                    }
                    if (_tmpTransport.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpTransport.getName());
                    }
                    if (_tmpTransport.getPickup_point() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpTransport.getPickup_point());
                    }
                    if (_tmpTransport.getRoute_name() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpTransport.getRoute_name());
                    }
                } else {
                    // All eleven transport placeholders are cleared when there is no transport
                    // object, which keeps the span aligned with the column list.
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                }
                // Attendance fills the last four placeholders, 26 to 29. After this block the
                // statement has a value for all 29 parameters.
                final AttendanceSummary _tmpAttendance = value.getAttendance();
                if (_tmpAttendance != null) {
                    if (_tmpAttendance.getTotal_present() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmpAttendance.getTotal_present());
                    }
                    if (_tmpAttendance.getTotal_absent() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, _tmpAttendance.getTotal_absent());
                    }
                    if (_tmpAttendance.getIn_per() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindString(28, _tmpAttendance.getIn_per());
                    }
                    if (_tmpAttendance.getLeave_taken() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindString(29, _tmpAttendance.getLeave_taken());
                    }
                } else {
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
            }
        };
        // Binds only student_id. With a null student_id the WHERE clause becomes student_id =
        // NULL, which SQL never treats as true, so nothing is deleted and no error is raised.
        this.__deletionAdapterOfDashBoard = new EntityDeletionOrUpdateAdapter<DashBoard>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `dashboard` WHERE `student_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DashBoard value) {
                if (value.getStudent_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStudent_id());
                }
            }
        };
        // Both the SET value for student_id at index 2 and the WHERE value at index 30 come from
        // the same getter. This adapter can therefore rewrite a row's contents but can never move
        // a row to a different student_id. OR REPLACE means that if the new values collide with a
        // uniqueness constraint on some other row, SQLite deletes that other row instead of
        // failing the update.
        this.__updateAdapterOfDashBoard = new EntityDeletionOrUpdateAdapter<DashBoard>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `dashboard` SET `id` = ?,`student_id` = ?,`updated_date` = ?,`notifications` = ?,`materials` = ?,`circularnotification` = ?,`pre_message_counter` = ?,`total_fees` = ?,`total_paid_fees` = ?,`total_unpaid_fees` = ?,`total_submit` = ?,`total_pending` = ?,`total_due` = ?,`total_assignment` = ?,`bus_title` = ?,`bus_number` = ?,`bus_type` = ?,`bus_driver` = ?,`bus_driver_no` = ?,`driver_email` = ?,`bus_driver_address_1` = ?,`bus_driver_address_2` = ?,`name` = ?,`pickup_point` = ?,`route_name` = ?,`total_present` = ?,`total_absent` = ?,`in_per` = ?,`leave_taken` = ? WHERE `student_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DashBoard value) {
                // Indexes 1 to 29 repeat the insert binding exactly, including the null rules for
                // each embedded group. Any change to one binding has to be copied into the other.
                stmt.bindLong(1, value.getId());
                if (value.getStudent_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStudent_id());
                }
                stmt.bindLong(3, value.getUpdated_date());
                final String _tmp = NotificationConverters.someObjectListToString(value.getNotifications());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getMaterials() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMaterials());
                }
                stmt.bindLong(6, value.getCircularnotification());
                stmt.bindLong(7, value.getPre_message_counter());
                final FeesSummary _tmpFees = value.getFees();
                if (_tmpFees != null) {
                    if (_tmpFees.getTotal_fees() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpFees.getTotal_fees());
                    }
                    if (_tmpFees.getTotal_paid_fees() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpFees.getTotal_paid_fees());
                    }
                    if (_tmpFees.getTotal_unpaid_fees() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpFees.getTotal_unpaid_fees());
                    }
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
                final AssignmentSummary _tmpAssignment_info = value.getAssignment_info();
                if (_tmpAssignment_info != null) {
                    if (_tmpAssignment_info.getTotal_submit() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpAssignment_info.getTotal_submit());
                    }
                    if (_tmpAssignment_info.getTotal_pending() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpAssignment_info.getTotal_pending());
                    }
                    if (_tmpAssignment_info.getTotal_due() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpAssignment_info.getTotal_due());
                    }
                    if (_tmpAssignment_info.getTotal_assignment() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpAssignment_info.getTotal_assignment());
                    }
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }
                final TransportInfo _tmpTransport = value.getTransport();
                if (_tmpTransport != null) {
                    if (_tmpTransport.getBus_title() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpTransport.getBus_title());
                    }
                    if (_tmpTransport.getBus_number() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpTransport.getBus_number());
                    }
                    if (_tmpTransport.getBus_type() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpTransport.getBus_type());
                    }
                    if (_tmpTransport.getBus_driver() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpTransport.getBus_driver());
                    }
                    if (_tmpTransport.getBus_driver_no() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpTransport.getBus_driver_no());
                    }
                    if (_tmpTransport.getDriver_email() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpTransport.getDriver_email());
                    }
                    if (_tmpTransport.getBus_driver_address_1() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpTransport.getBus_driver_address_1());
                    }
                    if (_tmpTransport.getBus_driver_address_2() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpTransport.getBus_driver_address_2());
                    }
                    if (_tmpTransport.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpTransport.getName());
                    }
                    if (_tmpTransport.getPickup_point() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpTransport.getPickup_point());
                    }
                    if (_tmpTransport.getRoute_name() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpTransport.getRoute_name());
                    }
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                }
                final AttendanceSummary _tmpAttendance = value.getAttendance();
                if (_tmpAttendance != null) {
                    if (_tmpAttendance.getTotal_present() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmpAttendance.getTotal_present());
                    }
                    if (_tmpAttendance.getTotal_absent() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, _tmpAttendance.getTotal_absent());
                    }
                    if (_tmpAttendance.getIn_per() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindString(28, _tmpAttendance.getIn_per());
                    }
                    if (_tmpAttendance.getLeave_taken() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindString(29, _tmpAttendance.getLeave_taken());
                    }
                } else {
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
                // Index 30 fills the WHERE placeholder. A null student_id matches no row, so the
                // update then changes nothing.
                if (value.getStudent_id() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getStudent_id());
                }
            }
        };
        this.__preparedStmtOfUpdateDashboardAfterFeesPayment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binds a single value and applies it to the whole table, since there is no
                // student filter.
                final String _query = "UPDATE dashboard SET updated_date=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dashboard";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCircularCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The count is the first placeholder and student_id the second, which is the order
                // updateCircularCount binds them.
                final String _query = "UPDATE dashboard SET circularnotification = ? WHERE student_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePrincipalCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same layout as the circular update: the new value first, then the student_id
                // filter.
                final String _query = "UPDATE dashboard SET pre_message_counter = ? WHERE student_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDecreasePrincipalCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The decrement reads the stored value inside the statement, so callers need not
                // fetch the counter first. Example: a counter of 2 becomes 1 on the first call and
                // 0 on the second. A third call matches no row, leaves 0 in place and reports zero
                // rows changed.
                final String _query = "UPDATE dashboard SET pre_message_counter = (pre_message_counter-1) WHERE student_id = ? AND pre_message_counter > 0";
                return _query;
            }
        };
    }

    /**
     * Returns the row id reported for the new row. If the insert throws, setTransactionSuccessful
     * is skipped and the endTransaction in finally rolls the transaction back, so a failed insert
     * leaves no partial row.
     */
    @Override
    public Long insertTask(DashBoard dashBoard) {
        __db.beginTransaction();
        try {
            Long _result = __insertionAdapterOfDashBoard.insertAndReturnId(dashBoard);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The affected-row count from handle is dropped, so the caller cannot tell whether any row
     * matched the student_id.
     */
    @Override
    public void deleteTask(DashBoard dashBoard) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfDashBoard.handle(dashBoard);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * As with deleteTask, the number of rows rewritten is discarded. An entity whose student_id is
     * absent from the table, or null, updates nothing and gives no sign of it.
     */
    @Override
    public void updateTask(DashBoard dashBoard) {
        __db.beginTransaction();
        try {
            __updateAdapterOfDashBoard.handle(dashBoard);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction opens and released only after it ends, in
     * finally. It goes back to its SharedSQLiteStatement even when execution throws. Only
     * updated_date changes; no other column and no row filter is involved.
     */
    @Override
    public void updateDashboardAfterFeesPayment(long updatedDate) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDashboardAfterFeesPayment.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The only placeholder in the SQL is the new updated_date.
            _stmt.bindLong(_argIndex, updatedDate);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDashboardAfterFeesPayment.release(_stmt);
        }
    }

    /**
     * Removes every row for every student. Nothing is returned, so the caller cannot learn how
     * many rows went.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the number of rows changed: 0 when no row has this student_id or when student_id is
     * null, and more than 1 if several rows share it.
     */
    @Override
    public int updateCircularCount(String student_id, int count) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCircularCount.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The count is bound first because its placeholder comes before the student_id one in
            // the SQL.
            _stmt.bindLong(_argIndex, count);
            _argIndex = 2;
            // A null id is bound as SQL NULL, which the = comparison never matches, so the method
            // returns 0 rather than failing.
            if (student_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, student_id);
            }
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCircularCount.release(_stmt);
        }
    }

    /**
     * Writes the counter for one student as given, with no bound, so a negative value passed in is
     * stored unchanged. Returns the number of matching rows.
     */
    @Override
    public int updatePrincipalCount(String student_id, int pre_message_counter) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrincipalCount.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, pre_message_counter);
            _argIndex = 2;
            if (student_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, student_id);
            }
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePrincipalCount.release(_stmt);
        }
    }

    /**
     * Returns 1 per row actually decremented and 0 when the counter is already zero or the student
     * is unknown. Callers can use this to tell whether a decrement took place.
     */
    @Override
    public int decreasePrincipalCount(String student_id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDecreasePrincipalCount.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (student_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, student_id);
            }
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDecreasePrincipalCount.release(_stmt);
        }
    }

    /**
     * The returned LiveData emits the full table as a list, re-queried after each change to
     * dashboard. An empty table gives an empty list, never null.
     */
    @Override
    public LiveData<List<DashBoard>> fetchDashboard() {
        final String _sql = "SELECT * FROM dashboard";
        // Acquired once with no arguments and kept for the life of the LiveData, because every
        // recompute reruns this same query. It is released in finalize, not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on the database's query executor, so callers get results asynchronously and
        // the cursor work stays off their thread.
        return new ComputableLiveData<List<DashBoard>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<DashBoard> compute() {
                // The observer is created on the first compute, so table tracking starts only when
                // the data is first loaded. It is registered weakly, so this field is what keeps
                // it alive for as long as the LiveData is reachable.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("dashboard") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the data stale, which schedules compute to run again and post
                            // a fresh list. Any change to dashboard, from any writer on this
                            // database, triggers it.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(observer);
                }
                // Every pass opens a new cursor, and the finally below closes it even when mapping
                // throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per query, not once per row. A
                    // column missing from the table makes getColumnIndexOrThrow throw
                    // IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
                    final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updated_date");
                    final int _cursorIndexOfNotifications = _cursor.getColumnIndexOrThrow("notifications");
                    final int _cursorIndexOfMaterials = _cursor.getColumnIndexOrThrow("materials");
                    final int _cursorIndexOfCircularnotification = _cursor.getColumnIndexOrThrow("circularnotification");
                    final int _cursorIndexOfPreMessageCounter = _cursor.getColumnIndexOrThrow("pre_message_counter");
                    final int _cursorIndexOfTotalFees = _cursor.getColumnIndexOrThrow("total_fees");
                    final int _cursorIndexOfTotalPaidFees = _cursor.getColumnIndexOrThrow("total_paid_fees");
                    final int _cursorIndexOfTotalUnpaidFees = _cursor.getColumnIndexOrThrow("total_unpaid_fees");
                    final int _cursorIndexOfTotalSubmit = _cursor.getColumnIndexOrThrow("total_submit");
                    final int _cursorIndexOfTotalPending = _cursor.getColumnIndexOrThrow("total_pending");
                    final int _cursorIndexOfTotalDue = _cursor.getColumnIndexOrThrow("total_due");
                    final int _cursorIndexOfTotalAssignment = _cursor.getColumnIndexOrThrow("total_assignment");
                    final int _cursorIndexOfBusTitle = _cursor.getColumnIndexOrThrow("bus_title");
                    final int _cursorIndexOfBusNumber = _cursor.getColumnIndexOrThrow("bus_number");
                    final int _cursorIndexOfBusType = _cursor.getColumnIndexOrThrow("bus_type");
                    final int _cursorIndexOfBusDriver = _cursor.getColumnIndexOrThrow("bus_driver");
                    final int _cursorIndexOfBusDriverNo = _cursor.getColumnIndexOrThrow("bus_driver_no");
                    final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driver_email");
                    final int _cursorIndexOfBusDriverAddress1 = _cursor.getColumnIndexOrThrow("bus_driver_address_1");
                    final int _cursorIndexOfBusDriverAddress2 = _cursor.getColumnIndexOrThrow("bus_driver_address_2");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfPickupPoint = _cursor.getColumnIndexOrThrow("pickup_point");
                    final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("route_name");
                    final int _cursorIndexOfTotalPresent = _cursor.getColumnIndexOrThrow("total_present");
                    final int _cursorIndexOfTotalAbsent = _cursor.getColumnIndexOrThrow("total_absent");
                    final int _cursorIndexOfInPer = _cursor.getColumnIndexOrThrow("in_per");
                    final int _cursorIndexOfLeaveTaken = _cursor.getColumnIndexOrThrow("leave_taken");
                    // The list is sized from the row count up front so that adding rows never has
                    // to grow it.
                    final List<DashBoard> _result = new ArrayList<DashBoard>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DashBoard _item;
                        _item = new DashBoard();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpStudent_id;
                        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
                        _item.setStudent_id(_tmpStudent_id);
                        final long _tmpUpdated_date;
                        _tmpUpdated_date = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        _item.setUpdated_date(_tmpUpdated_date);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfNotifications);
                        // The stored string goes back through the converter even when the column
                        // is NULL, so what a NULL becomes depends on stringToSomeObjectList.
                        _item.setNotifications(NotificationConverters.stringToSomeObjectList(_tmp));
                        final String _tmpMaterials;
                        _tmpMaterials = _cursor.getString(_cursorIndexOfMaterials);
                        _item.setMaterials(_tmpMaterials);
                        final int _tmpCircularnotification;
                        _tmpCircularnotification = _cursor.getInt(_cursorIndexOfCircularnotification);
                        _item.setCircularnotification(_tmpCircularnotification);
                        final int _tmpPre_message_counter;
                        _tmpPre_message_counter = _cursor.getInt(_cursorIndexOfPreMessageCounter);
                        _item.setPre_message_counter(_tmpPre_message_counter);
                        final FeesSummary _tmpFees;
                        // Reverse of the write rule: fees becomes null only when all three of its
                        // columns are NULL. If just one is present, say total_fees is set and the
                        // other two are NULL, a FeesSummary is built with two null fields.
                        if (((_cursor.isNull(_cursorIndexOfTotalFees)) && (_cursor.isNull(_cursorIndexOfTotalPaidFees))) && (_cursor.isNull(_cursorIndexOfTotalUnpaidFees))) {
                            _tmpFees = null;
                        } else {
                            _tmpFees = new FeesSummary();
                            final String _tmpTotal_fees;
                            _tmpTotal_fees = _cursor.getString(_cursorIndexOfTotalFees);
                            _tmpFees.setTotal_fees(_tmpTotal_fees);
                            final String _tmpTotal_paid_fees;
                            _tmpTotal_paid_fees = _cursor.getString(_cursorIndexOfTotalPaidFees);
                            _tmpFees.setTotal_paid_fees(_tmpTotal_paid_fees);
                            final String _tmpTotal_unpaid_fees;
                            _tmpTotal_unpaid_fees = _cursor.getString(_cursorIndexOfTotalUnpaidFees);
                            _tmpFees.setTotal_unpaid_fees(_tmpTotal_unpaid_fees);
                        }
                        _item.setFees(_tmpFees);
                        final AssignmentSummary _tmpAssignment_info;
                        // An AssignmentSummary is rebuilt if any one of its four columns holds a
                        // value. Otherwise the record gets null.
                        if (((((_cursor.isNull(_cursorIndexOfTotalSubmit)) && (_cursor.isNull(_cursorIndexOfTotalPending))) && (_cursor.isNull(_cursorIndexOfTotalDue))) && (_cursor.isNull(_cursorIndexOfTotalAssignment)))) {
                            _tmpAssignment_info = null;
                        } else {
                            _tmpAssignment_info = new AssignmentSummary();
                            final String _tmpTotal_submit;
                            _tmpTotal_submit = _cursor.getString(_cursorIndexOfTotalSubmit);
                            _tmpAssignment_info.setTotal_submit(_tmpTotal_submit);
                            final String _tmpTotal_pending;
                            _tmpTotal_pending = _cursor.getString(_cursorIndexOfTotalPending);
                            _tmpAssignment_info.setTotal_pending(_tmpTotal_pending);
                            final String _tmpTotal_due;
                            _tmpTotal_due = _cursor.getString(_cursorIndexOfTotalDue);
                            _tmpAssignment_info.setTotal_due(_tmpTotal_due);
                            final String _tmpTotal_assignment;
                            _tmpTotal_assignment = _cursor.getString(_cursorIndexOfTotalAssignment);
                            _tmpAssignment_info.setTotal_assignment(_tmpTotal_assignment);
                        }
                        _item.setAssignment_info(_tmpAssignment_info);
                        final TransportInfo _tmpTransport;
                        // All eleven transport columns must be NULL for transport to stay null.
                        // One value, such as a route_name alone, yields a TransportInfo whose
                        // other ten fields are null.
                        if (_cursor.isNull(_cursorIndexOfBusTitle) && _cursor.isNull(_cursorIndexOfBusNumber) && _cursor.isNull(_cursorIndexOfBusType) && _cursor.isNull(_cursorIndexOfBusDriver) && _cursor.isNull(_cursorIndexOfBusDriverNo) && _cursor.isNull(_cursorIndexOfDriverEmail) && _cursor.isNull(_cursorIndexOfBusDriverAddress1) && _cursor.isNull(_cursorIndexOfBusDriverAddress2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPickupPoint) && _cursor.isNull(_cursorIndexOfRouteName)) {
                            _tmpTransport = null;
                        } else {
                            _tmpTransport = new TransportInfo();
                            final String _tmpBus_title;
                            _tmpBus_title = _cursor.getString(_cursorIndexOfBusTitle);
                            _tmpTransport.setBus_title(_tmpBus_title);
                            final String _tmpBus_number;
                            _tmpBus_number = _cursor.getString(_cursorIndexOfBusNumber);
                            _tmpTransport.setBus_number(_tmpBus_number);
                            final String _tmpBus_type;
                            _tmpBus_type = _cursor.getString(_cursorIndexOfBusType);
                            _tmpTransport.setBus_type(_tmpBus_type);
                            final String _tmpBus_driver;
                            _tmpBus_driver = _cursor.getString(_cursorIndexOfBusDriver);
                            _tmpTransport.setBus_driver(_tmpBus_driver);
                            final String _tmpBus_driver_no;
                            _tmpBus_driver_no = _cursor.getString(_cursorIndexOfBusDriverNo);
                            _tmpTransport.setBus_driver_no(_tmpBus_driver_no);
                            final String _tmpDriver_email;
                            _tmpDriver_email = _cursor.getString(_cursorIndexOfDriverEmail);
                            _tmpTransport.setDriver_email(_tmpDriver_email);
                            final String _tmpBus_driver_address_1;
                            _tmpBus_driver_address_1 = _cursor.getString(_cursorIndexOfBusDriverAddress1);
                            _tmpTransport.setBus_driver_address_1(_tmpBus_driver_address_1);
                            final String _tmpBus_driver_address_2;
                            _tmpBus_driver_address_2 = _cursor.getString(_cursorIndexOfBusDriverAddress2);
                            _tmpTransport.setBus_driver_address_2(_tmpBus_driver_address_2);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            _tmpTransport.setName(_tmpName);
                            final String _tmpPickup_point;
                            _tmpPickup_point = _cursor.getString(_cursorIndexOfPickupPoint);
                            _tmpTransport.setPickup_point(_tmpPickup_point);
                            final String _tmpRoute_name;
                            _tmpRoute_name = _cursor.getString(_cursorIndexOfRouteName);
                            _tmpTransport.setRoute_name(_tmpRoute_name);
                        }
                        _item.setTransport(_tmpTransport);
                        final AttendanceSummary _tmpAttendance;
                        // Attendance follows the same any-column-present rule across its four
                        // columns.
                        if (((((_cursor.isNull(_cursorIndexOfTotalPresent)) && (_cursor.isNull(_cursorIndexOfTotalAbsent))) && (_cursor.isNull(_cursorIndexOfInPer))) && (_cursor.isNull(_cursorIndexOfLeaveTaken)))) {
                            _tmpAttendance = null;
                        } else {
                            _tmpAttendance = new AttendanceSummary();
                            final String _tmpTotal_present;
                            _tmpTotal_present = _cursor.getString(_cursorIndexOfTotalPresent);
                            _tmpAttendance.setTotal_present(_tmpTotal_present);
                            final String _tmpTotal_absent;
                            _tmpTotal_absent = _cursor.getString(_cursorIndexOfTotalAbsent);
                            _tmpAttendance.setTotal_absent(_tmpTotal_absent);
                            final String _tmpIn_per;
                            _tmpIn_per = _cursor.getString(_cursorIndexOfInPer);
                            _tmpAttendance.setIn_per(_tmpIn_per);
                            final String _tmpLeave_taken;
                            _tmpLeave_taken = _cursor.getString(_cursorIndexOfLeaveTaken);
                            _tmpAttendance.setLeave_taken(_tmpLeave_taken);
                        }
                        _item.setAttendance(_tmpAttendance);
                        // Rows are added in cursor order. The SELECT has no ORDER BY, so the list
                        // order is whatever order SQLite returns.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs only when this LiveData object is garbage-collected. It returns the shared
            // query to RoomSQLiteQuery's pool then, and not when observers are removed.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Runs on the calling thread and returns the one row for this student with the largest
     * updated_date, or null when there is none. A null student_id matches nothing and so also
     * returns null.
     */
    @Override
    public DashBoard getDashboard(String student_id) {
        final String _sql = "SELECT * FROM dashboard WHERE student_id =? ORDER BY updated_date DESC LIMIT 1";
        // Acquired with room for the single student_id argument. This one is used once and
        // released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (student_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, student_id);
        }
        // The query runs immediately, and column lookups and the cursor are handled in the same
        // way as in fetchDashboard.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updated_date");
            final int _cursorIndexOfNotifications = _cursor.getColumnIndexOrThrow("notifications");
            final int _cursorIndexOfMaterials = _cursor.getColumnIndexOrThrow("materials");
            final int _cursorIndexOfCircularnotification = _cursor.getColumnIndexOrThrow("circularnotification");
            final int _cursorIndexOfPreMessageCounter = _cursor.getColumnIndexOrThrow("pre_message_counter");
            final int _cursorIndexOfTotalFees = _cursor.getColumnIndexOrThrow("total_fees");
            final int _cursorIndexOfTotalPaidFees = _cursor.getColumnIndexOrThrow("total_paid_fees");
            final int _cursorIndexOfTotalUnpaidFees = _cursor.getColumnIndexOrThrow("total_unpaid_fees");
            final int _cursorIndexOfTotalSubmit = _cursor.getColumnIndexOrThrow("total_submit");
            final int _cursorIndexOfTotalPending = _cursor.getColumnIndexOrThrow("total_pending");
            final int _cursorIndexOfTotalDue = _cursor.getColumnIndexOrThrow("total_due");
            final int _cursorIndexOfTotalAssignment = _cursor.getColumnIndexOrThrow("total_assignment");
            final int _cursorIndexOfBusTitle = _cursor.getColumnIndexOrThrow("bus_title");
            final int _cursorIndexOfBusNumber = _cursor.getColumnIndexOrThrow("bus_number");
            final int _cursorIndexOfBusType = _cursor.getColumnIndexOrThrow("bus_type");
            final int _cursorIndexOfBusDriver = _cursor.getColumnIndexOrThrow("bus_driver");
            final int _cursorIndexOfBusDriverNo = _cursor.getColumnIndexOrThrow("bus_driver_no");
            final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driver_email");
            final int _cursorIndexOfBusDriverAddress1 = _cursor.getColumnIndexOrThrow("bus_driver_address_1");
            final int _cursorIndexOfBusDriverAddress2 = _cursor.getColumnIndexOrThrow("bus_driver_address_2");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPickupPoint = _cursor.getColumnIndexOrThrow("pickup_point");
            final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("route_name");
            final int _cursorIndexOfTotalPresent = _cursor.getColumnIndexOrThrow("total_present");
            final int _cursorIndexOfTotalAbsent = _cursor.getColumnIndexOrThrow("total_absent");
            final int _cursorIndexOfInPer = _cursor.getColumnIndexOrThrow("in_per");
            final int _cursorIndexOfLeaveTaken = _cursor.getColumnIndexOrThrow("leave_taken");
            final DashBoard _result;
            // moveToFirst fails on an empty result, which is what sends the method to its null
            // return. LIMIT 1 means at most this one row is ever read.
            if(_cursor.moveToFirst()) {
                _result = new DashBoard();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpStudent_id;
                _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
                _result.setStudent_id(_tmpStudent_id);
                final long _tmpUpdated_date;
                _tmpUpdated_date = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _result.setUpdated_date(_tmpUpdated_date);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNotifications);
                // The notifications column passes back through the same converter that insertTask
                // and updateTask used to write it.
                _result.setNotifications(NotificationConverters.stringToSomeObjectList(_tmp));
                final String _tmpMaterials;
                _tmpMaterials = _cursor.getString(_cursorIndexOfMaterials);
                _result.setMaterials(_tmpMaterials);
                final int _tmpCircularnotification;
                _tmpCircularnotification = _cursor.getInt(_cursorIndexOfCircularnotification);
                _result.setCircularnotification(_tmpCircularnotification);
                final int _tmpPre_message_counter;
                _tmpPre_message_counter = _cursor.getInt(_cursorIndexOfPreMessageCounter);
                _result.setPre_message_counter(_tmpPre_message_counter);
                final FeesSummary _tmpFees;
                // The fees, assignment, transport and attendance groups below use the same
                // all-columns-NULL test as fetchDashboard. A record read here and a record read
                // through the LiveData come out the same.
                if (((_cursor.isNull(_cursorIndexOfTotalFees)) && (_cursor.isNull(_cursorIndexOfTotalPaidFees))) && (_cursor.isNull(_cursorIndexOfTotalUnpaidFees))) {
                    _tmpFees = null;
                } else {
                    _tmpFees = new FeesSummary();
                    final String _tmpTotal_fees;
                    _tmpTotal_fees = _cursor.getString(_cursorIndexOfTotalFees);
                    _tmpFees.setTotal_fees(_tmpTotal_fees);
                    final String _tmpTotal_paid_fees;
                    _tmpTotal_paid_fees = _cursor.getString(_cursorIndexOfTotalPaidFees);
                    _tmpFees.setTotal_paid_fees(_tmpTotal_paid_fees);
                    final String _tmpTotal_unpaid_fees;
                    _tmpTotal_unpaid_fees = _cursor.getString(_cursorIndexOfTotalUnpaidFees);
                    _tmpFees.setTotal_unpaid_fees(_tmpTotal_unpaid_fees);
                }
                _result.setFees(_tmpFees);
                final AssignmentSummary _tmpAssignment_info;
                if (((((_cursor.isNull(_cursorIndexOfTotalSubmit)) && (_cursor.isNull(_cursorIndexOfTotalPending))) && (_cursor.isNull(_cursorIndexOfTotalDue))) && (_cursor.isNull(_cursorIndexOfTotalAssignment)))) {
                    _tmpAssignment_info = null;
                } else {
                    _tmpAssignment_info = new AssignmentSummary();
                    final String _tmpTotal_submit;
                    _tmpTotal_submit = _cursor.getString(_cursorIndexOfTotalSubmit);
                    _tmpAssignment_info.setTotal_submit(_tmpTotal_submit);
                    final String _tmpTotal_pending;
                    _tmpTotal_pending = _cursor.getString(_cursorIndexOfTotalPending);
                    _tmpAssignment_info.setTotal_pending(_tmpTotal_pending);
                    final String _tmpTotal_due;
                    _tmpTotal_due = _cursor.getString(_cursorIndexOfTotalDue);
                    _tmpAssignment_info.setTotal_due(_tmpTotal_due);
                    final String _tmpTotal_assignment;
                    _tmpTotal_assignment = _cursor.getString(_cursorIndexOfTotalAssignment);
                    _tmpAssignment_info.setTotal_assignment(_tmpTotal_assignment);
                }
                _result.setAssignment_info(_tmpAssignment_info);
                final TransportInfo _tmpTransport;
                // Transport is null only when all eleven of its columns are NULL.
                if (_cursor.isNull(_cursorIndexOfBusTitle) && _cursor.isNull(_cursorIndexOfBusNumber) && _cursor.isNull(_cursorIndexOfBusType) && _cursor.isNull(_cursorIndexOfBusDriver) && _cursor.isNull(_cursorIndexOfBusDriverNo) && _cursor.isNull(_cursorIndexOfDriverEmail) && _cursor.isNull(_cursorIndexOfBusDriverAddress1) && _cursor.isNull(_cursorIndexOfBusDriverAddress2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPickupPoint) && _cursor.isNull(_cursorIndexOfRouteName)) {
                    _tmpTransport = null;
                } else {
                    _tmpTransport = new TransportInfo();
                    final String _tmpBus_title;
                    _tmpBus_title = _cursor.getString(_cursorIndexOfBusTitle);
                    _tmpTransport.setBus_title(_tmpBus_title);
                    final String _tmpBus_number;
                    _tmpBus_number = _cursor.getString(_cursorIndexOfBusNumber);
                    _tmpTransport.setBus_number(_tmpBus_number);
                    final String _tmpBus_type;
                    _tmpBus_type = _cursor.getString(_cursorIndexOfBusType);
                    _tmpTransport.setBus_type(_tmpBus_type);
                    final String _tmpBus_driver;
                    _tmpBus_driver = _cursor.getString(_cursorIndexOfBusDriver);
                    _tmpTransport.setBus_driver(_tmpBus_driver);
                    final String _tmpBus_driver_no;
                    _tmpBus_driver_no = _cursor.getString(_cursorIndexOfBusDriverNo);
                    _tmpTransport.setBus_driver_no(_tmpBus_driver_no);
                    final String _tmpDriver_email;
                    _tmpDriver_email = _cursor.getString(_cursorIndexOfDriverEmail);
                    _tmpTransport.setDriver_email(_tmpDriver_email);
                    final String _tmpBus_driver_address_1;
                    _tmpBus_driver_address_1 = _cursor.getString(_cursorIndexOfBusDriverAddress1);
                    _tmpTransport.setBus_driver_address_1(_tmpBus_driver_address_1);
                    final String _tmpBus_driver_address_2;
                    _tmpBus_driver_address_2 = _cursor.getString(_cursorIndexOfBusDriverAddress2);
                    _tmpTransport.setBus_driver_address_2(_tmpBus_driver_address_2);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    _tmpTransport.setName(_tmpName);
                    final String _tmpPickup_point;
                    _tmpPickup_point = _cursor.getString(_cursorIndexOfPickupPoint);
                    _tmpTransport.setPickup_point(_tmpPickup_point);
                    final String _tmpRoute_name;
                    _tmpRoute_name = _cursor.getString(_cursorIndexOfRouteName);
                    _tmpTransport.setRoute_name(_tmpRoute_name);
                }
                _result.setTransport(_tmpTransport);
                final AttendanceSummary _tmpAttendance;
                // Attendance, the last group, closes out the mapping of all 29 columns.
                if (((((_cursor.isNull(_cursorIndexOfTotalPresent)) && (_cursor.isNull(_cursorIndexOfTotalAbsent))) && (_cursor.isNull(_cursorIndexOfInPer))) && (_cursor.isNull(_cursorIndexOfLeaveTaken)))) {
                    _tmpAttendance = null;
                } else {
                    _tmpAttendance = new AttendanceSummary();
                    final String _tmpTotal_present;
                    _tmpTotal_present = _cursor.getString(_cursorIndexOfTotalPresent);
                    _tmpAttendance.setTotal_present(_tmpTotal_present);
                    final String _tmpTotal_absent;
                    _tmpTotal_absent = _cursor.getString(_cursorIndexOfTotalAbsent);
                    _tmpAttendance.setTotal_absent(_tmpTotal_absent);
                    final String _tmpIn_per;
                    _tmpIn_per = _cursor.getString(_cursorIndexOfInPer);
                    _tmpAttendance.setIn_per(_tmpIn_per);
                    final String _tmpLeave_taken;
                    _tmpLeave_taken = _cursor.getString(_cursorIndexOfLeaveTaken);
                    _tmpAttendance.setLeave_taken(_tmpLeave_taken);
                }
                _result.setAttendance(_tmpAttendance);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Unlike fetchDashboard, the cursor and the query are both released here, because this
            // query is never reused after the method returns.
            _cursor.close();
            _statement.release();
        }
    }
}
