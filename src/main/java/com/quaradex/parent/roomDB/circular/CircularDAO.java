/*
 * Declares the Room queries for circulartable, whose implementation Room generates. Reads are
 * scoped by student, school, branch and usually class, and skip soft-deleted rows; most of them
 * also skip rows whose remove_after has passed. Writes either replace whole Circular objects or
 * bulk-update one column for a student's rows. Deletion happens in two stages: setDeleted only
 * flags rows, while deleteTask, deleteMultiple and deleteAll physically remove them.
 */
package com.quaradex.parent.roomDB.circular;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CircularDAO {

    /**
     * On a key conflict the existing row is replaced instead of failing; the returned value is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertTask(Circular task);

    /**
     * The row must satisfy remove_after > currentTime, so an equal value is already hidden. For
     * example, remove_after=1000 with currentTime=1000 excludes the row.
     */
    @Query("SELECT * from circulartable WHERE is_deleted=0 AND student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId " +
            "AND class_id=:classId AND remove_after>:currentTime ORDER BY circular_date DESC")
    List<Circular> fetchAllTasks(String studentId, String schoolId, String branchId, String classId, long currentTime);

    /**
     * Has no circular or class filter, so it sets the flag on every non-deleted circular of that
     * student, school and branch.
     */
    @Query("UPDATE circulartable SET is_stared=:isStared WHERE student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId AND is_deleted=0")
    void setStarred(String studentId, String schoolId, String branchId, boolean isStared);

    /**
     * Returns null when no non-deleted row matches all five ids.
     */
    @Query("SELECT * from circulartable WHERE circular_id=:circularId AND student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId " +
            "AND class_id=:classId AND is_deleted=0")
    Circular getTask(String circularId, String studentId, String schoolId, String branchId, String classId);

    @Delete
    void deleteTask(Circular circular);

    @Update
    void updateTask(Circular circular);

    /**
     * Uses the same broad scope as setStarred: every non-deleted row for the student, school and
     * branch, across all classes.
     */
    @Query("UPDATE circulartable SET view=:view WHERE student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId AND is_deleted=0")
    void setViewed(String studentId, String schoolId, String branchId, String view);

    @Query("DELETE FROM circulartable")
    void deleteAll();

    /**
     * Has no is_deleted filter, so it also removes rows that were already soft-deleted.
     */
    @Query("DELETE FROM circulartable WHERE circular_id=:circularId AND student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId " +
            "AND class_id=:classId")
    void deleteMultiple(String circularId, String studentId, String schoolId, String branchId, String classId);

    /**
     * LIMIT 1 returns at most the newest live circular, wrapped in a list that is empty when none
     * qualifies.
     */
    @Query("SELECT * from circulartable WHERE student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId " +
            "AND class_id=:classId AND is_deleted=0 AND remove_after>:currentTime ORDER BY circular_date DESC LIMIT 1")
    List<Circular> getLastCircular(String studentId, String schoolId, String branchId, String classId, long currentTime);

    /**
     * Counts only rows whose view is exactly 'N' and that are neither deleted nor expired. Rows
     * holding "Y" or an empty string are not counted.
     */
    @Query("SELECT COUNT(*) FROM circulartable WHERE student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId AND class_id=:classId " +
            "AND view='N' AND is_deleted=0 AND remove_after>:currentTime")
    int getNumberOfRows(String studentId, String schoolId, String branchId, String classId, long currentTime);

    /**
     * Unlike getNumberOfRows, this ignores remove_after, so expired but undeleted rows are still
     * counted.
     */
    @Query("SELECT COUNT(*) FROM circulartable WHERE student_id=:studentId AND school_id=:schoolId AND branch_id=:branchId " +
            "AND class_id=:classId AND is_deleted=0")
    int studentCircularCount(String studentId, String schoolId, String branchId, String classId);

    /**
     * Returns the number of rows changed. Rows that are already deleted are skipped, so repeating
     * a call with the same ids returns 0.
     */
    @Query("UPDATE circulartable SET is_deleted=:setValue,remove_after=:time WHERE circular_id IN (:circular_id) AND student_id=:studentId " +
            "AND school_id=:schoolId AND branch_id=:branchId AND class_id=:classId AND is_deleted=0")
    int setDeleted(List<String> circular_id, String studentId, String schoolId, String branchId, String classId, boolean setValue, long time);
}
