/*
 * Implements StarredCircularDAO on a Room database. The constructor builds one insertion adapter,
 * one deletion adapter, one update adapter and two shared prepared statements; each supplies its
 * SQL and binds StarredCircular fields or method arguments to positional parameters. Each write
 * opens a transaction, marks it successful only after the statement has run, and ends it in
 * finally, so an exception leaves the write uncommitted. Reads bind four filter strings into a
 * pooled RoomSQLiteQuery, map cursor columns by name into StarredCircular objects, and decode the
 * two JSON list columns with CircularIdsConverters.
 */
package com.quaradex.parent.roomDB.StarredCirculars;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StarredCircularDAO_Impl implements StarredCircularDAO {
  /**
   * Shared by every adapter and statement below and used for all transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT once and reuses it for each insertTask call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStarredCircular;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStarredCircular;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStarredCircular;

  /**
   * Wraps one compiled statement that is reused across calls, so every acquire must be matched by
   * a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateViewed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StarredCircularDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStarredCircular = new EntityInsertionAdapter<StarredCircular>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the key is generated; any other id is
        // inserted as given. OR ABORT makes a conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `starred_circulars`(`id`,`student_id`,`school_id`,`branch_id`,`class_id`,`section_id`,`acdm_year`,`circular_ids`,`viewed_ids`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StarredCircular value) {
        // Positions follow the column list: id is 1, student_id 2, and so on up to update_date at
        // 10.
        stmt.bindLong(1, value.getId());
        // Null strings are bound with bindNull, so the column stores SQL NULL rather than text.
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
        if (value.getAcdm_year() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAcdm_year());
        }
        final String _tmp;
        // The list is stored as JSON text; for example, a list of "a" and "b" becomes ["a","b"].
        _tmp = CircularIdsConverters.someObjectListToString(value.getCircular_ids());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = CircularIdsConverters.someObjectListToString(value.getViewed_ids());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        stmt.bindLong(10, value.getUpdate_date());
      }
    };
    this.__deletionAdapterOfStarredCircular = new EntityDeletionOrUpdateAdapter<StarredCircular>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used, so the other fields of the passed object do not affect which row is
        // deleted.
        return "DELETE FROM `starred_circulars` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StarredCircular value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStarredCircular = new EntityDeletionOrUpdateAdapter<StarredCircular>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including id, and the WHERE clause takes the same id as parameter 11,
        // so the row keeps its key.
        return "UPDATE OR ABORT `starred_circulars` SET `id` = ?,`student_id` = ?,`school_id` = ?,`branch_id` = ?,`class_id` = ?,`section_id` = ?,`acdm_year` = ?,`circular_ids` = ?,`viewed_ids` = ?,`update_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StarredCircular value) {
        stmt.bindLong(1, value.getId());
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
        if (value.getAcdm_year() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAcdm_year());
        }
        final String _tmp;
        _tmp = CircularIdsConverters.someObjectListToString(value.getCircular_ids());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = CircularIdsConverters.someObjectListToString(value.getViewed_ids());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        stmt.bindLong(10, value.getUpdate_date());
        // The eleventh parameter is the WHERE id; it repeats the value bound at position 1.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfUpdateViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the viewed_ids column of a single row.
        final String _query = "UPDATE starred_circulars SET viewed_ids=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM starred_circulars";
        return _query;
      }
    };
  }

  @Override
  public Long insertTask(StarredCircular circular) {
    __db.beginTransaction();
    try {
      // Returns the id of the inserted row as a long, which is boxed into the Long return value.
      long _result = __insertionAdapterOfStarredCircular.insertAndReturnId(circular);
      // Marks the transaction for commit before endTransaction runs. If the insert throws, this
      // step is skipped and endTransaction in finally does not commit.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(StarredCircular circular) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this object's id. If no row has that id, nothing changes and no error
      // is raised.
      __updateAdapterOfStarredCircular.handle(circular);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(StarredCircular circular) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStarredCircular.handle(circular);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateViewed(int id, String viewed_ids) {
    // The statement is acquired before the transaction begins, and it is released in finally after
    // endTransaction, so it returns to the shared slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateViewed.acquire();
    __db.beginTransaction();
    try {
      // Parameter 1 is the JSON text for viewed_ids and parameter 2 is the row id, in the order of
      // the SQL's placeholders.
      int _argIndex = 1;
      if (viewed_ids == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, viewed_ids);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateViewed.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so it deletes every row in the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<StarredCircular> fetchAllTasks(String student_id, String class_id, String section_id,
      String acdm_year) {
    // Each filter uses =, and in SQL a comparison with NULL is never true, so a null argument
    // returns an empty list.
    final String _sql = "SELECT * FROM starred_circulars WHERE student_id=? AND class_id=? AND section_id=? And acdm_year=?";
    // Takes a pooled query object sized for four arguments; it is released in finally after the
    // cursor is closed.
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
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
      final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branch_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfCircularIds = _cursor.getColumnIndexOrThrow("circular_ids");
      final int _cursorIndexOfViewedIds = _cursor.getColumnIndexOrThrow("viewed_ids");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      // Sized from the row count so the list does not grow while rows are added.
      final List<StarredCircular> _result = new ArrayList<StarredCircular>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StarredCircular _item;
        _item = new StarredCircular();
        final int _tmpId;
        // Read with getInt to match the int id field.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudent_id(_tmpStudent_id);
        final String _tmpSchool_id;
        _tmpSchool_id = _cursor.getString(_cursorIndexOfSchoolId);
        _item.setSchool_id(_tmpSchool_id);
        final String _tmpBranch_id;
        _tmpBranch_id = _cursor.getString(_cursorIndexOfBranchId);
        _item.setBranch_id(_tmpBranch_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _item.setClass_id(_tmpClass_id);
        final String _tmpSection_id;
        _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSection_id(_tmpSection_id);
        final String _tmpAcdm_year;
        _tmpAcdm_year = _cursor.getString(_cursorIndexOfAcdmYear);
        _item.setAcdm_year(_tmpAcdm_year);
        final List<String> _tmpCircular_ids;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCircularIds);
        // A NULL column yields the immutable empty list from CircularIdsConverters, not null.
        _tmpCircular_ids = CircularIdsConverters.stringToSomeObjectList(_tmp);
        _item.setCircular_ids(_tmpCircular_ids);
        final List<String> _tmpViewed_ids;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfViewedIds);
        _tmpViewed_ids = CircularIdsConverters.stringToSomeObjectList(_tmp_1);
        _item.setViewed_ids(_tmpViewed_ids);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdate_date(_tmpUpdate_date);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the query object to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StarredCircular getTask(String student_id, String class_id, String section_id,
      String acdm_year) {
    // Runs the same query as fetchAllTasks but keeps only the first row. Without ORDER BY, SQL
    // does not fix which matching row comes first.
    final String _sql = "SELECT * FROM starred_circulars WHERE student_id=? AND class_id=? AND section_id=? And acdm_year=?";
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
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
      final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branch_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfCircularIds = _cursor.getColumnIndexOrThrow("circular_ids");
      final int _cursorIndexOfViewedIds = _cursor.getColumnIndexOrThrow("viewed_ids");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final StarredCircular _result;
      // A false result from moveToFirst means no row matched, so the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new StarredCircular();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudent_id(_tmpStudent_id);
        final String _tmpSchool_id;
        _tmpSchool_id = _cursor.getString(_cursorIndexOfSchoolId);
        _result.setSchool_id(_tmpSchool_id);
        final String _tmpBranch_id;
        _tmpBranch_id = _cursor.getString(_cursorIndexOfBranchId);
        _result.setBranch_id(_tmpBranch_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpSection_id;
        _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        _result.setSection_id(_tmpSection_id);
        final String _tmpAcdm_year;
        _tmpAcdm_year = _cursor.getString(_cursorIndexOfAcdmYear);
        _result.setAcdm_year(_tmpAcdm_year);
        final List<String> _tmpCircular_ids;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCircularIds);
        _tmpCircular_ids = CircularIdsConverters.stringToSomeObjectList(_tmp);
        _result.setCircular_ids(_tmpCircular_ids);
        final List<String> _tmpViewed_ids;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfViewedIds);
        _tmpViewed_ids = CircularIdsConverters.stringToSomeObjectList(_tmp_1);
        _result.setViewed_ids(_tmpViewed_ids);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result.setUpdate_date(_tmpUpdate_date);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
