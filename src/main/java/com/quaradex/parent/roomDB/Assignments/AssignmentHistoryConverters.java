/*
 * Lets Room store an assignment's history list as one JSON text column, writing it with Gson and
 * reading it back through a TypeToken that carries the generic list type.
 */
package com.quaradex.parent.roomDB.Assignments;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class AssignmentHistoryConverters {
    static Gson gson = new Gson();

    @TypeConverter
    public static String someObjectListToString(List<AssignmentHistory> someObjects) {
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public static List<AssignmentHistory> stringToSomeObjectList(String data) {
        // A NULL column yields an immutable empty list, so callers cannot add to the result.
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<AssignmentHistory>>() {}.getType();

        return gson.fromJson(data, listType);
    }
}
