package com.quaradex.parent.roomDB.Assignments;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface AssignmentDAO {

    /**
     * REPLACE deletes a row with the same id before inserting. An id of 0 counts as unset, so a
     * new id is generated and its row id returned.
     */
    @Insert(onConflict = REPLACE)
    public Long insertAssignment(Assignments assignments);

    @Query("DELETE FROM Assignments")
    public void deleteAll();

    @Delete
    public void deleteAssignment(Assignments assignments);

    @Query("Select * From Assignments Where student_id = :student_id AND class_id =:class_id AND section_id = :section_id AND acdm_year = :acdm_year ORDER BY add_date DESC")
    public List<Assignments> getAllAssignment(String student_id, String class_id, String section_id, String acdm_year);

    /**
     * Room returns the first row of the ordered result, so duplicate assignment_id rows resolve to
     * the latest add_date.
     */
    @Query("Select * From Assignments Where student_id = :student_id AND class_id =:class_id AND section_id = :section_id AND acdm_year = :acdm_year AND assignment_id = :assignment_id ORDER BY add_date DESC")
    public Assignments getAssignment(String student_id, String class_id, String section_id, String acdm_year, String assignment_id);

    @Query("SELECT * FROM Assignments Where student_id = :student_id AND class_id = :class_id AND section_id = :section_id AND acdm_year = :acdm_year order by id desc limit 1")
    public Assignments getLastAssignment(String student_id, String class_id, String section_id, String acdm_year);

    @Query("UPDATE Assignments SET view = :view Where id = :id")
    public void setViewed(long id, String view);

    @Update(onConflict = REPLACE)
    public void updateAssignment(Assignments assignments);
}
