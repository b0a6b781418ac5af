/*
 * Wraps the starred-circular DAO of the shared database. On top of it, this class converts the
 * viewed id list to JSON and offers a delete by the four filter values that first looks up the
 * row.
 */
package com.quaradex.parent.roomDB.StarredCirculars;

import android.content.Context;

import com.google.gson.Gson;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;

import java.util.List;

public class StarredCircularRepository {

    private ICSKParentRoomDB database;

    public StarredCircularRepository(Context context) {
        this.database = ICSKParentRoomDB.getDatabase(context);
    }

    /**
     * Removes the rows of every student, not just those for one filter.
     */
    public void clearTable() {
        database.starredCircularDAO().deleteAll();
    }

    public StarredCircular getTask(String student_id, String class_id, String section_id, String acdm_year) {
        return database.starredCircularDAO().getTask(student_id, class_id, section_id, acdm_year);
    }

    public List<StarredCircular> getTasks(String student_id, String class_id, String section_id, String acdm_year) {
        return database.starredCircularDAO().fetchAllTasks(student_id, class_id, section_id, acdm_year);
    }

    /**
     * The id returned by the DAO is discarded, so the passed object keeps its old id (0 for a new
     * object).
     */
    public void insertTask(StarredCircular circular) {
        database.starredCircularDAO().insertTask(circular);
    }

    public void updateTask(StarredCircular circular) {
        database.starredCircularDAO().updateTask(circular);
    }

    public void deleteTask(StarredCircular circular) {
        database.starredCircularDAO().deleteTask(circular);
    }

    /**
     * Encodes the list with Gson before storing it; for example, a list of "c1" and "c2" is stored
     * as ["c1","c2"]. CircularIdsConverters decodes it when the row is read.
     */
    public void updateViewed(int id, List<String> viewed_ids) {
        Gson gson=new Gson();
        database.starredCircularDAO().updateViewed(id, gson.toJson(viewed_ids));
    }

    /**
     * Deletes only the first row that getTask returns; other rows matching the same four values
     * stay. Nothing happens when none matches.
     */
    public void deleteTask(String student_id, String class_id, String section_id, String acdm_year) {
        StarredCircular circular = getTask(student_id, class_id, section_id, acdm_year);
        if (circular != null) {
            database.starredCircularDAO().deleteTask(circular);
        }
    }
}
