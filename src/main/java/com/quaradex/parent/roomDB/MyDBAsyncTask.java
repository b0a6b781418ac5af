/*
 * Runs a DBTaskCompleted callback off the main thread through AsyncTask, with no input or progress
 * values.
 */
package com.quaradex.parent.roomDB;

import android.os.AsyncTask;

public class MyDBAsyncTask extends AsyncTask<Void, Void, Void> {

    private DBTaskCompleted listener;

    public MyDBAsyncTask(DBTaskCompleted listener){
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The listener's work runs on the AsyncTask worker thread, and its Void result becomes the
        // task's result.
        return listener.onTaskCompleted();
    }
}
