/*
 * Implements StudentCornerDAO on a RoomDatabase with SQL written out for the student_corner table.
 * The constructor prepares an insert adapter, delete and update adapters that match on id, and one
 * shared statement that empties the table; the four write methods each run one of these inside a
 * transaction. The three read methods bind their key arguments in placeholder order, run a query
 * and copy cursor rows into StudentCorner objects through setters, turning the data column's JSON
 * text back into a CornerData list with CornerDataConverters.
 */
package com.quaradex.parent.roomDB.StudentCorner;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaradex.parent.pojo.student_corner.CornerData;

import java.util.ArrayList;
import java.util.List;

public final class StudentCornerDAO_Impl implements StudentCornerDAO {
  /**
   * Every adapter, shared statement and query below runs on this database, and the write methods
   * open and close their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a StudentCorner to the INSERT statement; used only by insertTask.
   */
  private final EntityInsertionAdapter<StudentCorner> __insertionAdapterOfStudentCorner;

  /**
   * Deletes the row whose id equals the object's id; used by deleteCorner.
   */
  private final EntityDeletionOrUpdateAdapter<StudentCorner> __deletionAdapterOfStudentCorner;

  /**
   * Rewrites all columns of the row matched by id; used by updateCorner.
   */
  private final EntityDeletionOrUpdateAdapter<StudentCorner> __updateAdapterOfStudentCorner;

  /**
   * Holds the parameterless DELETE for deleteAll; each call must acquire it and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StudentCornerDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentCorner = new EntityInsertionAdapter<StudentCorner>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement and throw instead of replacing
        // the existing row. nullif(?, 0) sends NULL in place of an id of 0, so a new object left
        // at its default id does not write 0, while a nonzero id such as 7 is written as 7. Column
        // and placeholder order must stay in step with bind below.
        return "INSERT OR ABORT INTO `student_corner`(`id`,`student_id`,`class_id`,`section_id`,`acdm_year`,`subject_id`,`subject_title`,`has_practical`,`corner_type`,`data`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentCorner value) {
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
        if (value.getSubject_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject_id());
        }
        if (value.getSubject_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubject_title());
        }
        if (value.getHas_practical() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHas_practical());
        }
        if (value.getCorner_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCorner_type());
        }
        // Gson writes a null list as the text null, and reading that back gives null rather than
        // an empty list, whereas a NULL column reads back as an empty list.
        final String _tmp = CornerDataConverters.someObjectListToString(value.getData());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // update_time is stored as a plain integer; getLastCorner sorts on it.
        stmt.bindLong(11, value.getUpdate_time());
      }
    };
    this.__deletionAdapterOfStudentCorner = new EntityDeletionOrUpdateAdapter<StudentCorner>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so the other fields of the passed object need not match
        // the stored ones; an id absent from the table deletes nothing and raises no error.
        return "DELETE FROM `student_corner` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentCorner value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStudentCorner = new EntityDeletionOrUpdateAdapter<StudentCorner>(__db) {
      @Override
      public String createQuery() {
        // Finds the row by the object's id and overwrites every column with the object's current
        // values; an id absent from the table updates nothing without error, and OR ABORT throws
        // if the new values break a constraint.
        return "UPDATE OR ABORT `student_corner` SET `id` = ?,`student_id` = ?,`class_id` = ?,`section_id` = ?,`acdm_year` = ?,`subject_id` = ?,`subject_title` = ?,`has_practical` = ?,`corner_type` = ?,`data` = ?,`update_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentCorner value) {
        // Placeholders 1 to 11 are bound exactly as in the insert adapter, and 12 then feeds the
        // WHERE clause.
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
        if (value.getSubject_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject_id());
        }
        if (value.getSubject_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubject_title());
        }
        if (value.getHas_practical() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHas_practical());
        }
        if (value.getCorner_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCorner_type());
        }
        final String _tmp = CornerDataConverters.someObjectListToString(value.getData());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        stmt.bindLong(11, value.getUpdate_time());
        // The same id fills the WHERE clause, so the SET leaves id unchanged and a row cannot be
        // given a new id through this method.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row for every student is removed.
        final String _query = "DELETE FROM student_corner";
        return _query;
      }
    };
  }

  @Override
  public Long insertTask(StudentCorner studentCorner) {
    // setTransactionSuccessful must come before endTransaction or the insert is rolled back;
    // endTransaction sits in finally so the transaction is closed even when binding or the insert
    // throws, in which case nothing is returned.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row's id; the passed object's own id field is not set by
      // this method.
      long _result = __insertionAdapterOfStudentCorner.insertAndReturnId(studentCorner);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCorner(StudentCorner studentCorner) {
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here, so callers cannot tell
      // whether a row existed.
      __deletionAdapterOfStudentCorner.handle(studentCorner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCorner(StudentCorner studentCorner) {
    __db.beginTransaction();
    try {
      // As with delete, the count of updated rows is discarded.
      __updateAdapterOfStudentCorner.handle(studentCorner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it is handed back for reuse even when the delete throws.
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
  public List<StudentCorner> fetchAllTasks(String student_id, String class_id, String section_id,
      String acdm_year, String corner_type) {
    // Each filter is an equality test, and in SQL a comparison with NULL is never true, so passing
    // null for any argument returns an empty list instead of matching rows whose column is NULL;
    // for example, a null corner_type finds nothing even if some rows store NULL there.
    final String _sql = "SELECT * FROM student_corner WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? AND corner_type=?";
    // Takes a query object from Room's pool sized for five arguments; release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Indices 1 to 5 follow the ? order in _sql, so the binds must be reordered whenever the SQL
    // is.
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
    _argIndex = 5;
    if (corner_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, corner_type);
    }
    // The query runs on the calling thread; the cursor is closed in finally once every row has
    // been copied out.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfHasPractical = _cursor.getColumnIndexOrThrow("has_practical");
      final int _cursorIndexOfCornerType = _cursor.getColumnIndexOrThrow("corner_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      // Sized from the row count up front; rows are added in cursor order, which this query leaves
      // to SQLite because it has no ORDER BY.
      final List<StudentCorner> _result = new ArrayList<StudentCorner>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudentCorner _item;
        _item = new StudentCorner();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStudent_id;
        // getString yields null for a NULL column, so fields read back can be null even though
        // StudentCorner starts them as empty text.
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
        final String _tmpHas_practical;
        _tmpHas_practical = _cursor.getString(_cursorIndexOfHasPractical);
        _item.setHas_practical(_tmpHas_practical);
        final String _tmpCorner_type;
        _tmpCorner_type = _cursor.getString(_cursorIndexOfCornerType);
        _item.setCorner_type(_tmpCorner_type);
        final List<CornerData> _tmpData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfData);
        // A NULL data column becomes an empty list here; JSON text becomes a new CornerData list.
        _tmpData = CornerDataConverters.stringToSomeObjectList(_tmp);
        _item.setData(_tmpData);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdate_time(_tmpUpdate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StudentCorner getTask(String student_id, String class_id, String section_id,
      String acdm_year, String subject_id, String corner_type) {
    // With no ORDER BY, if several rows share these six keys, the one returned is whichever SQLite
    // yields first.
    final String _sql = "SELECT * FROM student_corner WHERE subject_id=? AND student_id=? AND class_id=? AND section_id=? AND acdm_year=? AND corner_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // subject_id goes to placeholder 1 although it is the fifth method parameter, because the
    // WHERE clause tests it first.
    if (subject_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject_id);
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
    _argIndex = 6;
    if (corner_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, corner_type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfHasPractical = _cursor.getColumnIndexOrThrow("has_practical");
      final int _cursorIndexOfCornerType = _cursor.getColumnIndexOrThrow("corner_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final StudentCorner _result;
      // Only the first row is read; an empty result makes the method return null, which
      // StudentCornerRepository.deleteTask checks for.
      if(_cursor.moveToFirst()) {
        _result = new StudentCorner();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _result.setSubject_id(_tmpSubject_id);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _result.setSubject_title(_tmpSubject_title);
        final String _tmpHas_practical;
        _tmpHas_practical = _cursor.getString(_cursorIndexOfHasPractical);
        _result.setHas_practical(_tmpHas_practical);
        final String _tmpCorner_type;
        _tmpCorner_type = _cursor.getString(_cursorIndexOfCornerType);
        _result.setCorner_type(_tmpCorner_type);
        final List<CornerData> _tmpData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfData);
        _tmpData = CornerDataConverters.stringToSomeObjectList(_tmp);
        _result.setData(_tmpData);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdate_time(_tmpUpdate_time);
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
  public StudentCorner getLastCorner(String student_id, String class_id, String section_id,
      String acdm_year) {
    // Unlike the other reads, this ignores subject_id and corner_type, so it can return a corner
    // of any subject or type. Sorting by update_time descending with LIMIT 1 picks the newest: for
    // rows stamped 100 and 250 the 250 row comes back, and a tie on the top time leaves the choice
    // to SQLite.
    final String _sql = "SELECT * FROM student_corner WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? ORDER BY update_time DESC LIMIT 1";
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
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfSubjectTitle = _cursor.getColumnIndexOrThrow("subject_title");
      final int _cursorIndexOfHasPractical = _cursor.getColumnIndexOrThrow("has_practical");
      final int _cursorIndexOfCornerType = _cursor.getColumnIndexOrThrow("corner_type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final StudentCorner _result;
      // LIMIT 1 leaves the cursor at most one row; with no matching row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new StudentCorner();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _result.setSubject_id(_tmpSubject_id);
        final String _tmpSubject_title;
        _tmpSubject_title = _cursor.getString(_cursorIndexOfSubjectTitle);
        _result.setSubject_title(_tmpSubject_title);
        final String _tmpHas_practical;
        _tmpHas_practical = _cursor.getString(_cursorIndexOfHasPractical);
        _result.setHas_practical(_tmpHas_practical);
        final String _tmpCorner_type;
        _tmpCorner_type = _cursor.getString(_cursorIndexOfCornerType);
        _result.setCorner_type(_tmpCorner_type);
        final List<CornerData> _tmpData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfData);
        _tmpData = CornerDataConverters.stringToSomeObjectList(_tmp);
        _result.setData(_tmpData);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdate_time(_tmpUpdate_time);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released after the cursor is closed, on both the normal and the
      // exception path.
      _statement.release();
    }
  }
}
