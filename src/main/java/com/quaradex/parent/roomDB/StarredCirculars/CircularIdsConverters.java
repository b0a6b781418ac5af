/*
 * Converts a list of string ids to and from JSON text using one shared Gson instance. This lets
 * StarredCircularDAO_Impl keep circular_ids and viewed_ids in single text columns.
 */
package com.quaradex.parent.roomDB.StarredCirculars;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CircularIdsConverters {

    static Gson gson = new Gson();

    public static String someObjectListToString(List<String> someObjects) {
        return gson.toJson(someObjects);
    }

    public static List<String> stringToSomeObjectList(String data) {
        // A NULL column becomes Collections.emptyList(), which is immutable, so calling add on a
        // list loaded this way throws UnsupportedOperationException.
        if (data == null) {
            return Collections.emptyList();
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List<String>
        // rather than a raw list.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> someObject = gson.fromJson(data, listType);
        return someObject;
    }
}
