/*
 * Forwards note operations from app code to the ClassNoteDAO of the shared database. It adds one
 * step of its own: it unwraps the zero-or-one list from getLastNote into a single note or null.
 */
package com.quaradex.parent.roomDB.ClassNote;

import android.content.Context;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;

import java.util.List;

public class ClassNoteRepository {
    /**
     * Set once in the constructor. Each method asks this database for its DAO on every call.
     */
    private ICSKParentRoomDB database;

    public ClassNoteRepository(Context context) {
        // The database handle comes from ICSKParentRoomDB.getDatabase for the given context.
        this.database = ICSKParentRoomDB.getDatabase(context);
    }

    public void clearNotesTable() {
        // Removes every row of class_note, not just the notes of one student.
        database.classNoteDAO().deleteAllNotes();
    }

    public void deleteNote(ClassNote aClassNote) {
        database.classNoteDAO().deleteNote(aClassNote);
    }

    public List<ClassNote> getAllNotes(String StudentId, String ClassId, String SectionId, String Acdm_Year) {
        // Excludes soft-deleted rows and returns them newest sent first. Any null filter gives an
        // empty list.
        return database.classNoteDAO().fetchAllNotes(StudentId, ClassId, SectionId, Acdm_Year);
    }

    public ClassNote getLastNote(String StudentId, String ClassId, String SectionId, String Acdm_Year) {
        // The DAO returns at most one row. An empty list, or a null list, becomes a null result
        // here.
        List<ClassNote> list = database.classNoteDAO().getLastNote(StudentId, ClassId, SectionId, Acdm_Year);
        if(list!=null && list.size()>0)
            return list.get(0);
        else
            return null;
    }

    public ClassNote getNote(String NoteId, String StudentId, String ClassId, String SectionId, String Acdm_Year) {
        // Returns null when no row matches.
        return database.classNoteDAO().getSingleNote(NoteId, StudentId,  ClassId,  SectionId,  Acdm_Year);
    }

    public void insertNote(ClassNote aClassNote) {
        // A constraint conflict makes the DAO's INSERT OR ABORT throw out of this method.
        database.classNoteDAO().insertClassNote(aClassNote).longValue();
    }

    public void updateNote(ClassNote aClassNote) {
        // Matches the row by the note's id. An unknown id changes nothing.
        database.classNoteDAO().updateNote(aClassNote);
    }


}
