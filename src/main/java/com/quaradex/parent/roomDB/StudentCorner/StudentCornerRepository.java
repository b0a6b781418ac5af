/*
 * Wraps the StudentCornerDAO taken from ICSKParentRoomDB.getDatabase so callers work with student
 * corners through plain method calls. Each method runs synchronously on the caller's thread and
 * makes one DAO call, except deleteTask by keys, which first looks the row up and then deletes it.
 */
package com.quaradex.parent.roomDB.StudentCorner;

import android.content.Context;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;

import java.util.List;

/*
 * This class is used to perform the crud operations on local database.
 */
public class StudentCornerRepository {

    private ICSKParentRoomDB database;

    public StudentCornerRepository(Context context) {
        database = ICSKParentRoomDB.getDatabase(context);
    }

    /**
     * The new row id returned by insertTask is dropped, and corner keeps the id it was passed
     * with.
     */
    public void insertCorner(StudentCorner corner) {
        database.studentCornerDAO().insertTask(corner);
    }

    public List<StudentCorner> getCorners(String student_id, String class_id, String section_id,
                                          String acdm_year, String corner_type) {
        return database.studentCornerDAO().fetchAllTasks(student_id, class_id, section_id,
                acdm_year, corner_type);
    }

    public StudentCorner getCorner(String student_id, String class_id, String section_id,
                                   String acdm_year, String subject_id, String corner_type) {
        return database.studentCornerDAO().getTask(student_id, class_id, section_id, acdm_year,
                subject_id, corner_type);
    }

    public void updateCorner(StudentCorner corner) {
        database.studentCornerDAO().updateCorner(corner);
    }

    public void deleteTask(StudentCorner corner) {
        database.studentCornerDAO().deleteCorner(corner);
    }

    /**
     * Deletion matches on id, so this first loads the row with getCorner to learn it; when no row
     * matches, the call does nothing, and when several share the keys, only the one getCorner
     * returns is deleted.
     */
    public void deleteTask(String student_id, String class_id, String section_id,
                           String acdm_year, String subject_id, String corner_type) {
        StudentCorner corner = this.getCorner(student_id, class_id, section_id, acdm_year,
                subject_id, corner_type);
        if (corner != null) {
            database.studentCornerDAO().deleteCorner(corner);
        }
    }

    /**
     * Removes every row for all students, not only one student's corners.
     */
    public void clearTable() {
        database.studentCornerDAO().deleteAll();
    }

    /**
     * Returns null when the student has no stored corner for these keys.
     */
    public StudentCorner getLastCorner(String student_id, String class_id, String section_id, String acdm_year) {
        return database.studentCornerDAO().getLastCorner(student_id, class_id, section_id, acdm_year);
    }
}
