/*
 * Stores and reads assignment records in the SQLite table `assignmnet` through Room, mapping each
 * Assignments object to 23 columns and back. The constructor sets up five reusable statements: a
 * full-row insert, a delete by `id`, a full-row update keyed by `id`, an update of the `view`
 * column alone, and a delete of every row. The write methods run these inside a transaction that
 * is committed only if the statement finishes without throwing. The three read methods bind their
 * filter arguments, walk a Cursor and rebuild Assignments objects field by field, turning
 * `is_deleted` integers into booleans and the `attachments` and `history` strings back into lists
 * through the two converter classes. Transactions are ended, and borrowed statements and cursors
 * are returned, in finally blocks, so the shared holders stay usable after a failure.
 */
package com.quaradex.parent.roomDB.Assignments;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaradex.parent.roomDB.ClassNote.AttachmentConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AssignmentDAO around one RoomDatabase. All fields are final and set once in the
 * constructor, so behaviour depends only on the database passed in and the statement holders built
 * from it.
 */
@SuppressWarnings("unchecked")
public final class AssignmentDAO_Impl implements AssignmentDAO {
  /**
   * Database that every statement and query runs against; it also opens and closes the
   * transactions that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Assignments row with INSERT OR ABORT; used by insertAssignment, which needs the
   * new row id back.
   */
  private final EntityInsertionAdapter<Assignments> __insertionAdapterOfAssignments;

  /**
   * Deletes a row matched by its `id` column alone; no other field of the passed object is read.
   */
  private final EntityDeletionOrUpdateAdapter<Assignments> __deletionAdapterOfAssignments;

  /**
   * Rewrites all 23 columns of the row whose `id` equals the object's id; used by
   * updateAssignment.
   */
  private final EntityDeletionOrUpdateAdapter<Assignments> __updateAdapterOfAssignments;

  /**
   * Reusable statement that sets only the `view` column for one `id`; it is borrowed and returned
   * around each setViewed call.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetViewed;

  /**
   * Reusable statement that empties the table; it is borrowed and returned around each deleteAll
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the statement holders once. Each holder supplies its SQL through createQuery and, for
   * the three adapters, a bind step, so the placeholders in each SQL string and the bind indices
   * in its paired bind method must stay in the same order.
   */
  public AssignmentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter pairs SQL text with a bind method that fills the placeholders from
    // one Assignments object each time the adapter is used.
    this.__insertionAdapterOfAssignments = new EntityInsertionAdapter<Assignments>(__db) {
      @Override
      public String createQuery() {
        // The 23 column names and the 23 placeholders are matched by position, so bind below uses
        // index 1 for `id` through 23 for `history`. nullif(?, 0) stores an id of 0 as NULL, which
        // SQLite replaces with a fresh row id when `id` is an INTEGER PRIMARY KEY, while id 42 is
        // written as 42. OR ABORT makes a constraint conflict throw and undo this statement.
        return "INSERT OR ABORT INTO `assignmnet`(`id`,`student_id`,`class_id`,`section_id`,`acdm_year`,`assignment_id`,`title`,`link`,`description`,`subject_title`,`attachment`,`add_date`,`approved_date`,`update_date`,`dead_line`,`submitted_date`,`full_name`,`student_upload`,`view`,`is_deleted`,`assignment_status`,`attachments`,`history`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assignments value) {
        // id is a primitive long and is always bound; a value of 0 reaches the nullif in the SQL
        // above.
        stmt.bindLong(1, value.getId());
        // Each nullable String field is bound as NULL when absent instead of being passed to
        // bindString, which rejects a null value with IllegalArgumentException.
        if (value.getStudent_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudent_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSection_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAcdm_year());
        }
        if (value.getAssignment_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssignment_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getSubject_title() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubject_title());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAttachment());
        }
        // The five date fields are primitive longs, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(12, value.getAdd_date());
        stmt.bindLong(13, value.getApproved_date());
        stmt.bindLong(14, value.getUpdate_date());
        stmt.bindLong(15, value.getDead_line());
        stmt.bindLong(16, value.getSubmitted_date());
        if (value.getFull_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFull_name());
        }
        if (value.getStudent_upload() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStudent_upload());
        }
        if (value.getView() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getView());
        }
        final int _tmp;
        // is_deleted is stored as 1 for true and 0 for false; the readers turn any non-zero value
        // back into true.
        _tmp = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        if (value.getAssignment_status() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAssignment_status());
        }
        final String _tmp_1;
        // The attachment list is flattened into one string by AttachmentConverters; a null result
        // is stored as NULL and later handed back to stringToSomeObjectList when the row is read.
        _tmp_1 = AttachmentConverters.someObjectListToString(value.getAttachments());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2;
        // The history list goes through AssignmentHistoryConverters the same way, so both string
        // formats must stay readable by the matching stringToSomeObjectList for rows already in
        // the table.
        _tmp_2 = AssignmentHistoryConverters.someObjectListToString(value.getHistory());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfAssignments = new EntityDeletionOrUpdateAdapter<Assignments>(__db) {
      @Override
      public String createQuery() {
        // Deletes by `id` alone, so an object whose other fields differ from the stored row still
        // removes it; if no row has that id, nothing changes.
        return "DELETE FROM `assignmnet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assignments value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAssignments = new EntityDeletionOrUpdateAdapter<Assignments>(__db) {
      @Override
      public String createQuery() {
        // The first 23 placeholders mirror the insert's column order and the 24th feeds the WHERE
        // clause. Setting `id` to the same value it is matched on leaves the key unchanged, and OR
        // ABORT makes a conflict throw rather than skip the row.
        return "UPDATE OR ABORT `assignmnet` SET `id` = ?,`student_id` = ?,`class_id` = ?,`section_id` = ?,`acdm_year` = ?,`assignment_id` = ?,`title` = ?,`link` = ?,`description` = ?,`subject_title` = ?,`attachment` = ?,`add_date` = ?,`approved_date` = ?,`update_date` = ?,`dead_line` = ?,`submitted_date` = ?,`full_name` = ?,`student_upload` = ?,`view` = ?,`is_deleted` = ?,`assignment_status` = ?,`attachments` = ?,`history` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assignments value) {
        // Indices 1 to 23 are bound exactly as in the insertion adapter above; a column added to
        // one bind method must be added to the other at the same index.
        stmt.bindLong(1, value.getId());
        if (value.getStudent_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudent_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSection_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAcdm_year());
        }
        if (value.getAssignment_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssignment_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getSubject_title() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubject_title());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAttachment());
        }
        stmt.bindLong(12, value.getAdd_date());
        stmt.bindLong(13, value.getApproved_date());
        stmt.bindLong(14, value.getUpdate_date());
        stmt.bindLong(15, value.getDead_line());
        stmt.bindLong(16, value.getSubmitted_date());
        if (value.getFull_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFull_name());
        }
        if (value.getStudent_upload() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStudent_upload());
        }
        if (value.getView() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getView());
        }
        final int _tmp;
        _tmp = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        if (value.getAssignment_status() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAssignment_status());
        }
        final String _tmp_1;
        _tmp_1 = AttachmentConverters.someObjectListToString(value.getAttachments());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = AssignmentHistoryConverters.someObjectListToString(value.getHistory());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        // Binds the id a second time for the WHERE clause; an object whose id matches no row
        // updates nothing.
        stmt.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfSetViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE compares against the long `id` column, not the text `assignment_id` column, so
        // setViewed must be given the row id.
        final String _query = "UPDATE assignmnet SET `view` = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row, including rows already flagged is_deleted.
        final String _query = "DELETE FROM assignmnet";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction and returns the row id reported by insertAndReturnId,
   * boxed into a Long.
   */
  @Override
  public Long insertAssignment(final Assignments assignment) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful below is skipped, so endTransaction rolls
      // the transaction back and the exception reaches the caller.
      long _result = __insertionAdapterOfAssignments.insertAndReturnId(assignment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction; it commits only when setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose `id` equals assignment.getId() inside its own transaction; a missing row
   * is not treated as an error.
   */
  @Override
  public void deleteAssignment(final Assignments assignment) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssignments.handle(assignment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every stored column of the row with the same id using the object's current values,
   * so fields left null on the object become NULL in the table.
   */
  @Override
  public void updateAssignment(final Assignments assignment) {
    __db.beginTransaction();
    try {
      // An exception from the UPDATE skips the commit below, so the row keeps its previous values.
      __updateAdapterOfAssignments.handle(assignment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the `view` text of one row; the first argument is compared with the `id` column, and a
   * null view stores NULL.
   */
  @Override
  public void setViewed(final long assignment_id, final String view) {
    // The shared statement is borrowed here and handed back in the finally block after the
    // transaction ends, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetViewed.acquire();
    __db.beginTransaction();
    try {
      if (view == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, view);
      }
      // Binds the row id to the WHERE placeholder; if no row has that id the update affects
      // nothing.
      _stmt.bindLong(2, assignment_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the borrowed statement only after the transaction is finished, whether or not the
      // update threw.
      __preparedStmtOfSetViewed.release(_stmt);
    }
  }

  /**
   * Empties the whole table in one transaction; rows flagged is_deleted are removed as well.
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
   * Returns the rows matching all four identifiers that are not flagged as deleted, most recently
   * approved first; an empty list comes back when nothing matches.
   */
  @Override
  public List<Assignments> getAllAssignment(final String student_id, final String class_id,
      final String section_id, final String acdm_year) {
    // Rows are sorted by approved_date descending, with ties broken by add_date descending: for
    // (approved 700, added 50), (500, 300) and (500, 100) the result order is 700/50, then
    // 500/300, then 500/100.
    final String _sql = "SELECT * FROM assignmnet WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? AND is_deleted=0 ORDER BY approved_date DESC, add_date DESC";
    // Borrows a pooled query with room for four arguments; it is released in the finally block
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null argument is bound as NULL, and in SQL `student_id=NULL` is never true, so passing
    // null for any filter yields an empty list rather than matching rows that hold NULL in that
    // column.
    if (student_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_id);
    }
    _argIndex = 2;
    if (class_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_id);
    }
    _argIndex = 3;
    if (section_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section_id);
    }
    _argIndex = 4;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    // Reads run without an explicit transaction; the cursor is closed in the finally block even if
    // mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks any of these 23 columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfApprovedDate = _cursor.getColumnIndexOrThrow("approved_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfDeadLine = _cursor.getColumnIndexOrThrow("dead_line");
      final int _cursorIndexOfSubmittedDate = _cursor.getColumnIndexOrThrow("submitted_date");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfStudentUpload = _cursor.getColumnIndexOrThrow("student_upload");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfAssignmentStatus = _cursor.getColumnIndexOrThrow("assignment_status");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
      // The list is presized to the cursor's row count, which is also its final size.
      final List<Assignments> _result = new ArrayList<Assignments>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // simply does not run on an empty result.
      while (_cursor.moveToNext()) {
        final Assignments _item;
        _item = new Assignments();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudent_id(_tmpStudent_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _item.setClass_id(_tmpClass_id);
        final String _tmpSection_id;
        _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSection_id(_tmpSection_id);
        final String _tmpAcdm_year;
        _tmpAcdm_year = _cursor.getString(_cursorIndexOfAcdmYear);
        _item.setAcdm_year(_tmpAcdm_year);
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _item.setAssignment_id(_tmpAssignment_id);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _item.setSubject_title(_tmpSubject_title);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _item.setAttachment(_tmpAttachment);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _item.setAdd_date(_tmpAdd_date);
        final long _tmpApproved_date;
        _tmpApproved_date = _cursor.getLong(_cursorIndexOfApprovedDate);
        _item.setApproved_date(_tmpApproved_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdate_date(_tmpUpdate_date);
        final long _tmpDead_line;
        _tmpDead_line = _cursor.getLong(_cursorIndexOfDeadLine);
        _item.setDead_line(_tmpDead_line);
        final long _tmpSubmitted_date;
        _tmpSubmitted_date = _cursor.getLong(_cursorIndexOfSubmittedDate);
        _item.setSubmitted_date(_tmpSubmitted_date);
        final String _tmpFull_name;
        _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
        _item.setFull_name(_tmpFull_name);
        final String _tmpStudent_upload;
        _tmpStudent_upload = _cursor.getString(_cursorIndexOfStudentUpload);
        _item.setStudent_upload(_tmpStudent_upload);
        final String _tmpView;
        _tmpView = _cursor.getString(_cursorIndexOfView);
        _item.setView(_tmpView);
        final boolean _tmpIs_deleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any non-zero stored value counts as deleted, matching the 1/0 written by the adapters.
        _tmpIs_deleted = _tmp != 0;
        _item.setIs_deleted(_tmpIs_deleted);
        final String _tmpAssignment_status;
        _tmpAssignment_status = _cursor.getString(_cursorIndexOfAssignmentStatus);
        _item.setAssignment_status(_tmpAssignment_status);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachments);
        // The stored attachment string, possibly NULL, is turned back into a list by the converter
        // class that produced it.
        _item.setAttachments(AttachmentConverters.stringToSomeObjectList(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHistory);
        _item.setHistory(AssignmentHistoryConverters.stringToSomeObjectList(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the pooled query; neither may be used after this
      // point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single row with the largest update_date for the four identifiers, or null if none
   * match; unlike getAllAssignment it does not exclude rows flagged is_deleted.
   */
  @Override
  public Assignments getLastAssignment(final String student_id, final String class_id,
      final String section_id, final String acdm_year) {
    // LIMIT 1 after ORDER BY update_date DESC keeps only the latest row: among update dates 10, 30
    // and 20 the row with 30 is returned. When several rows share the top value, SQLite may return
    // any one of them.
    final String _sql = "SELECT * FROM assignmnet WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? ORDER BY update_date DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (student_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_id);
    }
    _argIndex = 2;
    if (class_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_id);
    }
    _argIndex = 3;
    if (section_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section_id);
    }
    _argIndex = 4;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfApprovedDate = _cursor.getColumnIndexOrThrow("approved_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfDeadLine = _cursor.getColumnIndexOrThrow("dead_line");
      final int _cursorIndexOfSubmittedDate = _cursor.getColumnIndexOrThrow("submitted_date");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfStudentUpload = _cursor.getColumnIndexOrThrow("student_upload");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfAssignmentStatus = _cursor.getColumnIndexOrThrow("assignment_status");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
      final Assignments _result;
      // moveToFirst returns false on an empty cursor, which is the only path to the null result.
      if(_cursor.moveToFirst()) {
        _result = new Assignments();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudent_id(_tmpStudent_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpSection_id;
        _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        _result.setSection_id(_tmpSection_id);
        final String _tmpAcdm_year;
        _tmpAcdm_year = _cursor.getString(_cursorIndexOfAcdmYear);
        _result.setAcdm_year(_tmpAcdm_year);
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _result.setAssignment_id(_tmpAssignment_id);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _result.setSubject_title(_tmpSubject_title);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _result.setAttachment(_tmpAttachment);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _result.setAdd_date(_tmpAdd_date);
        final long _tmpApproved_date;
        _tmpApproved_date = _cursor.getLong(_cursorIndexOfApprovedDate);
        _result.setApproved_date(_tmpApproved_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result.setUpdate_date(_tmpUpdate_date);
        final long _tmpDead_line;
        _tmpDead_line = _cursor.getLong(_cursorIndexOfDeadLine);
        _result.setDead_line(_tmpDead_line);
        final long _tmpSubmitted_date;
        _tmpSubmitted_date = _cursor.getLong(_cursorIndexOfSubmittedDate);
        _result.setSubmitted_date(_tmpSubmitted_date);
        final String _tmpFull_name;
        _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
        _result.setFull_name(_tmpFull_name);
        final String _tmpStudent_upload;
        _tmpStudent_upload = _cursor.getString(_cursorIndexOfStudentUpload);
        _result.setStudent_upload(_tmpStudent_upload);
        final String _tmpView;
        _tmpView = _cursor.getString(_cursorIndexOfView);
        _result.setView(_tmpView);
        final boolean _tmpIs_deleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp != 0;
        _result.setIs_deleted(_tmpIs_deleted);
        final String _tmpAssignment_status;
        _tmpAssignment_status = _cursor.getString(_cursorIndexOfAssignmentStatus);
        _result.setAssignment_status(_tmpAssignment_status);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachments);
        _result.setAttachments(AttachmentConverters.stringToSomeObjectList(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHistory);
        _result.setHistory(AssignmentHistoryConverters.stringToSomeObjectList(_tmp_2));
      } else {
        // Callers get null when the filters match no row, which includes the case where any filter
        // argument is null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one assignment by its text assignment_id together with the four other identifiers;
   * rows flagged is_deleted are included, and null comes back when nothing matches.
   */
  @Override
  public Assignments getAssignment(final String assignment_id, final String student_id,
      final String class_id, final String section_id, final String acdm_year) {
    // There is no ORDER BY or LIMIT, so if several rows share these five values only the first row
    // the cursor yields is mapped. A null argument matches no row because `col=NULL` is never
    // true.
    final String _sql = "SELECT * FROM assignmnet WHERE assignment_id=? AND student_id=? AND class_id=? AND section_id=? And acdm_year=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (assignment_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assignment_id);
    }
    _argIndex = 2;
    if (student_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_id);
    }
    _argIndex = 3;
    if (class_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_id);
    }
    _argIndex = 4;
    if (section_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section_id);
    }
    _argIndex = 5;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfApprovedDate = _cursor.getColumnIndexOrThrow("approved_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfDeadLine = _cursor.getColumnIndexOrThrow("dead_line");
      final int _cursorIndexOfSubmittedDate = _cursor.getColumnIndexOrThrow("submitted_date");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfStudentUpload = _cursor.getColumnIndexOrThrow("student_upload");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfAssignmentStatus = _cursor.getColumnIndexOrThrow("assignment_status");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfHistory = _cursor.getColumnIndexOrThrow("history");
      final Assignments _result;
      // Only the first row is read; any further rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Assignments();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudent_id(_tmpStudent_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpSection_id;
        _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        _result.setSection_id(_tmpSection_id);
        final String _tmpAcdm_year;
        _tmpAcdm_year = _cursor.getString(_cursorIndexOfAcdmYear);
        _result.setAcdm_year(_tmpAcdm_year);
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _result.setAssignment_id(_tmpAssignment_id);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _result.setSubject_title(_tmpSubject_title);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _result.setAttachment(_tmpAttachment);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _result.setAdd_date(_tmpAdd_date);
        final long _tmpApproved_date;
        _tmpApproved_date = _cursor.getLong(_cursorIndexOfApprovedDate);
        _result.setApproved_date(_tmpApproved_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result.setUpdate_date(_tmpUpdate_date);
        final long _tmpDead_line;
        _tmpDead_line = _cursor.getLong(_cursorIndexOfDeadLine);
        _result.setDead_line(_tmpDead_line);
        final long _tmpSubmitted_date;
        _tmpSubmitted_date = _cursor.getLong(_cursorIndexOfSubmittedDate);
        _result.setSubmitted_date(_tmpSubmitted_date);
        final String _tmpFull_name;
        _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
        _result.setFull_name(_tmpFull_name);
        final String _tmpStudent_upload;
        _tmpStudent_upload = _cursor.getString(_cursorIndexOfStudentUpload);
        _result.setStudent_upload(_tmpStudent_upload);
        final String _tmpView;
        _tmpView = _cursor.getString(_cursorIndexOfView);
        _result.setView(_tmpView);
        final boolean _tmpIs_deleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp != 0;
        _result.setIs_deleted(_tmpIs_deleted);
        final String _tmpAssignment_status;
        _tmpAssignment_status = _cursor.getString(_cursorIndexOfAssignmentStatus);
        _result.setAssignment_status(_tmpAssignment_status);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachments);
        _result.setAttachments(AttachmentConverters.stringToSomeObjectList(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHistory);
        _result.setHistory(AssignmentHistoryConverters.stringToSomeObjectList(_tmp_2));
      } else {
        // Empty result: the caller receives null and must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
