/*
 * Callback contract for a unit of database work that returns no value.
 */
package com.quaradex.parent.roomDB;

public interface DBTaskCompleted {
    Void onTaskCompleted();
}
