/*
 * Converts a list of strings to and from one JSON text column for Room, and is used by both
 * ClassNote and Assignments.
 */
package com.quaradex.parent.roomDB.ClassNote;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class AttachmentConverters {
    static Gson gson = new Gson();

    @TypeConverter
    public static String someObjectListToString(List<String> someObjects) {
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public static List<String> stringToSomeObjectList(String data) {
        // A NULL column becomes an immutable empty list rather than null.
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<String>>() {}.getType();

        return gson.fromJson(data, listType);
    }
}
