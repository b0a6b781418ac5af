/*
 * Converts a list of CornerData to JSON text and back with one shared Gson, so
 * StudentCornerDAO_Impl can keep the list in the data column.
 */
package com.quaradex.parent.roomDB.StudentCorner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quaradex.parent.pojo.student_corner.CornerData;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CornerDataConverters {
    static Gson gson = new Gson();

    public static String someObjectListToString(List<CornerData> someObjects) {
        return gson.toJson(someObjects);
    }

    public static List<CornerData> stringToSomeObjectList(String data) {
        // Null text yields an immutable empty list rather than null.
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<CornerData>>() {}.getType();

        return gson.fromJson(data, listType);
    }
}
