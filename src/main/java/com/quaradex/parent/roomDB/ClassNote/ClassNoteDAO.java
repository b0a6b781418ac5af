/*
 * Declares the Room queries on the ClassNote table, scoped by student, class, section and academic
 * year, with note lists sorted by update_date newest first.
 */
package com.quaradex.parent.roomDB.ClassNote;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import static androidx.room.OnConflictStrategy.IGNORE;

@Dao
public interface ClassNoteDAO {

    /**
     * IGNORE skips an insert whose id already exists and returns -1 instead of a row id, leaving
     * the stored note unchanged; use updateNote to change an existing note.
     */
    @Insert(onConflict = IGNORE)
    public Long insertClassNote(ClassNote classNote);

    @Update()
    public void updateNote(ClassNote classNote);

    @Query("SELECT * From ClassNote Where student_id = :student_id AND class_id = :class_id AND section_id = :section_id AND acdm_year = :acdm_year AND note_id = :note_id ORDER BY update_date DESC")
    public ClassNote getSingleNote(String student_id, String class_id, String section_id, String acdm_year, String note_id);

    @Delete
    public void deleteNote(ClassNote classNote);

    @Query("DELETE FROM ClassNote")
    public void deleteAllNotes();

    @Query("SELECT * From ClassNote Where student_id = :student_id AND class_id = :class_id AND section_id = :section_id AND acdm_year = :acdm_year ORDER BY update_date DESC")
    public List<ClassNote> fetchAllNotes(String student_id, String class_id, String section_id, String acdm_year);

    /**
     * The highest id is the most recently inserted note. The list holds at most one element and is
     * empty when nothing matches.
     */
    @Query("SELECT * FROM ClassNote Where student_id = :student_id AND class_id = :class_id AND section_id = :section_id AND acdm_year = :acdm_year order by id desc limit 1")
    public List<ClassNote> getLastNote(String student_id, String class_id, String section_id, String acdm_year);
}
