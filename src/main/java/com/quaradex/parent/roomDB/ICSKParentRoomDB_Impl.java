/*
 * Declares the SQLite schema for nine tables and hands out one lazily built DAO per table group,
 * each DAO getting this database instance in its constructor. When Room opens the file, the
 * delegate built in createOpenHelper creates every table on a fresh install. On each open it
 * switches on foreign keys and starts invalidation tracking. After a migration it compares each
 * live table with the shape it expects and stops the open on any difference. clearAllTables
 * empties every table in one transaction, then checkpoints and compacts the file, and is refused
 * on the main thread.
 */
package com.quaradex.parent.roomDB;

import android.os.Build;

import androidx.room.RoomOpenHelper;

import com.quaradex.parent.roomDB.Assignments.AssignmentDAO;
import com.quaradex.parent.roomDB.Assignments.AssignmentDAO_Impl;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteDAO;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteDAO_Impl;
import com.quaradex.parent.roomDB.DashBoard.DashBoardDAO;
import com.quaradex.parent.roomDB.DashBoard.DashBoardDAO_Impl;
import com.quaradex.parent.roomDB.LoginData.LoginDAO;
import com.quaradex.parent.roomDB.LoginData.LoginDAO_Impl;
import com.quaradex.parent.roomDB.Materials.SubjectMaterialDAO;
import com.quaradex.parent.roomDB.Materials.SubjectMaterialDAO_Impl;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularDAO;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularDAO_Impl;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerDAO;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerDAO_Impl;
import com.quaradex.parent.roomDB.circular.CircularDAO;
import com.quaradex.parent.roomDB.circular.CircularDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class ICSKParentRoomDB_Impl extends ICSKParentRoomDB {
  /**
   * Filled on first call to circularDAOAccess and kept for the life of this database object;
   * volatile so a DAO built inside the lock is fully visible to threads that later take the
   * unlocked fast path.
   */
  private volatile CircularDAO _circularDAO;

  /**
   * Built once by dashBoardDAO under the same double-checked scheme as the other DAO fields.
   */
  private volatile DashBoardDAO _dashBoardDAO;

  /**
   * Built once by loginDAO; stays null until that accessor is first called.
   */
  private volatile LoginDAO _loginDAO;

  /**
   * Built once by starredCircularDAO; volatile for the same visibility reason as _circularDAO.
   */
  private volatile StarredCircularDAO _starredCircularDAO;

  /**
   * Built once by subjectMaterialDAO, the DAO whose tables are linked by the material foreign key.
   */
  private volatile SubjectMaterialDAO _subjectMaterialDAO;

  /**
   * Built once by classNoteDAO and reused on every later call.
   */
  private volatile ClassNoteDAO _classNoteDAO;

  /**
   * Built once by assignmentDAO and reused on every later call.
   */
  private volatile AssignmentDAO _assignmentDAO;

  /**
   * Built once by studentCornerDAO and reused on every later call.
   */
  private volatile StudentCornerDAO _studentCornerDAO;

  /**
   * Builds the open helper that Room uses for every connection. The delegate holds the schema
   * logic, and RoomOpenHelper calls createAllTables, onCreate, onOpen or validateMigration
   * depending on what it finds in the file.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // 19 is the schema version handed to RoomOpenHelper. Raising it without a matching migration
    // or fallback means the open cannot proceed past the version check.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs only when the file holds no schema yet. Each statement uses IF NOT EXISTS except the
      // index, and the column text must match validateMigration exactly or later upgrades will
      // fail validation.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The key is composite, so the same circular_id may appear once per (acdm_year,
        // student_id) pair. For example, ("c1","2023","s1") and ("c1","2023","s2") are two
        // separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `circular` (`circular_id` TEXT NOT NULL, `student_id` TEXT NOT NULL, `school_id` TEXT, `branch_id` TEXT, `class_id` TEXT, `section_id` TEXT, `title` TEXT, `content` TEXT, `attachement` TEXT, `circular_date` INTEGER NOT NULL, `view` TEXT, `attachment_file` TEXT, `is_stared` INTEGER NOT NULL, `acdm_year` TEXT NOT NULL, `update_date` INTEGER NOT NULL, `add_date` INTEGER NOT NULL, `remove_after` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`circular_id`, `acdm_year`, `student_id`))");
        // Only student_id is the key, so the table holds at most one row per student. The id
        // column is a plain NOT NULL integer, not an autoincrement key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dashboard` (`id` INTEGER NOT NULL, `student_id` TEXT NOT NULL, `updated_date` INTEGER NOT NULL, `notifications` TEXT, `materials` TEXT, `circularnotification` INTEGER NOT NULL, `pre_message_counter` INTEGER NOT NULL, `total_fees` TEXT, `total_paid_fees` TEXT, `total_unpaid_fees` TEXT, `total_submit` TEXT, `total_pending` TEXT, `total_due` TEXT, `total_assignment` TEXT, `bus_title` TEXT, `bus_number` TEXT, `bus_type` TEXT, `bus_driver` TEXT, `bus_driver_no` TEXT, `driver_email` TEXT, `bus_driver_address_1` TEXT, `bus_driver_address_2` TEXT, `name` TEXT, `pickup_point` TEXT, `route_name` TEXT, `total_present` TEXT, `total_absent` TEXT, `in_per` TEXT, `leave_taken` TEXT, PRIMARY KEY(`student_id`))");
        // The id column is AUTOINCREMENT, so SQLite assigns ids that grow and are not reused after
        // deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logindata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `morning_middle_time` INTEGER NOT NULL, `evening_middle_time` INTEGER NOT NULL, `device_key` TEXT, `bus_sec` INTEGER NOT NULL, `students` TEXT, `updated_date` INTEGER NOT NULL)");
        // circular_ids and viewed_ids are single TEXT columns, so any list they hold is packed
        // into one string per row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `starred_circulars` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_id` TEXT, `school_id` TEXT, `branch_id` TEXT, `class_id` TEXT, `section_id` TEXT, `acdm_year` TEXT, `circular_ids` TEXT, `viewed_ids` TEXT, `update_date` INTEGER NOT NULL)");
        // Created before material because material declares a foreign key to subject_material.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subject_material` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subject_id` TEXT, `student_id` TEXT, `class_id` TEXT, `section_id` TEXT, `acdm_year` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `material` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `subject_id` TEXT, `document_id` TEXT, `student_id` TEXT, `class_id` TEXT, `section_id` TEXT, `acdm_year` TEXT, `title` TEXT, `attachment` TEXT, `link` TEXT, `discription` TEXT, `full_name` TEXT, `month` TEXT, `view` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `send_date` INTEGER NOT NULL, `add_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `attachments` TEXT, FOREIGN KEY(`parent_id`) REFERENCES `subject_material`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes parent_id so cascade lookups and joins on the parent avoid a full scan.
        // validateMigration expects this exact index name as non-unique.
        _db.execSQL("CREATE  INDEX `index_material_parent_id` ON `material` (`parent_id`)");
        // The note rows have a surrogate autoincrement id, so nothing at the schema level stops
        // two rows from sharing a note_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `class_note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note_id` TEXT, `student_id` TEXT, `class_id` TEXT, `section_id` TEXT, `acdm_year` TEXT, `subject_id` TEXT, `subject_title` TEXT, `class_title` TEXT, `viewer` TEXT, `note_title` TEXT, `description` TEXT, `link` TEXT, `add_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `send_date` INTEGER NOT NULL, `send_status` TEXT, `is_deleted` INTEGER NOT NULL, `attachments` TEXT)");
        // The table name is spelled assignmnet here, in dropAllTables, clearAllTables, the tracker
        // and validation. All of them must keep the same spelling to refer to one table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assignmnet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_id` TEXT, `class_id` TEXT, `section_id` TEXT, `acdm_year` TEXT, `assignment_id` TEXT, `title` TEXT, `link` TEXT, `description` TEXT, `subject_title` TEXT, `attachment` TEXT, `add_date` INTEGER NOT NULL, `approved_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `dead_line` INTEGER NOT NULL, `submitted_date` INTEGER NOT NULL, `full_name` TEXT, `student_upload` TEXT, `view` TEXT, `is_deleted` INTEGER NOT NULL, `assignment_status` TEXT, `attachments` TEXT, `history` TEXT)");
        // Like class_note, only the autoincrement id is unique, and update_time is the sole NOT
        // NULL data column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_corner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_id` TEXT, `class_id` TEXT, `section_id` TEXT, `acdm_year` TEXT, `subject_id` TEXT, `subject_title` TEXT, `has_practical` TEXT, `corner_type` TEXT, `data` TEXT, `update_time` INTEGER NOT NULL)");
        // room_master_table is where RoomOpenHelper looks for the schema's identity string on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity string passed as the third constructor argument below. A
        // mismatch between the two on a later open stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4323df74bab361f91092f5fb170a23ea\")");
      }

      // Drops the same nine tables that createAllTables creates. A table added there must also be
      // listed here or it survives a destructive reset.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `circular`");
        _db.execSQL("DROP TABLE IF EXISTS `dashboard`");
        _db.execSQL("DROP TABLE IF EXISTS `logindata`");
        _db.execSQL("DROP TABLE IF EXISTS `starred_circulars`");
        _db.execSQL("DROP TABLE IF EXISTS `subject_material`");
        _db.execSQL("DROP TABLE IF EXISTS `material`");
        _db.execSQL("DROP TABLE IF EXISTS `class_note`");
        _db.execSQL("DROP TABLE IF EXISTS `assignmnet`");
        _db.execSQL("DROP TABLE IF EXISTS `student_corner`");
      }

      // Gives each registered callback its onCreate hook after the tables exist. A null mCallbacks
      // list means none were registered.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Reads the size once and indexes by position, so callbacks are called in registration
          // order.
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores the live database before the callbacks run, so a callback that queries through
        // this object finds it set.
        mDatabase = _db;
        // SQLite keeps foreign keys off per connection by default. Without this line the cascade
        // from subject_material to material would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Hooks the invalidation tracker to this connection so writes to the tracked tables can be
        // detected.
        internalInitInvalidationTracker(_db);
        // Callbacks' onOpen runs only after foreign keys and tracking are set up, so their work
        // sees the same rules as DAO queries.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected shape, reads the actual shape
      // with TableInfo.read, and throws IllegalStateException on the first table that differs, so
      // later tables are not checked once one fails.
      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The capacity 18 equals the number of columns put below, so the map does not resize.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCircular = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
        // Arguments are name, type affinity, not-null flag and 1-based primary-key position, where
        // 0 means the column is not in the key.
        _columnsCircular.put("circular_id", new androidx.room.util.TableInfo.Column("circular_id", "TEXT", true, 1));
        // Position 3 follows the order of the PRIMARY KEY clause (circular_id, acdm_year,
        // student_id), not the column order in the CREATE statement.
        _columnsCircular.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", true, 3));
        _columnsCircular.put("school_id", new androidx.room.util.TableInfo.Column("school_id", "TEXT", false, 0));
        _columnsCircular.put("branch_id", new androidx.room.util.TableInfo.Column("branch_id", "TEXT", false, 0));
        _columnsCircular.put("class_id", new androidx.room.util.TableInfo.Column("class_id", "TEXT", false, 0));
        _columnsCircular.put("section_id", new androidx.room.util.TableInfo.Column("section_id", "TEXT", false, 0));
        _columnsCircular.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
        _columnsCircular.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", false, 0));
        _columnsCircular.put("attachement", new androidx.room.util.TableInfo.Column("attachement", "TEXT", false, 0));
        // Declared INTEGER NOT NULL, so notNull is true. Nullable TEXT columns such as title carry
        // false.
        _columnsCircular.put("circular_date", new androidx.room.util.TableInfo.Column("circular_date", "INTEGER", true, 0));
        _columnsCircular.put("view", new androidx.room.util.TableInfo.Column("view", "TEXT", false, 0));
        _columnsCircular.put("attachment_file", new androidx.room.util.TableInfo.Column("attachment_file", "TEXT", false, 0));
        _columnsCircular.put("is_stared", new androidx.room.util.TableInfo.Column("is_stared", "INTEGER", true, 0));
        // Position 2 puts acdm_year second in the composite key, matching the clause in
        // createAllTables.
        _columnsCircular.put("acdm_year", new androidx.room.util.TableInfo.Column("acdm_year", "TEXT", true, 2));
        _columnsCircular.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "INTEGER", true, 0));
        _columnsCircular.put("add_date", new androidx.room.util.TableInfo.Column("add_date", "INTEGER", true, 0));
        _columnsCircular.put("remove_after", new androidx.room.util.TableInfo.Column("remove_after", "INTEGER", true, 0));
        _columnsCircular.put("is_deleted", new androidx.room.util.TableInfo.Column("is_deleted", "INTEGER", true, 0));
        // circular has no foreign keys or indices, so both sets are empty. An index added to the
        // CREATE statement would need an entry here too.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCircular = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCircular = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCircular = new androidx.room.util.TableInfo("circular", _columnsCircular, _foreignKeysCircular, _indicesCircular);
        // Reads the table as it exists on disk, including its columns, foreign keys and indices.
        final androidx.room.util.TableInfo _existingCircular = androidx.room.util.TableInfo.read(_db, "circular");
        // A difference in any column's type, nullability or key position, or in the foreign key or
        // index sets, counts as a mismatch.
        if (! _infoCircular.equals(_existingCircular)) {
          // The message carries both the expected and the found shape so the differing column can
          // be read directly from the failure.
          throw new IllegalStateException("Migration didn't properly handle circular(com.quaradex.parent.roomDB.circular.Circular).\n"
                  + " Expected:\n" + _infoCircular + "\n"
                  + " Found:\n" + _existingCircular);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDashboard = new HashMap<String, androidx.room.util.TableInfo.Column>(29);
        // id is NOT NULL yet has position 0, because dashboard's key is student_id alone.
        _columnsDashboard.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0));
        // Position 1 on student_id alone matches PRIMARY KEY(student_id).
        _columnsDashboard.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", true, 1));
        _columnsDashboard.put("updated_date", new androidx.room.util.TableInfo.Column("updated_date", "INTEGER", true, 0));
        _columnsDashboard.put("notifications", new androidx.room.util.TableInfo.Column("notifications", "TEXT", false, 0));
        _columnsDashboard.put("materials", new androidx.room.util.TableInfo.Column("materials", "TEXT", false, 0));
        _columnsDashboard.put("circularnotification", new androidx.room.util.TableInfo.Column("circularnotification", "INTEGER", true, 0));
        _columnsDashboard.put("pre_message_counter", new androidx.room.util.TableInfo.Column("pre_message_counter", "INTEGER", true, 0));
        _columnsDashboard.put("total_fees", new androidx.room.util.TableInfo.Column("total_fees", "TEXT", false, 0));
        _columnsDashboard.put("total_paid_fees", new androidx.room.util.TableInfo.Column("total_paid_fees", "TEXT", false, 0));
        _columnsDashboard.put("total_unpaid_fees", new androidx.room.util.TableInfo.Column("total_unpaid_fees", "TEXT", false, 0));
        _columnsDashboard.put("total_submit", new androidx.room.util.TableInfo.Column("total_submit", "TEXT", false, 0));
        _columnsDashboard.put("total_pending", new androidx.room.util.TableInfo.Column("total_pending", "TEXT", false, 0));
        _columnsDashboard.put("total_due", new androidx.room.util.TableInfo.Column("total_due", "TEXT", false, 0));
        _columnsDashboard.put("total_assignment", new androidx.room.util.TableInfo.Column("total_assignment", "TEXT", false, 0));
        _columnsDashboard.put("bus_title", new androidx.room.util.TableInfo.Column("bus_title", "TEXT", false, 0));
        _columnsDashboard.put("bus_number", new androidx.room.util.TableInfo.Column("bus_number", "TEXT", false, 0));
        _columnsDashboard.put("bus_type", new androidx.room.util.TableInfo.Column("bus_type", "TEXT", false, 0));
        _columnsDashboard.put("bus_driver", new androidx.room.util.TableInfo.Column("bus_driver", "TEXT", false, 0));
        _columnsDashboard.put("bus_driver_no", new androidx.room.util.TableInfo.Column("bus_driver_no", "TEXT", false, 0));
        _columnsDashboard.put("driver_email", new androidx.room.util.TableInfo.Column("driver_email", "TEXT", false, 0));
        _columnsDashboard.put("bus_driver_address_1", new androidx.room.util.TableInfo.Column("bus_driver_address_1", "TEXT", false, 0));
        _columnsDashboard.put("bus_driver_address_2", new androidx.room.util.TableInfo.Column("bus_driver_address_2", "TEXT", false, 0));
        _columnsDashboard.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsDashboard.put("pickup_point", new androidx.room.util.TableInfo.Column("pickup_point", "TEXT", false, 0));
        _columnsDashboard.put("route_name", new androidx.room.util.TableInfo.Column("route_name", "TEXT", false, 0));
        _columnsDashboard.put("total_present", new androidx.room.util.TableInfo.Column("total_present", "TEXT", false, 0));
        _columnsDashboard.put("total_absent", new androidx.room.util.TableInfo.Column("total_absent", "TEXT", false, 0));
        _columnsDashboard.put("in_per", new androidx.room.util.TableInfo.Column("in_per", "TEXT", false, 0));
        _columnsDashboard.put("leave_taken", new androidx.room.util.TableInfo.Column("leave_taken", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysDashboard = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesDashboard = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoDashboard = new androidx.room.util.TableInfo("dashboard", _columnsDashboard, _foreignKeysDashboard, _indicesDashboard);
        final androidx.room.util.TableInfo _existingDashboard = androidx.room.util.TableInfo.read(_db, "dashboard");
        if (! _infoDashboard.equals(_existingDashboard)) {
          throw new IllegalStateException("Migration didn't properly handle dashboard(com.quaradex.parent.roomDB.DashBoard.DashBoard).\n"
                  + " Expected:\n" + _infoDashboard + "\n"
                  + " Found:\n" + _existingDashboard);
        }
        // Seven columns, with id as the only key column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLogindata = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        // Position 1 matches the inline INTEGER PRIMARY KEY on id.
        _columnsLogindata.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLogindata.put("morning_middle_time", new androidx.room.util.TableInfo.Column("morning_middle_time", "INTEGER", true, 0));
        _columnsLogindata.put("evening_middle_time", new androidx.room.util.TableInfo.Column("evening_middle_time", "INTEGER", true, 0));
        _columnsLogindata.put("device_key", new androidx.room.util.TableInfo.Column("device_key", "TEXT", false, 0));
        _columnsLogindata.put("bus_sec", new androidx.room.util.TableInfo.Column("bus_sec", "INTEGER", true, 0));
        _columnsLogindata.put("students", new androidx.room.util.TableInfo.Column("students", "TEXT", false, 0));
        _columnsLogindata.put("updated_date", new androidx.room.util.TableInfo.Column("updated_date", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysLogindata = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesLogindata = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoLogindata = new androidx.room.util.TableInfo("logindata", _columnsLogindata, _foreignKeysLogindata, _indicesLogindata);
        final androidx.room.util.TableInfo _existingLogindata = androidx.room.util.TableInfo.read(_db, "logindata");
        if (! _infoLogindata.equals(_existingLogindata)) {
          throw new IllegalStateException("Migration didn't properly handle logindata(com.quaradex.parent.roomDB.LoginData.LoginData).\n"
                  + " Expected:\n" + _infoLogindata + "\n"
                  + " Found:\n" + _existingLogindata);
        }
        // Ten columns, with only id and update_date not null.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStarredCirculars = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsStarredCirculars.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStarredCirculars.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsStarredCirculars.put("school_id", new androidx.room.util.TableInfo.Column("school_id", "TEXT", false, 0));
        _columnsStarredCirculars.put("branch_id", new androidx.room.util.TableInfo.Column("branch_id", "TEXT", false, 0));
        _columnsStarredCirculars.put("class_id", new androidx.room.util.TableInfo.Column("class_id", "TEXT", false, 0));
        _columnsStarredCirculars.put("section_id", new androidx.room.util.TableInfo.Column("section_id", "TEXT", false, 0));
        _columnsStarredCirculars.put("acdm_year", new androidx.room.util.TableInfo.Column("acdm_year", "TEXT", false, 0));
        _columnsStarredCirculars.put("circular_ids", new androidx.room.util.TableInfo.Column("circular_ids", "TEXT", false, 0));
        _columnsStarredCirculars.put("viewed_ids", new androidx.room.util.TableInfo.Column("viewed_ids", "TEXT", false, 0));
        // update_date is the only data column required to be non-null in starred_circulars.
        _columnsStarredCirculars.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStarredCirculars = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStarredCirculars = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoStarredCirculars = new androidx.room.util.TableInfo("starred_circulars", _columnsStarredCirculars, _foreignKeysStarredCirculars, _indicesStarredCirculars);
        final androidx.room.util.TableInfo _existingStarredCirculars = androidx.room.util.TableInfo.read(_db, "starred_circulars");
        if (! _infoStarredCirculars.equals(_existingStarredCirculars)) {
          throw new IllegalStateException("Migration didn't properly handle starred_circulars(com.quaradex.parent.roomDB.StarredCirculars.StarredCircular).\n"
                  + " Expected:\n" + _infoStarredCirculars + "\n"
                  + " Found:\n" + _existingStarredCirculars);
        }
        // subject_material has no foreign keys of its own; material is the table that points at
        // it.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSubjectMaterial = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsSubjectMaterial.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSubjectMaterial.put("subject_id", new androidx.room.util.TableInfo.Column("subject_id", "TEXT", false, 0));
        _columnsSubjectMaterial.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsSubjectMaterial.put("class_id", new androidx.room.util.TableInfo.Column("class_id", "TEXT", false, 0));
        _columnsSubjectMaterial.put("section_id", new androidx.room.util.TableInfo.Column("section_id", "TEXT", false, 0));
        _columnsSubjectMaterial.put("acdm_year", new androidx.room.util.TableInfo.Column("acdm_year", "TEXT", false, 0));
        _columnsSubjectMaterial.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSubjectMaterial = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSubjectMaterial = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoSubjectMaterial = new androidx.room.util.TableInfo("subject_material", _columnsSubjectMaterial, _foreignKeysSubjectMaterial, _indicesSubjectMaterial);
        final androidx.room.util.TableInfo _existingSubjectMaterial = androidx.room.util.TableInfo.read(_db, "subject_material");
        if (! _infoSubjectMaterial.equals(_existingSubjectMaterial)) {
          throw new IllegalStateException("Migration didn't properly handle subject_material(com.quaradex.parent.roomDB.Materials.SubjectMaterial).\n"
                  + " Expected:\n" + _infoSubjectMaterial + "\n"
                  + " Found:\n" + _existingSubjectMaterial);
        }
        // Capacity 20 matches the twenty columns of material.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMaterial = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
        _columnsMaterial.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        // parent_id must be not null, so every material row has to name an existing
        // subject_material id while foreign keys are on.
        _columnsMaterial.put("parent_id", new androidx.room.util.TableInfo.Column("parent_id", "INTEGER", true, 0));
        _columnsMaterial.put("subject_id", new androidx.room.util.TableInfo.Column("subject_id", "TEXT", false, 0));
        _columnsMaterial.put("document_id", new androidx.room.util.TableInfo.Column("document_id", "TEXT", false, 0));
        _columnsMaterial.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsMaterial.put("class_id", new androidx.room.util.TableInfo.Column("class_id", "TEXT", false, 0));
        _columnsMaterial.put("section_id", new androidx.room.util.TableInfo.Column("section_id", "TEXT", false, 0));
        _columnsMaterial.put("acdm_year", new androidx.room.util.TableInfo.Column("acdm_year", "TEXT", false, 0));
        _columnsMaterial.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
        _columnsMaterial.put("attachment", new androidx.room.util.TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsMaterial.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", false, 0));
        // The column name discription is matched as it stands in the CREATE statement.
        _columnsMaterial.put("discription", new androidx.room.util.TableInfo.Column("discription", "TEXT", false, 0));
        _columnsMaterial.put("full_name", new androidx.room.util.TableInfo.Column("full_name", "TEXT", false, 0));
        _columnsMaterial.put("month", new androidx.room.util.TableInfo.Column("month", "TEXT", false, 0));
        _columnsMaterial.put("view", new androidx.room.util.TableInfo.Column("view", "INTEGER", true, 0));
        _columnsMaterial.put("is_deleted", new androidx.room.util.TableInfo.Column("is_deleted", "INTEGER", true, 0));
        _columnsMaterial.put("send_date", new androidx.room.util.TableInfo.Column("send_date", "INTEGER", true, 0));
        _columnsMaterial.put("add_date", new androidx.room.util.TableInfo.Column("add_date", "INTEGER", true, 0));
        _columnsMaterial.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "INTEGER", true, 0));
        _columnsMaterial.put("attachments", new androidx.room.util.TableInfo.Column("attachments", "TEXT", false, 0));
        // material is the only table with a foreign key, so this is the only set given capacity 1.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMaterial = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // Arguments are referenced table, on-delete action, on-update action, local columns and
        // referenced columns. CASCADE and NO ACTION must stay in this order to match the CREATE
        // statement.
        _foreignKeysMaterial.add(new androidx.room.util.TableInfo.ForeignKey("subject_material", "CASCADE", "NO ACTION", Arrays.asList("parent_id"), Arrays.asList("id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMaterial = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // false marks the index as non-unique, matching the plain CREATE INDEX used in
        // createAllTables.
        _indicesMaterial.add(new androidx.room.util.TableInfo.Index("index_material_parent_id", false, Arrays.asList("parent_id")));
        final androidx.room.util.TableInfo _infoMaterial = new androidx.room.util.TableInfo("material", _columnsMaterial, _foreignKeysMaterial, _indicesMaterial);
        final androidx.room.util.TableInfo _existingMaterial = androidx.room.util.TableInfo.read(_db, "material");
        if (! _infoMaterial.equals(_existingMaterial)) {
          throw new IllegalStateException("Migration didn't properly handle material(com.quaradex.parent.roomDB.Materials.Material).\n"
                  + " Expected:\n" + _infoMaterial + "\n"
                  + " Found:\n" + _existingMaterial);
        }
        // Nineteen columns; only the id is a key column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsClassNote = new HashMap<String, androidx.room.util.TableInfo.Column>(19);
        _columnsClassNote.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsClassNote.put("note_id", new androidx.room.util.TableInfo.Column("note_id", "TEXT", false, 0));
        _columnsClassNote.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsClassNote.put("class_id", new androidx.room.util.TableInfo.Column("class_id", "TEXT", false, 0));
        _columnsClassNote.put("section_id", new androidx.room.util.TableInfo.Column("section_id", "TEXT", false, 0));
        _columnsClassNote.put("acdm_year", new androidx.room.util.TableInfo.Column("acdm_year", "TEXT", false, 0));
        _columnsClassNote.put("subject_id", new androidx.room.util.TableInfo.Column("subject_id", "TEXT", false, 0));
        _columnsClassNote.put("subject_title", new androidx.room.util.TableInfo.Column("subject_title", "TEXT", false, 0));
        _columnsClassNote.put("class_title", new androidx.room.util.TableInfo.Column("class_title", "TEXT", false, 0));
        _columnsClassNote.put("viewer", new androidx.room.util.TableInfo.Column("viewer", "TEXT", false, 0));
        _columnsClassNote.put("note_title", new androidx.room.util.TableInfo.Column("note_title", "TEXT", false, 0));
        _columnsClassNote.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0));
        _columnsClassNote.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", false, 0));
        _columnsClassNote.put("add_date", new androidx.room.util.TableInfo.Column("add_date", "INTEGER", true, 0));
        _columnsClassNote.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "INTEGER", true, 0));
        _columnsClassNote.put("send_date", new androidx.room.util.TableInfo.Column("send_date", "INTEGER", true, 0));
        _columnsClassNote.put("send_status", new androidx.room.util.TableInfo.Column("send_status", "TEXT", false, 0));
        // is_deleted is stored as a not-null INTEGER, so a flag kept here cannot be left empty.
        _columnsClassNote.put("is_deleted", new androidx.room.util.TableInfo.Column("is_deleted", "INTEGER", true, 0));
        _columnsClassNote.put("attachments", new androidx.room.util.TableInfo.Column("attachments", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysClassNote = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesClassNote = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoClassNote = new androidx.room.util.TableInfo("class_note", _columnsClassNote, _foreignKeysClassNote, _indicesClassNote);
        final androidx.room.util.TableInfo _existingClassNote = androidx.room.util.TableInfo.read(_db, "class_note");
        if (! _infoClassNote.equals(_existingClassNote)) {
          throw new IllegalStateException("Migration didn't properly handle class_note(com.quaradex.parent.roomDB.ClassNote.ClassNote).\n"
                  + " Expected:\n" + _infoClassNote + "\n"
                  + " Found:\n" + _existingClassNote);
        }
        // The expected table name uses the same assignmnet spelling as the CREATE statement, since
        // TableInfo.read looks it up by exact name.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAssignmnet = new HashMap<String, androidx.room.util.TableInfo.Column>(23);
        _columnsAssignmnet.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAssignmnet.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsAssignmnet.put("class_id", new androidx.room.util.TableInfo.Column("class_id", "TEXT", false, 0));
        _columnsAssignmnet.put("section_id", new androidx.room.util.TableInfo.Column("section_id", "TEXT", false, 0));
        _columnsAssignmnet.put("acdm_year", new androidx.room.util.TableInfo.Column("acdm_year", "TEXT", false, 0));
        _columnsAssignmnet.put("assignment_id", new androidx.room.util.TableInfo.Column("assignment_id", "TEXT", false, 0));
        _columnsAssignmnet.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
        _columnsAssignmnet.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", false, 0));
        _columnsAssignmnet.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0));
        _columnsAssignmnet.put("subject_title", new androidx.room.util.TableInfo.Column("subject_title", "TEXT", false, 0));
        _columnsAssignmnet.put("attachment", new androidx.room.util.TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsAssignmnet.put("add_date", new androidx.room.util.TableInfo.Column("add_date", "INTEGER", true, 0));
        _columnsAssignmnet.put("approved_date", new androidx.room.util.TableInfo.Column("approved_date", "INTEGER", true, 0));
        _columnsAssignmnet.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "INTEGER", true, 0));
        // dead_line and the other date columns are INTEGER NOT NULL, so each row must carry a
        // number for them.
        _columnsAssignmnet.put("dead_line", new androidx.room.util.TableInfo.Column("dead_line", "INTEGER", true, 0));
        _columnsAssignmnet.put("submitted_date", new androidx.room.util.TableInfo.Column("submitted_date", "INTEGER", true, 0));
        _columnsAssignmnet.put("full_name", new androidx.room.util.TableInfo.Column("full_name", "TEXT", false, 0));
        _columnsAssignmnet.put("student_upload", new androidx.room.util.TableInfo.Column("student_upload", "TEXT", false, 0));
        _columnsAssignmnet.put("view", new androidx.room.util.TableInfo.Column("view", "TEXT", false, 0));
        _columnsAssignmnet.put("is_deleted", new androidx.room.util.TableInfo.Column("is_deleted", "INTEGER", true, 0));
        _columnsAssignmnet.put("assignment_status", new androidx.room.util.TableInfo.Column("assignment_status", "TEXT", false, 0));
        _columnsAssignmnet.put("attachments", new androidx.room.util.TableInfo.Column("attachments", "TEXT", false, 0));
        _columnsAssignmnet.put("history", new androidx.room.util.TableInfo.Column("history", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAssignmnet = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAssignmnet = new HashSet<androidx.room.util.TableInfo.Index>(0);
        // Built under the assignmnet name so the equals check compares the same table that was
        // created.
        final androidx.room.util.TableInfo _infoAssignmnet = new androidx.room.util.TableInfo("assignmnet", _columnsAssignmnet, _foreignKeysAssignmnet, _indicesAssignmnet);
        final androidx.room.util.TableInfo _existingAssignmnet = androidx.room.util.TableInfo.read(_db, "assignmnet");
        if (! _infoAssignmnet.equals(_existingAssignmnet)) {
          throw new IllegalStateException("Migration didn't properly handle assignmnet(com.quaradex.parent.roomDB.Assignments.Assignments).\n"
                  + " Expected:\n" + _infoAssignmnet + "\n"
                  + " Found:\n" + _existingAssignmnet);
        }
        // Eleven columns, with the last table in the validation order checked here.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStudentCorner = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        _columnsStudentCorner.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStudentCorner.put("student_id", new androidx.room.util.TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsStudentCorner.put("class_id", new androidx.room.util.TableInfo.Column("class_id", "TEXT", false, 0));
        _columnsStudentCorner.put("section_id", new androidx.room.util.TableInfo.Column("section_id", "TEXT", false, 0));
        _columnsStudentCorner.put("acdm_year", new androidx.room.util.TableInfo.Column("acdm_year", "TEXT", false, 0));
        _columnsStudentCorner.put("subject_id", new androidx.room.util.TableInfo.Column("subject_id", "TEXT", false, 0));
        _columnsStudentCorner.put("subject_title", new androidx.room.util.TableInfo.Column("subject_title", "TEXT", false, 0));
        _columnsStudentCorner.put("has_practical", new androidx.room.util.TableInfo.Column("has_practical", "TEXT", false, 0));
        _columnsStudentCorner.put("corner_type", new androidx.room.util.TableInfo.Column("corner_type", "TEXT", false, 0));
        // data is a nullable TEXT column, so a whole payload for a row can be kept or left null.
        _columnsStudentCorner.put("data", new androidx.room.util.TableInfo.Column("data", "TEXT", false, 0));
        _columnsStudentCorner.put("update_time", new androidx.room.util.TableInfo.Column("update_time", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStudentCorner = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStudentCorner = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoStudentCorner = new androidx.room.util.TableInfo("student_corner", _columnsStudentCorner, _foreignKeysStudentCorner, _indicesStudentCorner);
        final androidx.room.util.TableInfo _existingStudentCorner = androidx.room.util.TableInfo.read(_db, "student_corner");
        if (! _infoStudentCorner.equals(_existingStudentCorner)) {
          throw new IllegalStateException("Migration didn't properly handle student_corner(com.quaradex.parent.roomDB.StudentCorner.StudentCorner).\n"
                  + " Expected:\n" + _infoStudentCorner + "\n"
                  + " Found:\n" + _existingStudentCorner);
        }
      }
    }, "4323df74bab361f91092f5fb170a23ea", "edbb22a78db6e319b943cf7c4c29bdf0");
    // The helper configuration takes its context and file name from Room's configuration.
    // _openCallback is the callback, so open-time events reach the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied in the configuration decides which concrete helper is built.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes the tracker watches. A table left out here would not notify
   * observers when it changes.
   */
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // The names must match createAllTables exactly, including assignmnet.
    return new androidx.room.InvalidationTracker(this, "circular", "dashboard", "logindata", "starred_circulars", "subject_material", "material", "class_note", "assignmnet", "student_corner");
  }

  /**
   * Empties every table but keeps the schema. It must be called off the main thread.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread.
    super.assertNotMainThread();
    // Uses the writable connection because every step below modifies the file.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and above it defers foreign-key checks inside the transaction. Older versions
    // switch enforcement off around it instead.
    boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Set before beginTransaction, because SQLite ignores a change to foreign_keys inside an
        // open transaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `circular`");
      _db.execSQL("DELETE FROM `dashboard`");
      _db.execSQL("DELETE FROM `logindata`");
      _db.execSQL("DELETE FROM `starred_circulars`");
      // With foreign keys on, this delete already cascades into material, so the next statement
      // may find no rows left.
      _db.execSQL("DELETE FROM `subject_material`");
      _db.execSQL("DELETE FROM `material`");
      _db.execSQL("DELETE FROM `class_note`");
      _db.execSQL("DELETE FROM `assignmnet`");
      _db.execSQL("DELETE FROM `student_corner`");
      // If any DELETE throws, this line is skipped and endTransaction rolls every deletion back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, so a failed clear does not leave the connection inside one.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older versions that had it switched off before the
        // transaction.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Runs a full checkpoint so logged changes move into the main file. The cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM cannot run inside a transaction, so it comes only after endTransaction. It is
        // skipped when _db.inTransaction() returns true.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CircularDAO circularDAOAccess() {
    // Fast path without the lock once the DAO exists.
    if (_circularDAO != null) {
      return _circularDAO;
    } else {
      // Locks on this database object and checks again, so two threads racing here still build
      // only one CircularDAO_Impl.
      synchronized(this) {
        if(_circularDAO == null) {
          // The DAO gets this database so its queries run on the same connection setup and
          // invalidation tracker.
          _circularDAO = new CircularDAO_Impl(this);
        }
        return _circularDAO;
      }
    }
  }

  @Override
  public DashBoardDAO dashBoardDAO() {
    // Same double-checked pattern as circularDAOAccess: an unlocked read first, then the lock.
    if (_dashBoardDAO != null) {
      return _dashBoardDAO;
    } else {
      synchronized(this) {
        // Checked again inside the lock, because another thread may have built the DAO while this
        // one waited.
        if(_dashBoardDAO == null) {
          _dashBoardDAO = new DashBoardDAO_Impl(this);
        }
        return _dashBoardDAO;
      }
    }
  }

  @Override
  public LoginDAO loginDAO() {
    // Unlocked read of the volatile field; non-null means the DAO was already fully built.
    if (_loginDAO != null) {
      return _loginDAO;
    } else {
      synchronized(this) {
        // Only the first caller to get the lock builds LoginDAO_Impl. Later callers return the
        // stored one.
        if(_loginDAO == null) {
          _loginDAO = new LoginDAO_Impl(this);
        }
        return _loginDAO;
      }
    }
  }

  @Override
  public StarredCircularDAO starredCircularDAO() {
    // Returns the cached StarredCircularDAO without locking once it exists.
    if (_starredCircularDAO != null) {
      return _starredCircularDAO;
    } else {
      synchronized(this) {
        // The second null check inside the lock keeps the DAO a single instance per database
        // object.
        if(_starredCircularDAO == null) {
          _starredCircularDAO = new StarredCircularDAO_Impl(this);
        }
        return _starredCircularDAO;
      }
    }
  }

  @Override
  public SubjectMaterialDAO subjectMaterialDAO() {
    // Unlocked fast path; the DAO built here serves both subject_material and material.
    if (_subjectMaterialDAO != null) {
      return _subjectMaterialDAO;
    } else {
      synchronized(this) {
        // Built once under the lock and then published through the volatile field.
        if(_subjectMaterialDAO == null) {
          _subjectMaterialDAO = new SubjectMaterialDAO_Impl(this);
        }
        return _subjectMaterialDAO;
      }
    }
  }

  @Override
  public ClassNoteDAO classNoteDAO() {
    // Returns the cached ClassNoteDAO when present.
    if (_classNoteDAO != null) {
      return _classNoteDAO;
    } else {
      synchronized(this) {
        // Rechecked under the lock so concurrent first calls share one ClassNoteDAO_Impl.
        if(_classNoteDAO == null) {
          _classNoteDAO = new ClassNoteDAO_Impl(this);
        }
        return _classNoteDAO;
      }
    }
  }

  @Override
  public AssignmentDAO assignmentDAO() {
    // Returns the cached AssignmentDAO when present.
    if (_assignmentDAO != null) {
      return _assignmentDAO;
    } else {
      synchronized(this) {
        // Rechecked under the lock so concurrent first calls share one AssignmentDAO_Impl.
        if(_assignmentDAO == null) {
          _assignmentDAO = new AssignmentDAO_Impl(this);
        }
        return _assignmentDAO;
      }
    }
  }

  @Override
  public StudentCornerDAO studentCornerDAO() {
    // Returns the cached StudentCornerDAO when present.
    if (_studentCornerDAO != null) {
      return _studentCornerDAO;
    } else {
      synchronized(this) {
        // Rechecked under the lock so concurrent first calls share one StudentCornerDAO_Impl.
        if(_studentCornerDAO == null) {
          _studentCornerDAO = new StudentCornerDAO_Impl(this);
        }
        return _studentCornerDAO;
      }
    }
  }
}
