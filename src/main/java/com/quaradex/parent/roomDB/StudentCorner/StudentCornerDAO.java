package com.quaradex.parent.roomDB.StudentCorner;

import java.util.List;

/*
 * Data Access Object (DAO) provides an abstract way to access the database.
 * Each database operation like insert, delete, update and select will be performed using this interface.
 */
public interface StudentCornerDAO {
    /**
     * Throws on a constraint conflict such as a duplicate id, and nothing is stored then.
     */
    Long insertTask(StudentCorner studentCorner);

    // select all corners of a student for the given class, section, year and type
    List<StudentCorner> fetchAllTasks(String student_id, String class_id, String section_id, String acdm_year, String corner_type);

    // select a corner by subject
    StudentCorner getTask(String student_id, String class_id, String section_id, String acdm_year, String subject_id, String corner_type);

    // select the most recently updated corner
    StudentCorner getLastCorner(String student_id, String class_id, String section_id, String acdm_year);

    // delete a task
    void deleteCorner(StudentCorner studentCorner);

    /**
     * Finds the row by id alone and overwrites every other column from the object.
     */
    void updateCorner(StudentCorner studentCorner);

    /**
     * Empties the whole table, for every student.
     */
    void deleteAll();
}
