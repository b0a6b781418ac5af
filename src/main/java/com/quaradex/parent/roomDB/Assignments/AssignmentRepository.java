/*
 * Gives callers one entry point for assignment storage by fetching the shared database from
 * ICSKParentRoomDB and passing each call straight to its assignment DAO. Nothing is cached or
 * moved to another thread, so every method runs its query on the caller's thread and returns what
 * the DAO returns.
 */
package com.quaradex.parent.roomDB.Assignments;

import android.content.Context;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;

import java.util.List;

public class AssignmentRepository {

    private ICSKParentRoomDB database;

    public AssignmentRepository(Context context) { database = ICSKParentRoomDB.getDatabase(context);}

    public void clearAssignmentTable(){
        database.assignmentDAO().deleteAll();
    }

    public void deleteAssignment(Assignments assignments) {database.assignmentDAO().deleteAssignment(assignments);}

    public List<Assignments> getAllAssignments(String student_id, String class_id, String section_id, String acdm_year){return database.assignmentDAO().getAllAssignment(student_id, class_id, section_id, acdm_year);}

    public Assignments getAssignment(String student_id, String class_id, String section_id, String acdm_year, String assignment_id) {return database.assignmentDAO().getAssignment(student_id, class_id, section_id, acdm_year, assignment_id);}

    public Assignments getLastAssignment(String student_id, String class_id, String section_id, String acdm_year) {return database.assignmentDAO().getLastAssignment(student_id, class_id, section_id, acdm_year);}

    /**
     * The row id returned by the DAO is dropped, so callers cannot learn the generated id from
     * here.
     */
    public void insertAssignment(Assignments assignments) { database.assignmentDAO().insertAssignment(assignments);}

    /**
     * Matches on the local id, not on assignment_id.
     */
    public void setViewed(long id, String view) { database.assignmentDAO().setViewed(id, view);}

    public void updateAssignment (Assignments assignments) { database.assignmentDAO().updateAssignment(assignments);}
}
