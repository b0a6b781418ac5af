/*
 * Stores Circular records in the circular table of a Room database and reads them back, filtered
 * by student, class, section and academic year. Each write opens a transaction on the shared
 * RoomDatabase and runs one statement. It then marks the transaction successful and ends it in a
 * finally block, so a thrown exception rolls the write back. The constructor builds the insert,
 * update and delete adapters and the reusable statements once, and methods borrow the statements
 * through acquire and release. Queries borrow a pooled RoomSQLiteQuery and bind arguments by
 * 1-based index. They map each cursor row into a new Circular, read the stored 1 or 0 back as
 * booleans, and close the cursor and release the query in finally.
 */
package com.quaradex.parent.roomDB.circular;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CircularDAO on one RoomDatabase. The constructor binds every adapter and shared
 * statement to that same database, so one instance serves one database.
 */
public final class CircularDAO_Impl implements CircularDAO {
  /**
   * Database every method runs on; its beginTransaction, setTransactionSuccessful and
   * endTransaction calls wrap each write below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the binding of all eighteen columns that insertTask uses.
   */
  private final EntityInsertionAdapter<Circular> __insertionAdapterOfCircular;

  /**
   * Delete and update adapters both find a row by circular_id, acdm_year and student_id together,
   * taken from the passed Circular.
   */
  private final EntityDeletionOrUpdateAdapter<Circular> __deletionAdapterOfCircular;

  private final EntityDeletionOrUpdateAdapter<Circular> __updateAdapterOfCircular;

  /**
   * Reusable compiled statements: a method acquires one, binds it, executes it and releases it in
   * finally, so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetStarred;

  private final SharedSQLiteStatement __preparedStmtOfSetViewed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMultiple;

  public CircularDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircular = new EntityInsertionAdapter<Circular>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is removed and the new
        // one written, so inserting an existing circular overwrites all its columns instead of
        // failing. The eighteen placeholders follow the column order that bind() uses.
        return "INSERT OR REPLACE INTO `circular`(`circular_id`,`student_id`,`school_id`,`branch_id`,`class_id`,`section_id`,`title`,`content`,`attachement`,`circular_date`,`view`,`attachment_file`,`is_stared`,`acdm_year`,`update_date`,`add_date`,`remove_after`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Circular value) {
        // Each String column checks for null first and stores SQL NULL in that case; the index
        // always matches the column's position in the INSERT list.
        if (value.getCircular_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCircular_id());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudent_id());
        }
        if (value.getSchool_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchool_id());
        }
        if (value.getBranch_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBranch_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSection_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getAttachement() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachement());
        }
        // circular_date is read as a primitive long, so it is bound with no null branch;
        // update_date, add_date and remove_after at indexes 15 to 17 work the same way.
        stmt.bindLong(10, value.getCircular_date());
        if (value.getView() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getView());
        }
        if (value.getAttachment_file() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttachment_file());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the readers in getTask, fetchAllTasks
        // and getLastCircular turn any nonzero value back into true.
        _tmp = value.isIs_stared() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getAcdm_year() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAcdm_year());
        }
        stmt.bindLong(15, value.getUpdate_date());
        stmt.bindLong(16, value.getAdd_date());
        stmt.bindLong(17, value.getRemove_after());
        final int _tmp_1;
        _tmp_1 = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
      }
    };
    this.__deletionAdapterOfCircular = new EntityDeletionOrUpdateAdapter<Circular>(__db) {
      @Override
      public String createQuery() {
        // Only the three key columns are bound, so the other fields of the passed Circular don't
        // affect which row is removed. If any key is null, the bound NULL never equals anything in
        // SQL and nothing is deleted.
        return "DELETE FROM `circular` WHERE `circular_id` = ? AND `acdm_year` = ? AND `student_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Circular value) {
        if (value.getCircular_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCircular_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAcdm_year());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudent_id());
        }
      }
    };
    this.__updateAdapterOfCircular = new EntityDeletionOrUpdateAdapter<Circular>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 18 set every column and 19 to 21 find the row; OR ABORT stops this
        // statement on a constraint clash rather than replacing another row.
        return "UPDATE OR ABORT `circular` SET `circular_id` = ?,`student_id` = ?,`school_id` = ?,`branch_id` = ?,`class_id` = ?,`section_id` = ?,`title` = ?,`content` = ?,`attachement` = ?,`circular_date` = ?,`view` = ?,`attachment_file` = ?,`is_stared` = ?,`acdm_year` = ?,`update_date` = ?,`add_date` = ?,`remove_after` = ?,`is_deleted` = ? WHERE `circular_id` = ? AND `acdm_year` = ? AND `student_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Circular value) {
        if (value.getCircular_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCircular_id());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudent_id());
        }
        if (value.getSchool_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchool_id());
        }
        if (value.getBranch_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBranch_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSection_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getAttachement() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachement());
        }
        stmt.bindLong(10, value.getCircular_date());
        if (value.getView() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getView());
        }
        if (value.getAttachment_file() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttachment_file());
        }
        final int _tmp;
        _tmp = value.isIs_stared() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getAcdm_year() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAcdm_year());
        }
        stmt.bindLong(15, value.getUpdate_date());
        stmt.bindLong(16, value.getAdd_date());
        stmt.bindLong(17, value.getRemove_after());
        final int _tmp_1;
        _tmp_1 = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        // The WHERE keys come from the same object as the SET values, so the row is found by the
        // object's current keys and keeps those keys. Changing circular_id on an object and then
        // calling updateTask looks for a row with the new id and changes nothing if there is none.
        if (value.getCircular_id() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCircular_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAcdm_year());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStudent_id());
        }
      }
    };
    this.__preparedStmtOfSetStarred = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four parameters in this order: star flag, circular_id, acdm_year, student_id; setStarred
        // binds them in the same order.
        final String _query = "UPDATE circular SET is_stared = ? WHERE circular_id = ? AND acdm_year=? AND student_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // view holds text here: setViewed binds whatever string it is given, and getNumberOfRows
        // counts the rows whose view equals '0'.
        final String _query = "UPDATE circular SET `view` = ? WHERE circular_id=? AND acdm_year=? AND student_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no parameters and removes every row for every student, class and year.
        final String _query = "DELETE FROM circular";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMultiple = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The IN list has one placeholder, so the single circular_id string passed to
        // deleteMultiple is matched as one whole value and is not split into several ids.
        final String _query = "DELETE FROM circular where circular_id IN(?) AND student_id=? AND class_id=? AND section_id=? AND acdm_year=?";
        return _query;
      }
    };
  }

  @Override
  public Long insertTask(final Circular task) {
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the row it wrote.
      Long _result = __insertionAdapterOfCircular.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final Circular task) {
    __db.beginTransaction();
    try {
      // handle returns how many rows it removed, but that count is dropped here, so a caller can't
      // tell whether any row matched.
      __deletionAdapterOfCircular.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(final Circular task) {
    __db.beginTransaction();
    try {
      // As in deleteTask, the affected-row count is dropped; an object whose keys match no row
      // causes no error.
      __updateAdapterOfCircular.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks several circulars as deleted or not and stamps update_date without removing any rows,
   * then returns how many rows changed. fetchAllTasks and getNumberOfRows skip rows whose
   * is_deleted is set.
   */
  @Override
  public int setDeleted(final List<String> circular_id_array, final String student_id_,
      final String class_id_, final String section_id_, final String acdm_year_,
      final boolean deleted_, final long delete_date_) {
    // The SQL is built on every call because the number of IN placeholders depends on the list
    // size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE circular SET `is_deleted` = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ,`update_date`=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE circular_id IN (");
    final int _inputSize = circular_id_array.size();
    // Appends one placeholder per id. With three ids, is_deleted is 1, update_date is 2, the ids
    // are 3 to 5, then student_id 6, class_id 7, section_id 8 and acdm_year 9. With an empty list
    // none is appended and student_id moves to index 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND student_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND class_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND section_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" And acdm_year=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for each call instead of from a shared statement, since its text changes with
    // the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = deleted_ ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, delete_date_);
    _argIndex = 3;
    // The ids fill indexes 3 up to 2 plus the list size in list order; a null id binds NULL, which
    // never matches in IN.
    for (String _item : circular_id_array) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The next four indexes are computed from the list size, so they stay right whatever the loop
    // left in _argIndex.
    _argIndex = 3 + _inputSize;
    if (student_id_ == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, student_id_);
    }
    _argIndex = 4 + _inputSize;
    if (class_id_ == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, class_id_);
    }
    _argIndex = 5 + _inputSize;
    if (section_id_ == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, section_id_);
    }
    _argIndex = 6 + _inputSize;
    if (acdm_year_ == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, acdm_year_);
    }
    // Only execution is inside the transaction; the binding above can't leave a transaction open
    // if it throws.
    __db.beginTransaction();
    try {
      // Returns the number of rows the UPDATE changed, which is 0 when no id matches the four
      // filters.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setStarred(final String circular_id_, final String acdm_year_,
      final String student_id_, final boolean stared_) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStarred.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = stared_ ? 1 : 0;
      // stared_ is stored as 1 or 0 in is_stared, the same encoding the insert and update adapters
      // use.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (circular_id_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, circular_id_);
      }
      _argIndex = 3;
      if (acdm_year_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, acdm_year_);
      }
      _argIndex = 4;
      if (student_id_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, student_id_);
      }
      // The changed-row count is dropped; if no row matches circular_id, acdm_year and student_id,
      // nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetStarred.release(_stmt);
    }
  }

  @Override
  public void setViewed(final String circular_id_, final String acdm_year_,
      final String student_id_, final String isViewed) {
    // Works like setStarred, except that the first parameter is a string, bound as NULL when
    // isViewed is null.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetViewed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (isViewed == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, isViewed);
      }
      _argIndex = 2;
      if (circular_id_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, circular_id_);
      }
      _argIndex = 3;
      if (acdm_year_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, acdm_year_);
      }
      _argIndex = 4;
      if (student_id_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, student_id_);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetViewed.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Acquire, run and release in the same order as the other shared statements; there is nothing
    // to bind.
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

  @Override
  public void deleteMultiple(final String circular_id, final String student_id_,
      final String class_id_, final String section_id_, final String acdm_year_) {
    // Binds five strings in the order of the statement text: circular_id, student_id, class_id,
    // section_id, acdm_year.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMultiple.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (circular_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, circular_id);
      }
      _argIndex = 2;
      if (student_id_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, student_id_);
      }
      _argIndex = 3;
      if (class_id_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, class_id_);
      }
      _argIndex = 4;
      if (section_id_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, section_id_);
      }
      _argIndex = 5;
      if (acdm_year_ == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, acdm_year_);
      }
      // Rows are removed for good here, unlike setDeleted, which only flags them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMultiple.release(_stmt);
    }
  }

  @Override
  public Circular getTask(final String circular_id, final String student, final String class_,
      final String section, final String acdm_year) {
    // Looks up one circular by five filters; if any argument is null it binds NULL, the equality
    // fails and the method returns null.
    final String _sql = "SELECT * FROM circular WHERE circular_id=? AND student_id=? AND class_id=? AND section_id=? And acdm_year=?";
    // The 5 is the number of bind arguments; the pooled query must be released, which the finally
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (circular_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, circular_id);
    }
    _argIndex = 2;
    if (student == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student);
    }
    _argIndex = 3;
    if (class_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_);
    }
    _argIndex = 4;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    _argIndex = 5;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
      // result, so a table without one of these columns fails before any row is read.
      final int _cursorIndexOfCircularId = _cursor.getColumnIndexOrThrow("circular_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
      final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branch_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfAttachement = _cursor.getColumnIndexOrThrow("attachement");
      final int _cursorIndexOfCircularDate = _cursor.getColumnIndexOrThrow("circular_date");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfAttachmentFile = _cursor.getColumnIndexOrThrow("attachment_file");
      final int _cursorIndexOfIsStared = _cursor.getColumnIndexOrThrow("is_stared");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfRemoveAfter = _cursor.getColumnIndexOrThrow("remove_after");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final Circular _result;
      // Only the first row is mapped; further matching rows are ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new Circular();
        _result.setCircular_id(_cursor.getString(_cursorIndexOfCircularId));
        _result.setStudent_id(_cursor.getString(_cursorIndexOfStudentId));
        _result.setSchool_id(_cursor.getString(_cursorIndexOfSchoolId));
        _result.setBranch_id(_cursor.getString(_cursorIndexOfBranchId));
        _result.setClass_id(_cursor.getString(_cursorIndexOfClassId));
        _result.setSection_id(_cursor.getString(_cursorIndexOfSectionId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setAttachement(_cursor.getString(_cursorIndexOfAttachement));
        _result.setCircular_date(_cursor.getLong(_cursorIndexOfCircularDate));
        _result.setView(_cursor.getString(_cursorIndexOfView));
        _result.setAttachment_file(_cursor.getString(_cursorIndexOfAttachmentFile));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStared);
        _result.setIs_stared(_tmp != 0);
        _result.setAcdm_year(_cursor.getString(_cursorIndexOfAcdmYear));
        _result.setUpdate_date(_cursor.getLong(_cursorIndexOfUpdateDate));
        _result.setAdd_date(_cursor.getLong(_cursorIndexOfAddDate));
        _result.setRemove_after(_cursor.getLong(_cursorIndexOfRemoveAfter));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.setIs_deleted(_tmp_1 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Circular> fetchAllTasks(final String student, final String class_,
      final String section, final String acdm_year, final long removeAfter) {
    // Active circulars for one student, newest circular_date first. A remove_after of 0 means the
    // row never expires; otherwise it is kept while remove_after is at least the argument. With
    // removeAfter 1000, rows with 0 and 1000 are kept and a row with 900 is dropped.
    final String _sql = "SELECT * FROM circular WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? AND is_deleted=0 AND (remove_after =0 OR remove_after >=?) ORDER BY circular_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (student == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student);
    }
    _argIndex = 2;
    if (class_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_);
    }
    _argIndex = 3;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    _argIndex = 4;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    _argIndex = 5;
    // removeAfter is the fifth placeholder, the cutoff compared with remove_after.
    _statement.bindLong(_argIndex, removeAfter);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCircularId = _cursor.getColumnIndexOrThrow("circular_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
      final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branch_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfAttachement = _cursor.getColumnIndexOrThrow("attachement");
      final int _cursorIndexOfCircularDate = _cursor.getColumnIndexOrThrow("circular_date");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfAttachmentFile = _cursor.getColumnIndexOrThrow("attachment_file");
      final int _cursorIndexOfIsStared = _cursor.getColumnIndexOrThrow("is_stared");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfRemoveAfter = _cursor.getColumnIndexOrThrow("remove_after");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      // The list is sized to the cursor's row count, so it does not have to grow while rows are
      // added.
      final List<Circular> _result = new ArrayList<Circular>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once in ORDER BY
      // order; with no rows the list stays empty and is returned, never null.
      while(_cursor.moveToNext()) {
        final Circular _item;
        _item = new Circular();
        _item.setCircular_id(_cursor.getString(_cursorIndexOfCircularId));
        _item.setStudent_id(_cursor.getString(_cursorIndexOfStudentId));
        _item.setSchool_id(_cursor.getString(_cursorIndexOfSchoolId));
        _item.setBranch_id(_cursor.getString(_cursorIndexOfBranchId));
        _item.setClass_id(_cursor.getString(_cursorIndexOfClassId));
        _item.setSection_id(_cursor.getString(_cursorIndexOfSectionId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setAttachement(_cursor.getString(_cursorIndexOfAttachement));
        _item.setCircular_date(_cursor.getLong(_cursorIndexOfCircularDate));
        _item.setView(_cursor.getString(_cursorIndexOfView));
        _item.setAttachment_file(_cursor.getString(_cursorIndexOfAttachmentFile));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStared);
        _item.setIs_stared(_tmp != 0);
        _item.setAcdm_year(_cursor.getString(_cursorIndexOfAcdmYear));
        _item.setUpdate_date(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setAdd_date(_cursor.getLong(_cursorIndexOfAddDate));
        _item.setRemove_after(_cursor.getLong(_cursorIndexOfRemoveAfter));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.setIs_deleted(_tmp_1 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int studentCircularCount(final String student, final String class_, final String section,
      final String acdm_year) {
    // Counts every row for the four filters, including rows flagged deleted and expired ones,
    // unlike fetchAllTasks and getNumberOfRows.
    final String _sql = "SELECT COUNT(*) FROM circular WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (student == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student);
    }
    _argIndex = 2;
    if (class_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_);
    }
    _argIndex = 3;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    _argIndex = 4;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 branch runs only if the cursor has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Circular> getLastCircular(final String student, final String class_,
      final String section, final String acdm_year, final long removeAfter) {
    // Returns at most one circular: the row with the largest update_date that has not expired. It
    // does not filter on is_deleted, and setDeleted updates update_date, so a just-flagged row can
    // be the one returned.
    final String _sql = "SELECT * FROM circular WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? AND (remove_after =0 OR remove_after >=?) ORDER BY update_date DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (student == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student);
    }
    _argIndex = 2;
    if (class_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_);
    }
    _argIndex = 3;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    _argIndex = 4;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, removeAfter);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCircularId = _cursor.getColumnIndexOrThrow("circular_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
      final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branch_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfAttachement = _cursor.getColumnIndexOrThrow("attachement");
      final int _cursorIndexOfCircularDate = _cursor.getColumnIndexOrThrow("circular_date");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfAttachmentFile = _cursor.getColumnIndexOrThrow("attachment_file");
      final int _cursorIndexOfIsStared = _cursor.getColumnIndexOrThrow("is_stared");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfRemoveAfter = _cursor.getColumnIndexOrThrow("remove_after");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      // The result list holds zero or one item because of LIMIT 1.
      final List<Circular> _result = new ArrayList<Circular>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Circular _item;
        _item = new Circular();
        _item.setCircular_id(_cursor.getString(_cursorIndexOfCircularId));
        _item.setStudent_id(_cursor.getString(_cursorIndexOfStudentId));
        _item.setSchool_id(_cursor.getString(_cursorIndexOfSchoolId));
        _item.setBranch_id(_cursor.getString(_cursorIndexOfBranchId));
        _item.setClass_id(_cursor.getString(_cursorIndexOfClassId));
        _item.setSection_id(_cursor.getString(_cursorIndexOfSectionId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setAttachement(_cursor.getString(_cursorIndexOfAttachement));
        _item.setCircular_date(_cursor.getLong(_cursorIndexOfCircularDate));
        _item.setView(_cursor.getString(_cursorIndexOfView));
        _item.setAttachment_file(_cursor.getString(_cursorIndexOfAttachmentFile));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStared);
        _item.setIs_stared(_tmp != 0);
        _item.setAcdm_year(_cursor.getString(_cursorIndexOfAcdmYear));
        _item.setUpdate_date(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setAdd_date(_cursor.getLong(_cursorIndexOfAddDate));
        _item.setRemove_after(_cursor.getLong(_cursorIndexOfRemoveAfter));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.setIs_deleted(_tmp_1 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfRows(final String student, final String class_, final String section,
      final String acdm_year, final long removeAfter) {
    // Counts unviewed, not-deleted, unexpired rows. COUNT(`view`) skips NULL views, but view = '0'
    // already excludes them, so the result equals the number of matching rows. Expiry follows the
    // same remove_after rule as fetchAllTasks.
    final String _sql = "SELECT COUNT(`view`) FROM circular WHERE `view` = '0' AND `is_deleted` = '0' AND student_id=? AND class_id=? AND section_id=? AND acdm_year=? AND (remove_after =0 OR remove_after >=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (student == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student);
    }
    _argIndex = 2;
    if (class_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_);
    }
    _argIndex = 3;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    _argIndex = 4;
    if (acdm_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acdm_year);
    }
    _argIndex = 5;
    // The cutoff is bound as a long at index 5, after the four string filters.
    _statement.bindLong(_argIndex, removeAfter);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Reads the single count column at index 0; the 0 branch runs only if the cursor has no
        // row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
