/*
 * Defines the app's Room database, exposing one DAO accessor per stored feature and handing out a
 * single process-wide instance. Callers obtain the instance through getDatabase and then call a
 * DAO accessor; Room generates the concrete subclass that implements these abstract methods.
 */
package com.quaradex.parent.roomDB;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quaradex.parent.roomDB.Assignments.AssignmentDAO;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteDAO;
import com.quaradex.parent.roomDB.DashBoard.DashBoardDAO;
import com.quaradex.parent.roomDB.LoginData.LoginDAO;
import com.quaradex.parent.roomDB.Materials.SubjectMaterialDAO;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularDAO;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerDAO;
import com.quaradex.parent.roomDB.circular.CircularDAO;

public abstract class ICSKParentRoomDB extends RoomDatabase {

    public abstract CircularDAO circularDAOAccess();

    public abstract StarredCircularDAO starredCircularDAO();

    public abstract LoginDAO loginDAO();

    public abstract ClassNoteDAO classNoteDAO();

    public abstract AssignmentDAO assignmentDAO();

    public abstract DashBoardDAO dashBoardDAO();

    public abstract SubjectMaterialDAO subjectMaterialDAO();

    public abstract StudentCornerDAO studentCornerDAO();

    /**
     * Volatile makes a fully built instance visible to other threads once assigned, which the
     * unsynchronized first check relies on.
     */
    private static volatile ICSKParentRoomDB instance;
    // Lazily builds the shared database instance (double-checked locking)
    public static ICSKParentRoomDB getDatabase(final Context mContext) {
        if (instance == null) {
            synchronized (ICSKParentRoomDB.class) {
                // Rechecked inside the lock because another thread may have built the instance
                // while this one waited.
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity;
                    // queries may run on the main thread, and a schema version change drops and
                    // recreates tables, losing stored data.
                    instance = Room.databaseBuilder(mContext.getApplicationContext(), ICSKParentRoomDB.class, "icsk_parent_db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

}
