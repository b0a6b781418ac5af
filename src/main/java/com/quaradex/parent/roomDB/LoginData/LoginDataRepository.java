/*
 * Wraps the login DAO of the shared room database. Reads, inserts and updates run on the caller's
 * thread and return the DAO's results; the two deleteTask overloads hand the delete to an
 * AsyncTask.
 */
package com.quaradex.parent.roomDB.LoginData;

import android.content.Context;
import android.os.AsyncTask;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;

public class LoginDataRepository {
    private ICSKParentRoomDB database;
    public LoginDataRepository(Context context) {
        database = ICSKParentRoomDB.getDatabase(context);
    }

    public void clearTable() {
        database.loginDAO().deleteAll();
    }

    /**
     * The lookup runs on the calling thread; a null id or missing row means nothing is deleted.
     */
    public void deleteTask(String id) {
        final LoginData loginData= getTask(id);
        if(loginData!=null)
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    database.loginDAO().deleteLogin(loginData);
                    return null;
                }
            }.execute();
    }

    public void deleteTask(final LoginData loginData) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                database.loginDAO().deleteLogin(loginData);
                return null;
            }
        }.execute();
    }

    public LoginData getTask(String id) {
        return database.loginDAO().getLogindata(id);
    }

    /**
     * Returns the row with the highest id, or null when the table is empty.
     */
    public LoginData getTasks() {
        return database.loginDAO().fetchLogin();
    }

    public long insertTask(LoginData loginData) {
        return database.loginDAO().insertTask(loginData);
    }


    /**
     * Returns the number of rows changed, 0 when no row has that id.
     */
    public int updateTask(LoginData loginData) {
        return database.loginDAO().updateLogin(loginData);
    }


}
