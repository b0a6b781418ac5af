/*
 * Carries out the login table's SQL through Room. The constructor builds three entity adapters
 * (insert, delete, update) and one shared DELETE statement, all tied to the same RoomDatabase.
 * Each write method wraps its statement in a transaction that is committed only if no exception is
 * thrown. The two read methods run a query, map the first row's seven columns onto a new
 * LoginData, turning the students JSON back into a list through StudentsConverters, and return
 * null when there is no row.
 */
package com.quaradex.parent.roomDB.LoginData;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaradex.parent.pojo.login.Student;

import java.util.List;

public final class LoginDAO_Impl implements LoginDAO {
  /**
   * Every adapter and statement below is created against this database, and all transactions begin
   * and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoginData> __insertionAdapterOfLoginData;

  private final EntityDeletionOrUpdateAdapter<LoginData> __deletionAdapterOfLoginData;

  private final EntityDeletionOrUpdateAdapter<LoginData> __updateAdapterOfLoginData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginData = new EntityInsertionAdapter<LoginData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a fresh LoginData is not stored with a
        // literal id 0; OR REPLACE makes a row with an existing id overwrite the old row instead
        // of failing.
        return "INSERT OR REPLACE INTO `logindata`(`id`,`morning_middle_time`,`evening_middle_time`,`device_key`,`bus_sec`,`students`,`updated_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginData value) {
        // Placeholders are bound by position 1 to 7 in the column order of the query above; adding
        // a column means changing both.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMorning_middle_time());
        stmt.bindLong(3, value.getEvening_middle_time());
        // A null device key is bound as SQL NULL, since bindString does not accept null.
        if (value.getDevice_key() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevice_key());
        }
        stmt.bindLong(5, value.getBus_sec());
        final String _tmp;
        // The students list is stored as one JSON text column.
        _tmp = StudentsConverters.someObjectListToString(value.getStudents());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getUpdated_date());
      }
    };
    this.__deletionAdapterOfLoginData = new EntityDeletionOrUpdateAdapter<LoginData>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so the other fields of the passed object do not matter.
        return "DELETE FROM `logindata` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLoginData = new EntityDeletionOrUpdateAdapter<LoginData>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the object's own id and every column is rewritten; OR REPLACE
        // resolves a unique-key clash by replacing the clashing row.
        return "UPDATE OR REPLACE `logindata` SET `id` = ?,`morning_middle_time` = ?,`evening_middle_time` = ?,`device_key` = ?,`bus_sec` = ?,`students` = ?,`updated_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMorning_middle_time());
        stmt.bindLong(3, value.getEvening_middle_time());
        if (value.getDevice_key() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevice_key());
        }
        stmt.bindLong(5, value.getBus_sec());
        final String _tmp;
        _tmp = StudentsConverters.someObjectListToString(value.getStudents());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getUpdated_date());
        // The WHERE id comes from the same getter as the SET id, so an update cannot move a row to
        // another id.
        stmt.bindLong(8, value.getId());
      }
    };
    // Compiled once and reused through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM logindata";
        return _query;
      }
    };
  }

  @Override
  public long insertTask(LoginData loginData) {
    // setTransactionSuccessful is reached only when the insert did not throw; otherwise
    // endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfLoginData.insertAndReturnId(loginData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateLogin(LoginData loginData) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, e.g. 1 when a row with that id exists and 0
      // when none does.
      _total += __updateAdapterOfLoginData.handle(loginData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogin(LoginData loginData) {
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped, so deleting a missing row is silent.
      __deletionAdapterOfLoginData.handle(loginData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when execution throws.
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
  public LoginData getLogindata(String id) {
    final String _sql = "SELECT * FROM logindata WHERE id =?";
    // Pooled query with one argument slot; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row in SQL, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if the result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMorningMiddleTime = _cursor.getColumnIndexOrThrow("morning_middle_time");
      final int _cursorIndexOfEveningMiddleTime = _cursor.getColumnIndexOrThrow("evening_middle_time");
      final int _cursorIndexOfDeviceKey = _cursor.getColumnIndexOrThrow("device_key");
      final int _cursorIndexOfBusSec = _cursor.getColumnIndexOrThrow("bus_sec");
      final int _cursorIndexOfStudents = _cursor.getColumnIndexOrThrow("students");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updated_date");
      final LoginData _result;
      // Only the first row is mapped; with none, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new LoginData();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMorning_middle_time(_cursor.getInt(_cursorIndexOfMorningMiddleTime));
        _result.setEvening_middle_time(_cursor.getInt(_cursorIndexOfEveningMiddleTime));
        // Can be null when the column is NULL, replacing LoginData's empty-string default.
        _result.setDevice_key(_cursor.getString(_cursorIndexOfDeviceKey));
        _result.setBus_sec(_cursor.getInt(_cursorIndexOfBusSec));
        final List<Student> _tmpStudents;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStudents);
        // A NULL column yields an immutable empty list; otherwise Gson parses the JSON text.
        _tmpStudents = StudentsConverters.stringToSomeObjectList(_tmp);
        _result.setStudents(_tmpStudents);
        _result.setUpdated_date(_cursor.getLong(_cursorIndexOfUpdatedDate));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled statement are freed on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LoginData fetchLogin() {
    // Ordering by id descending makes the single returned row the one with the highest id, e.g.
    // ids 1, 4 and 7 give 7.
    final String _sql = "SELECT * FROM logindata ORDER BY id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMorningMiddleTime = _cursor.getColumnIndexOrThrow("morning_middle_time");
      final int _cursorIndexOfEveningMiddleTime = _cursor.getColumnIndexOrThrow("evening_middle_time");
      final int _cursorIndexOfDeviceKey = _cursor.getColumnIndexOrThrow("device_key");
      final int _cursorIndexOfBusSec = _cursor.getColumnIndexOrThrow("bus_sec");
      final int _cursorIndexOfStudents = _cursor.getColumnIndexOrThrow("students");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updated_date");
      final LoginData _result;
      // Same mapping as getLogindata; an empty table gives null.
      if(_cursor.moveToFirst()) {
        _result = new LoginData();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMorning_middle_time(_cursor.getInt(_cursorIndexOfMorningMiddleTime));
        _result.setEvening_middle_time(_cursor.getInt(_cursorIndexOfEveningMiddleTime));
        _result.setDevice_key(_cursor.getString(_cursorIndexOfDeviceKey));
        _result.setBus_sec(_cursor.getInt(_cursorIndexOfBusSec));
        final List<Student> _tmpStudents;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStudents);
        _tmpStudents = StudentsConverters.stringToSomeObjectList(_tmp);
        _result.setStudents(_tmpStudents);
        _result.setUpdated_date(_cursor.getLong(_cursorIndexOfUpdatedDate));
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
