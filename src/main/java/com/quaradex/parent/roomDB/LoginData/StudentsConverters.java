/*
 * Converts a list of Student to a JSON string and back using one shared Gson instance; a null
 * string reads back as an empty list.
 */
package com.quaradex.parent.roomDB.LoginData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quaradex.parent.pojo.login.Student;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class StudentsConverters {
    static Gson gson = new Gson();

    public static List<Student> stringToSomeObjectList(String data) {
        // Collections.emptyList() is immutable, so adding to this result throws.
        if (data == null) {
            return Collections.emptyList();
        }
        // The TypeToken keeps the element type, so Gson builds Student objects.
        Type listType = new TypeToken<List<Student>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<Student> someObjects) {
        return gson.toJson(someObjects);
    }
}
