/*
 * Declares the operations on the starred_circulars table. StarredCircularDAO_Impl implements them
 * and StarredCircularRepository calls them.
 */
package com.quaradex.parent.roomDB.StarredCirculars;

import java.util.List;

public interface StarredCircularDAO {
    List<StarredCircular> fetchAllTasks(String student_id, String class_id, String section_id, String acdm_year);

    StarredCircular getTask(String student_id, String class_id, String section_id, String acdmYear);

    Long insertTask(StarredCircular circular);

    void updateTask(StarredCircular circular);

    void deleteTask(StarredCircular circular);

    /**
     * Takes viewed_ids already encoded as JSON text, not as a list.
     */
    void updateViewed(int id, String viewed_ids);

    void deleteAll();

}
