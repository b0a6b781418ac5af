/*
 * Maps ClassNote objects to and from rows of the class_note table through a RoomDatabase. The
 * constructor builds three entity adapters (insert, delete, update) and one shared DELETE-all
 * statement. Writes wrap these in a begin/setSuccessful/end transaction, so an exception skips the
 * success mark and the change rolls back. Reads bind up to five string filters, run the query
 * without a transaction, and copy each cursor row into a new ClassNote column by column. Every
 * read and write moves the same 19 columns in the same order.
 */
package com.quaradex.parent.roomDB.ClassNote;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClassNoteDAO on one RoomDatabase instance; every adapter and statement below is tied
 * to that database and is created once in the constructor.
 */
@SuppressWarnings("unchecked")
public final class ClassNoteDAO_Impl implements ClassNoteDAO {
  /**
   * Database that owns all transactions and queries here; the adapters built below are bound to it
   * as well.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement; insertClassNote uses it to write one note and get its
   * row id back.
   */
  private final EntityInsertionAdapter<ClassNote> __insertionAdapterOfClassNote;

  /**
   * Binds only the id of a note, so deleteNote removes a row by key regardless of the note's other
   * fields.
   */
  private final EntityDeletionOrUpdateAdapter<ClassNote> __deletionAdapterOfClassNote;

  /**
   * Rewrites all 19 columns of the row whose id matches the note's id.
   */
  private final EntityDeletionOrUpdateAdapter<ClassNote> __updateAdapterOfClassNote;

  /**
   * A statement compiled once and reused, via acquire and release, for each deleteAllNotes call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotes;

  /**
   * All four helpers are built eagerly here; none runs SQL until a DAO method calls it.
   */
  public ClassNoteDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassNote = new EntityInsertionAdapter<ClassNote>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. A new note whose id was never set (0) is
        // therefore inserted without a key value, so the database can assign one if id is an
        // integer primary key. For example, id 0 is stored as NULL, while id 7 is stored as 7. OR
        // ABORT makes a constraint conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `class_note`(`id`,`note_id`,`student_id`,`class_id`,`section_id`,`acdm_year`,`subject_id`,`subject_title`,`class_title`,`viewer`,`note_title`,`description`,`link`,`add_date`,`update_date`,`send_date`,`send_status`,`is_deleted`,`attachments`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassNote value) {
        // Parameter positions 1 to 19 must follow the column order in createQuery. Swapping two
        // bind lines would silently write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // The null check is repeated for each String column because bindString does not take null.
        // A null field becomes SQL NULL.
        if (value.getNote_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNote_id());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudent_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSection_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAcdm_year());
        }
        if (value.getSubject_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubject_id());
        }
        if (value.getSubject_title() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubject_title());
        }
        if (value.getClass_title() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClass_title());
        }
        if (value.getViewer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getViewer());
        }
        if (value.getNote_title() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote_title());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        // The three dates are primitive longs, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(14, value.getAdd_date());
        stmt.bindLong(15, value.getUpdate_date());
        stmt.bindLong(16, value.getSend_date());
        if (value.getSend_status() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSend_status());
        }
        // SQLite has no boolean type. is_deleted is stored as 1 for true and 0 for false, and the
        // read path decodes it as nonzero means true.
        final int _tmp;
        _tmp = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final String _tmp_1;
        // The attachment list is flattened to one string by AttachmentConverters. If the converter
        // returns null, the column is stored as NULL.
        _tmp_1 = AttachmentConverters.someObjectListToString(value.getAttachments());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfClassNote = new EntityDeletionOrUpdateAdapter<ClassNote>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. A note whose id is not in the table deletes nothing and raises no
        // error.
        return "DELETE FROM `class_note` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassNote value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfClassNote = new EntityDeletionOrUpdateAdapter<ClassNote>(__db) {
      @Override
      public String createQuery() {
        // Twenty parameters: 1 to 19 set every column, including id, and the 20th selects the row.
        // The id is therefore rewritten with its own value, and the row to update is chosen by the
        // note's current id. OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `class_note` SET `id` = ?,`note_id` = ?,`student_id` = ?,`class_id` = ?,`section_id` = ?,`acdm_year` = ?,`subject_id` = ?,`subject_title` = ?,`class_title` = ?,`viewer` = ?,`note_title` = ?,`description` = ?,`link` = ?,`add_date` = ?,`update_date` = ?,`send_date` = ?,`send_status` = ?,`is_deleted` = ?,`attachments` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassNote value) {
        // Positions 1 to 19 mirror the insert binder exactly. Both binders must stay in step with
        // each other and with the column list.
        stmt.bindLong(1, value.getId());
        if (value.getNote_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNote_id());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudent_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSection_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAcdm_year());
        }
        if (value.getSubject_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubject_id());
        }
        if (value.getSubject_title() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubject_title());
        }
        if (value.getClass_title() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClass_title());
        }
        if (value.getViewer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getViewer());
        }
        if (value.getNote_title() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote_title());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        stmt.bindLong(14, value.getAdd_date());
        stmt.bindLong(15, value.getUpdate_date());
        stmt.bindLong(16, value.getSend_date());
        if (value.getSend_status() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSend_status());
        }
        final int _tmp;
        _tmp = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final String _tmp_1;
        _tmp_1 = AttachmentConverters.someObjectListToString(value.getAttachments());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        // Binds the WHERE id. Because the SET id at position 1 uses the same value, an update
        // never changes which row a note maps to.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed, including rows with is_deleted set and rows
        // for every student, class, section and year.
        final String _query = "DELETE FROM class_note";
        return _query;
      }
    };
  }

  @Override
  public Long insertClassNote(final ClassNote classNote) {
    // The sequence here is begin, then work, then mark successful, then end in finally. If the
    // insert throws, setTransactionSuccessful is never reached, and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned or used. With nullif, a note inserted with id 0 gets
      // back the key the database chose.
      final Long _result = __insertionAdapterOfClassNote.insertAndReturnId(classNote);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNote(final ClassNote value) {
    __db.beginTransaction();
    try {
      // The number of rows affected is not returned. Deleting a note that is not in the table
      // completes without error.
      __deletionAdapterOfClassNote.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNote(final ClassNote value) {
    __db.beginTransaction();
    try {
      // Also ignores the affected-row count, so updating a note whose id is absent changes nothing
      // and reports nothing.
      __updateAdapterOfClassNote.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllNotes() {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction. It is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotes.release(_stmt);
    }
  }

  @Override
  public List<ClassNote> fetchAllNotes(final String StudentId, final String ClassId,
      final String SectionId, final String Acdm_Year) {
    // Only rows that are not soft-deleted (is_deleted=0) are returned, newest send_date first. A
    // null argument binds SQL NULL, and "col=NULL" is never true in SQL, so any null filter yields
    // an empty list.
    final String _sql = "SELECT * FROM class_note WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? AND is_deleted=0 ORDER BY send_date DESC";
    // Takes a pooled query object sized for exactly 4 arguments. It must be released in finally so
    // it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Positions 1 to 4 match the four ? in _sql in order: student, class, section, year.
    int _argIndex = 1;
    if (StudentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StudentId);
    }
    _argIndex = 2;
    if (ClassId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ClassId);
    }
    _argIndex = 3;
    if (SectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, SectionId);
    }
    _argIndex = 4;
    if (Acdm_Year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Acdm_Year);
    }
    // Runs outside any transaction. The cursor must be closed, which the finally block below does.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once per query, not once per row. getColumnIndexOrThrow
      // throws if the table lacks a column, for example after a schema change that drops one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("note_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfClassTitle = _cursor.getColumnIndexOrThrow("class_title");
      final int _cursorIndexOfViewer = _cursor.getColumnIndexOrThrow("viewer");
      final int _cursorIndexOfNoteTitle = _cursor.getColumnIndexOrThrow("note_title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfSendDate = _cursor.getColumnIndexOrThrow("send_date");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("send_status");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      // The list is presized to the row count. An empty result still returns an empty list, never
      // null.
      final List<ClassNote> _result = new ArrayList<ClassNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassNote _item;
        _item = new ClassNote();
        final int _tmpId;
        // The id is read as an int even though it was bound as a long. Keys beyond the int range
        // would not round-trip.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNote_id;
        // getString returns null for a NULL column, so a null field written by the binder reads
        // back as null.
        _tmpNote_id = _cursor.getString(_cursorIndexOfNoteId);
        _item.setNote_id(_tmpNote_id);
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
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _item.setSubject_id(_tmpSubject_id);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _item.setSubject_title(_tmpSubject_title);
        final String _tmpClass_title;
        _tmpClass_title = _cursor.getString(_cursorIndexOfClassTitle);
        _item.setClass_title(_tmpClass_title);
        final String _tmpViewer;
        _tmpViewer = _cursor.getString(_cursorIndexOfViewer);
        _item.setViewer(_tmpViewer);
        final String _tmpNote_title;
        _tmpNote_title = _cursor.getString(_cursorIndexOfNoteTitle);
        _item.setNote_title(_tmpNote_title);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        final long _tmpAdd_date;
        // The dates are read with getLong. They were always bound as numbers, so each date reads
        // back as the value stored.
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _item.setAdd_date(_tmpAdd_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdate_date(_tmpUpdate_date);
        final long _tmpSend_date;
        _tmpSend_date = _cursor.getLong(_cursorIndexOfSendDate);
        _item.setSend_date(_tmpSend_date);
        final String _tmpSend_status;
        _tmpSend_status = _cursor.getString(_cursorIndexOfSendStatus);
        _item.setSend_status(_tmpSend_status);
        final boolean _tmpIs_deleted;
        final int _tmp;
        // Decodes the 1/0 flag. Any nonzero value, for example 2, reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp != 0;
        _item.setIs_deleted(_tmpIs_deleted);
        final List<String> _tmpAttachments;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachments);
        // Rebuilds the attachment list from the stored string. The converter receives null when
        // the column is NULL.
        _tmpAttachments = AttachmentConverters.stringToSomeObjectList(_tmp_1);
        _item.setAttachments(_tmpAttachments);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Both happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ClassNote> getLastNote(final String StudentId, final String ClassId,
      final String SectionId, final String Acdm_Year) {
    // Picks the row with the greatest update_date for the four filters. Unlike fetchAllNotes, this
    // query has no is_deleted filter, so soft-deleted notes can be returned. LIMIT 1 makes the
    // list hold zero or one item.
    final String _sql = "SELECT * FROM class_note WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? ORDER BY update_date DESC LIMIT 1 ";
    // The query object is sized for exactly four arguments, matching the four ? in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (StudentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StudentId);
    }
    _argIndex = 2;
    if (ClassId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ClassId);
    }
    _argIndex = 3;
    if (SectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, SectionId);
    }
    _argIndex = 4;
    if (Acdm_Year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Acdm_Year);
    }
    // The mapping below is the same as in fetchAllNotes. The loop runs at most once because of
    // LIMIT 1.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("note_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfClassTitle = _cursor.getColumnIndexOrThrow("class_title");
      final int _cursorIndexOfViewer = _cursor.getColumnIndexOrThrow("viewer");
      final int _cursorIndexOfNoteTitle = _cursor.getColumnIndexOrThrow("note_title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfSendDate = _cursor.getColumnIndexOrThrow("send_date");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("send_status");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      // With no matching row the list is empty. ClassNoteRepository turns that into null.
      final List<ClassNote> _result = new ArrayList<ClassNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassNote _item;
        _item = new ClassNote();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNote_id;
        _tmpNote_id = _cursor.getString(_cursorIndexOfNoteId);
        _item.setNote_id(_tmpNote_id);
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
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _item.setSubject_id(_tmpSubject_id);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _item.setSubject_title(_tmpSubject_title);
        final String _tmpClass_title;
        _tmpClass_title = _cursor.getString(_cursorIndexOfClassTitle);
        _item.setClass_title(_tmpClass_title);
        final String _tmpViewer;
        _tmpViewer = _cursor.getString(_cursorIndexOfViewer);
        _item.setViewer(_tmpViewer);
        final String _tmpNote_title;
        _tmpNote_title = _cursor.getString(_cursorIndexOfNoteTitle);
        _item.setNote_title(_tmpNote_title);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _item.setAdd_date(_tmpAdd_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdate_date(_tmpUpdate_date);
        final long _tmpSend_date;
        _tmpSend_date = _cursor.getLong(_cursorIndexOfSendDate);
        _item.setSend_date(_tmpSend_date);
        final String _tmpSend_status;
        _tmpSend_status = _cursor.getString(_cursorIndexOfSendStatus);
        _item.setSend_status(_tmpSend_status);
        final boolean _tmpIs_deleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp != 0;
        _item.setIs_deleted(_tmpIs_deleted);
        final List<String> _tmpAttachments;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachments);
        _tmpAttachments = AttachmentConverters.stringToSomeObjectList(_tmp_1);
        _item.setAttachments(_tmpAttachments);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClassNote getSingleNote(final String NoteId, final String StudentId,
      final String ClassId, final String SectionId, final String Acdm_Year) {
    // Five filters with no ORDER BY or LIMIT. If several rows match, only the first row the cursor
    // yields is mapped, and which row that is is not fixed. As elsewhere, a null argument never
    // matches.
    final String _sql = "SELECT * FROM class_note WHERE note_id=? AND student_id=? AND class_id=? AND section_id=? And acdm_year=?";
    // The query object is sized for five arguments, in the order note, student, class, section,
    // year.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (NoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, NoteId);
    }
    _argIndex = 2;
    if (StudentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StudentId);
    }
    _argIndex = 3;
    if (ClassId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ClassId);
    }
    _argIndex = 4;
    if (SectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, SectionId);
    }
    _argIndex = 5;
    if (Acdm_Year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Acdm_Year);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("note_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfClassTitle = _cursor.getColumnIndexOrThrow("class_title");
      final int _cursorIndexOfViewer = _cursor.getColumnIndexOrThrow("viewer");
      final int _cursorIndexOfNoteTitle = _cursor.getColumnIndexOrThrow("note_title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfSendDate = _cursor.getColumnIndexOrThrow("send_date");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("send_status");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final ClassNote _result;
      // moveToFirst returns false on an empty result. In that case the method returns null instead
      // of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new ClassNote();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNote_id;
        _tmpNote_id = _cursor.getString(_cursorIndexOfNoteId);
        _result.setNote_id(_tmpNote_id);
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
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _result.setSubject_id(_tmpSubject_id);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _result.setSubject_title(_tmpSubject_title);
        final String _tmpClass_title;
        _tmpClass_title = _cursor.getString(_cursorIndexOfClassTitle);
        _result.setClass_title(_tmpClass_title);
        final String _tmpViewer;
        _tmpViewer = _cursor.getString(_cursorIndexOfViewer);
        _result.setViewer(_tmpViewer);
        final String _tmpNote_title;
        _tmpNote_title = _cursor.getString(_cursorIndexOfNoteTitle);
        _result.setNote_title(_tmpNote_title);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _result.setAdd_date(_tmpAdd_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result.setUpdate_date(_tmpUpdate_date);
        final long _tmpSend_date;
        _tmpSend_date = _cursor.getLong(_cursorIndexOfSendDate);
        _result.setSend_date(_tmpSend_date);
        final String _tmpSend_status;
        _tmpSend_status = _cursor.getString(_cursorIndexOfSendStatus);
        _result.setSend_status(_tmpSend_status);
        final boolean _tmpIs_deleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp != 0;
        _result.setIs_deleted(_tmpIs_deleted);
        final List<String> _tmpAttachments;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachments);
        _tmpAttachments = AttachmentConverters.stringToSomeObjectList(_tmp_1);
        _result.setAttachments(_tmpAttachments);
      } else {
        // No matching row, or any null filter, leads to a null return. Callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, and also when an exception is thrown while
      // building the note.
      _cursor.close();
      _statement.release();
    }
  }
}
