/*
 * Stores and reads two record kinds in a Room database: subject entries in the subject_material
 * table and material entries in the material table. The constructor builds one insert, one delete
 * and one update adapter per table, plus three shared statements for bulk deletes and the view
 * flag. Every public write method runs its adapter or statement inside a transaction on the shared
 * RoomDatabase, and the change is committed only when that step returns without throwing. The read
 * methods bind their filter arguments, run a SELECT, copy each cursor row onto a fresh entity
 * through its setters, and release the cursor and the pooled query in finally. Material
 * attachments pass through AttachmentConverters in both directions, and the two boolean columns
 * are stored as 1 or 0.
 */
package com.quaradex.parent.roomDB.Materials;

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
 * Each instance is tied to the single RoomDatabase given to its constructor. All adapters and
 * statements are created once there and reused by every later call, so any change to SQL text or
 * column order belongs in the constructor and must stay consistent with the matching bind method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectMaterialDAO_Impl implements SubjectMaterialDAO {
  // Database used for every transaction and query here; the adapters and shared statements below
  // are built on this same instance, so a transaction begun on it covers their writes.
  private final RoomDatabase __db;

  // Insert for subject_material uses OR ABORT, so inserting an id that already exists fails with a
  // constraint error instead of overwriting the stored row.
  private final EntityInsertionAdapter<SubjectMaterial> __insertionAdapterOfSubjectMaterial;

  // Insert for material uses OR REPLACE, so a row whose id already exists is removed and replaced
  // as a whole by the new values rather than raising an error.
  private final EntityInsertionAdapter<Material> __insertionAdapterOfMaterial;

  // Delete adapters match on id alone; every other field of the entity passed in is ignored, so an
  // entity carrying only the right id is enough to remove its row.
  private final EntityDeletionOrUpdateAdapter<SubjectMaterial> __deletionAdapterOfSubjectMaterial;

  private final EntityDeletionOrUpdateAdapter<Material> __deletionAdapterOfMaterial;

  // Update adapters rewrite every column of the row whose id equals the entity's id, so fields
  // left null on the entity overwrite stored values with NULL.
  private final EntityDeletionOrUpdateAdapter<SubjectMaterial> __updateAdapterOfSubjectMaterial;

  private final EntityDeletionOrUpdateAdapter<Material> __updateAdapterOfMaterial;

  // Compiled once and handed out through acquire and release; each caller must release the
  // statement it acquired so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubjectAll;

  // Shared statement that changes only the view flag of one material row.
  private final SharedSQLiteStatement __preparedStmtOfSetViewed;

  // Shared statement that empties the whole material table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMaterial;

  public SubjectMaterialDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectMaterial = new EntityInsertionAdapter<SubjectMaterial>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is not
        // stored with 0 as its key; any nonzero id, for example 7, is bound and stored as given.
        return "INSERT OR ABORT INTO `subject_material`(`id`,`subject_id`,`student_id`,`class_id`,`section_id`,`acdm_year`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectMaterial value) {
        // Placeholder order must match the column list above: 1 id, 2 subject_id, 3 student_id, 4
        // class_id, 5 section_id, 6 acdm_year, 7 name. Each text field is checked first so a null
        // Java value is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getSubject_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject_id());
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
        // The section_id column is filled from the public section field rather than a getter; the
        // read methods copy the column back into that same field.
        if (value.section == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.section);
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAcdm_year());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__insertionAdapterOfMaterial = new EntityInsertionAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders match the twenty listed columns; as with subjects, nullif(?, 0)
        // sends an unset id of 0 as NULL.
        return "INSERT OR REPLACE INTO `material`(`id`,`parent_id`,`subject_id`,`document_id`,`student_id`,`class_id`,`section_id`,`acdm_year`,`title`,`attachment`,`link`,`discription`,`full_name`,`month`,`view`,`is_deleted`,`send_date`,`add_date`,`update_date`,`attachments`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
        // Positions follow the column list: id at 1, parent_id at 2, the text columns from 3 to
        // 14, view and is_deleted at 15 and 16, the three dates at 17 to 19 and attachments at 20.
        stmt.bindLong(1, value.getId());
        // parent_id and the three date fields are bound straight as longs with no null branch, so
        // they are stored as numbers.
        stmt.bindLong(2, value.getParent_id());
        if (value.getSubject_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject_id());
        }
        if (value.getDocument_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocument_id());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudent_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSection_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAcdm_year());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachment());
        }
        if (value.getLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLink());
        }
        if (value.getDiscription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDiscription());
        }
        if (value.getFull_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFull_name());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMonth());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the readers turn any nonzero
        // value back into true.
        _tmp = value.isView() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.getSend_date());
        stmt.bindLong(18, value.getAdd_date());
        stmt.bindLong(19, value.getUpdate_date());
        // The attachment list is turned into one string by AttachmentConverters; when that
        // conversion yields null the column is set to NULL instead.
        final String _tmp_2 = AttachmentConverters.someObjectListToString(value.getAttachments());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfSubjectMaterial = new EntityDeletionOrUpdateAdapter<SubjectMaterial>(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, since only the id is compared.
        return "DELETE FROM `subject_material` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectMaterial value) {
        // Only the id is bound, matching the single placeholder in the DELETE.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfMaterial = new EntityDeletionOrUpdateAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Removes the material row with the given id, regardless of its is_deleted flag.
        return "DELETE FROM `material` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSubjectMaterial = new EntityDeletionOrUpdateAdapter<SubjectMaterial>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: SET id = ? rewrites the key and WHERE id = ? picks the row. Both
        // take the entity's own id, so the key stays the same. An id that matches no row updates
        // nothing and raises no error.
        return "UPDATE OR ABORT `subject_material` SET `id` = ?,`subject_id` = ?,`student_id` = ?,`class_id` = ?,`section_id` = ?,`acdm_year` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectMaterial value) {
        stmt.bindLong(1, value.getId());
        if (value.getSubject_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject_id());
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
        if (value.section == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.section);
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAcdm_year());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // Position 8 is the WHERE id, bound to the same value as position 1 so the row keeps its
        // key.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__updateAdapterOfMaterial = new EntityDeletionOrUpdateAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the material insert for positions 1 to 20, with a 21st placeholder for
        // the WHERE id.
        return "UPDATE OR ABORT `material` SET `id` = ?,`parent_id` = ?,`subject_id` = ?,`document_id` = ?,`student_id` = ?,`class_id` = ?,`section_id` = ?,`acdm_year` = ?,`title` = ?,`attachment` = ?,`link` = ?,`discription` = ?,`full_name` = ?,`month` = ?,`view` = ?,`is_deleted` = ?,`send_date` = ?,`add_date` = ?,`update_date` = ?,`attachments` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParent_id());
        if (value.getSubject_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject_id());
        }
        if (value.getDocument_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocument_id());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudent_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClass_id());
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSection_id());
        }
        if (value.getAcdm_year() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAcdm_year());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachment());
        }
        if (value.getLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLink());
        }
        if (value.getDiscription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDiscription());
        }
        if (value.getFull_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFull_name());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMonth());
        }
        final int _tmp;
        _tmp = value.isView() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_deleted() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.getSend_date());
        stmt.bindLong(18, value.getAdd_date());
        stmt.bindLong(19, value.getUpdate_date());
        final String _tmp_2 = AttachmentConverters.someObjectListToString(value.getAttachments());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        // Position 21 is the WHERE id and must stay last to match the single placeholder after
        // WHERE.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSubjectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every subject_material row, whatever the student, class, section or year.
        final String _query = "DELETE FROM subject_material";
        return _query;
      }
    };
    this.__preparedStmtOfSetViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the view column of one row and leaves the other columns as stored; position
        // 1 is the flag and position 2 the id.
        final String _query = "UPDATE material SET `view` = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMaterial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every material row, including rows flagged as deleted.
        final String _query = "DELETE FROM material";
        return _query;
      }
    };
  }

  @Override
  public Long insertSubject(SubjectMaterial subjectMaterial) {
    // Runs the insert in its own transaction; if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
    // exception leaves the method. The returned value is the rowid of the new row.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSubjectMaterial.insertAndReturnId(subjectMaterial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertMaterial(Material material) {
    // Because of OR REPLACE, inserting a material whose id already exists replaces the old row
    // inside the same statement, and the rowid of the written row is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMaterial.insertAndReturnId(material);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubject(SubjectMaterial subjectMaterial) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE; an id that matches no row deletes
      // nothing and is not treated as an error.
      __deletionAdapterOfSubjectMaterial.handle(subjectMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMaterial(Material material) {
    __db.beginTransaction();
    try {
      // The row count that handle reports is not returned, so callers cannot tell whether a row
      // was removed.
      __deletionAdapterOfMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSubject(SubjectMaterial subjectMaterial) {
    __db.beginTransaction();
    try {
      // handle runs the full-row UPDATE; its affected-row count is dropped here, so an update that
      // matched nothing looks the same to callers as one that succeeded.
      __updateAdapterOfSubjectMaterial.handle(subjectMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMaterial(Material material) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubjectAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubjectAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubjectAll.release(_stmt);
    }
  }

  @Override
  public void setViewed(long id, boolean view) {
    // Same acquire, transaction and release order as deleteSubjectAll.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetViewed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The flag is bound as 1 or 0, as the adapters store it, and the id follows at position 2;
      // for example setViewed(12, true) runs UPDATE material SET view = 1 WHERE id = 12.
      final int _tmp = view ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetViewed.release(_stmt);
    }
  }

  @Override
  public void deleteAllMaterial() {
    // Same acquire, transaction and release order as deleteSubjectAll, applied to the material
    // table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMaterial.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMaterial.release(_stmt);
    }
  }

  @Override
  public List<SubjectMaterial> fetchAllSubject(String student_id, String class_id, String section, String acdm_year) {
    // Arguments bind in the order of the WHERE clause. A null argument binds SQL NULL, and since
    // NULL = NULL is not true in SQL, such a call returns an empty list.
    final String _sql = "SELECT * FROM subject_material WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=?";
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
    // The query runs at once; the cursor and the pooled RoomSQLiteQuery are both released in
    // finally, so the statement returns to the pool even if mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if a
      // column is missing, which stops the read before any row is mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSection = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // The list is presized with the row count and comes back empty, not null, when no row
      // matches.
      final List<SubjectMaterial> _result = new ArrayList<SubjectMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubjectMaterial _item;
        _item = new SubjectMaterial();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _item.setSubject_id(_tmpSubject_id);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudent_id(_tmpStudent_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _item.setClass_id(_tmpClass_id);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        // section_id goes into the public section field, mirroring the insert and update adapters.
        _item.section = _tmpSection;
        final String _tmpAcdm_year;
        _tmpAcdm_year = _cursor.getString(_cursorIndexOfAcdmYear);
        _item.setAcdm_year(_tmpAcdm_year);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Material> fetchMaterailAll(String subject_id, long parent_id) {
    // Only rows with is_deleted = 0 are returned, newest send_date first; for example send dates
    // 300, 900 and 600 come back as 900, 600, 300. Rows flagged deleted stay in the table but are
    // skipped here.
    final String _sql = "SELECT * FROM material WHERE subject_id=? AND parent_id=? AND is_deleted=0 ORDER BY send_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subject_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject_id);
    }
    _argIndex = 2;
    // parent_id is a number, so it is bound with bindLong and needs no null branch.
    _statement.bindLong(_argIndex, parent_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("document_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDiscription = _cursor.getColumnIndexOrThrow("discription");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfSendDate = _cursor.getColumnIndexOrThrow("send_date");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      // Presized with the row count; an empty result yields an empty list, not null.
      final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Material _item;
        _item = new Material();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpParent_id;
        _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        _item.setParent_id(_tmpParent_id);
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _item.setSubject_id(_tmpSubject_id);
        final String _tmpDocument_id;
        _tmpDocument_id = _cursor.getString(_cursorIndexOfDocumentId);
        _item.setDocument_id(_tmpDocument_id);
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
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _item.setAttachment(_tmpAttachment);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        final String _tmpDiscription;
        _tmpDiscription = _cursor.getString(_cursorIndexOfDiscription);
        _item.setDiscription(_tmpDiscription);
        final String _tmpFull_name;
        _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
        _item.setFull_name(_tmpFull_name);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final boolean _tmpView;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfView);
        // Any nonzero stored value reads as true, so 1 or 2 both give a viewed item while 0 gives
        // an unviewed one.
        _tmpView = _tmp != 0;
        _item.setView(_tmpView);
        final boolean _tmpIs_deleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp_1 != 0;
        _item.setIs_deleted(_tmpIs_deleted);
        final long _tmpSend_date;
        _tmpSend_date = _cursor.getLong(_cursorIndexOfSendDate);
        _item.setSend_date(_tmpSend_date);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _item.setAdd_date(_tmpAdd_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdate_date(_tmpUpdate_date);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
        // The stored string goes back through AttachmentConverters to rebuild the list, the
        // reverse of the conversion made when writing.
        _item.setAttachments(AttachmentConverters.stringToSomeObjectList(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SubjectMaterial getSubject(String subject_id, String student_id, String class_id,
      String section, String acdm_year) {
    // All five columns must match. If several rows match, only the first one the cursor returns is
    // mapped, and with no ORDER BY the query does not fix which one that is.
    final String _sql = "SELECT * FROM subject_material WHERE subject_id=? AND student_id=? AND class_id=? AND section_id=? And acdm_year=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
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
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSection = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final SubjectMaterial _result;
      // moveToFirst returns false on an empty result, and the method then returns null instead of
      // an empty entity, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new SubjectMaterial();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _result.setSubject_id(_tmpSubject_id);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudent_id(_tmpStudent_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        _result.section = _tmpSection;
        final String _tmpAcdm_year;
        _tmpAcdm_year = _cursor.getString(_cursorIndexOfAcdmYear);
        _result.setAcdm_year(_tmpAcdm_year);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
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
  public Material getLastMateral(String student_id, String class_id, String section,
      String acdm_year) {
    // This query has no is_deleted filter, so flagged rows can be returned. ORDER BY update_date
    // DESC LIMIT 1 keeps only the most recently updated row; for example update dates 500 and 900
    // give the row with 900.
    final String _sql = "SELECT * FROM material WHERE student_id=? AND class_id=? AND section_id=? AND acdm_year=? ORDER BY update_date DESC LIMIT 1";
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
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("document_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDiscription = _cursor.getColumnIndexOrThrow("discription");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfSendDate = _cursor.getColumnIndexOrThrow("send_date");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final Material _result;
      // With LIMIT 1 the cursor holds at most one row; when nothing matches, null is returned.
      if(_cursor.moveToFirst()) {
        _result = new Material();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpParent_id;
        _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        _result.setParent_id(_tmpParent_id);
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _result.setSubject_id(_tmpSubject_id);
        final String _tmpDocument_id;
        _tmpDocument_id = _cursor.getString(_cursorIndexOfDocumentId);
        _result.setDocument_id(_tmpDocument_id);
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
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _result.setAttachment(_tmpAttachment);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final String _tmpDiscription;
        _tmpDiscription = _cursor.getString(_cursorIndexOfDiscription);
        _result.setDiscription(_tmpDiscription);
        final String _tmpFull_name;
        _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
        _result.setFull_name(_tmpFull_name);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _result.setMonth(_tmpMonth);
        final boolean _tmpView;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfView);
        // Nonzero means true, the same rule the list reader uses for view and is_deleted.
        _tmpView = _tmp != 0;
        _result.setView(_tmpView);
        final boolean _tmpIs_deleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp_1 != 0;
        _result.setIs_deleted(_tmpIs_deleted);
        final long _tmpSend_date;
        _tmpSend_date = _cursor.getLong(_cursorIndexOfSendDate);
        _result.setSend_date(_tmpSend_date);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _result.setAdd_date(_tmpAdd_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result.setUpdate_date(_tmpUpdate_date);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
        _result.setAttachments(AttachmentConverters.stringToSomeObjectList(_tmp_2));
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
  public Material getMaterail(String id, String subject_id) {
    // The id argument is compared with document_id, not with the primary key id column, so a
    // material is looked up by its document id within one subject.
    final String _sql = "SELECT * FROM material WHERE document_id=? AND subject_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (subject_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("document_id");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfAcdmYear = _cursor.getColumnIndexOrThrow("acdm_year");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDiscription = _cursor.getColumnIndexOrThrow("discription");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
      final int _cursorIndexOfSendDate = _cursor.getColumnIndexOrThrow("send_date");
      final int _cursorIndexOfAddDate = _cursor.getColumnIndexOrThrow("add_date");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final Material _result;
      // Only the first matching row is mapped; with no ORDER BY, the query leaves open which row
      // comes first when several share the same document_id and subject_id, and null is returned
      // when none match.
      if(_cursor.moveToFirst()) {
        _result = new Material();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpParent_id;
        _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        _result.setParent_id(_tmpParent_id);
        final String _tmpSubject_id;
        _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
        _result.setSubject_id(_tmpSubject_id);
        final String _tmpDocument_id;
        _tmpDocument_id = _cursor.getString(_cursorIndexOfDocumentId);
        _result.setDocument_id(_tmpDocument_id);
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
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _result.setAttachment(_tmpAttachment);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final String _tmpDiscription;
        _tmpDiscription = _cursor.getString(_cursorIndexOfDiscription);
        _result.setDiscription(_tmpDiscription);
        final String _tmpFull_name;
        _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
        _result.setFull_name(_tmpFull_name);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _result.setMonth(_tmpMonth);
        final boolean _tmpView;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfView);
        _tmpView = _tmp != 0;
        _result.setView(_tmpView);
        final boolean _tmpIs_deleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIs_deleted = _tmp_1 != 0;
        _result.setIs_deleted(_tmpIs_deleted);
        final long _tmpSend_date;
        _tmpSend_date = _cursor.getLong(_cursorIndexOfSendDate);
        _result.setSend_date(_tmpSend_date);
        final long _tmpAdd_date;
        _tmpAdd_date = _cursor.getLong(_cursorIndexOfAddDate);
        _result.setAdd_date(_tmpAdd_date);
        final long _tmpUpdate_date;
        _tmpUpdate_date = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result.setUpdate_date(_tmpUpdate_date);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
        _result.setAttachments(AttachmentConverters.stringToSomeObjectList(_tmp_2));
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
