/*
 * Converts a list of NotificationInfo to a JSON string and back using one shared Gson instance; a
 * null string reads back as an empty list.
 */
package com.quaradex.parent.roomDB.DashBoard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quaradex.parent.model.dashboard.NotificationInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class NotificationConverters {
    static Gson gson = new Gson();

    public static List<NotificationInfo> stringToSomeObjectList(String data) {
        if (data == null) {
            // Collections.emptyList() is immutable, so adding to this result throws.
            return Collections.emptyList();
        }
        // The TypeToken keeps the element type, so Gson builds NotificationInfo objects instead of
        // generic maps.
        Type listType = new TypeToken<List<NotificationInfo>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<NotificationInfo> someObjects) {
        return gson.toJson(someObjects);
    }
}
