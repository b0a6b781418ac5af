/*
 * Reads and writes typed values in one private SharedPreferences file, opening it again on each
 * call from whatever Context is passed, so any Context of the app reaches the same store. Every
 * write goes through an editor and apply(), so the value is visible in memory at once and is saved
 * to disk in the background. The numbered getters and putInt only forward to the plain methods, so
 * both names always give the same result.
 */
package com.quaradex.parent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file. The "2" getters and putInt are the same
 * operations under the other names the screens call them by.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "parent_prefs";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app, and the framework hands back the same cached
        // instance for a given name, so opening it on every call is cheap.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString2(String key, String defValue, Context context) {
        return getString(key, defValue, context);
    }

    public static int getInt(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getInt2(String key, int defValue, Context context) {
        return getInt(key, defValue, context);
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean2(String key, boolean defValue, Context context) {
        return getBoolean(key, defValue, context);
    }

    public static void setString(String key, String value, Context context) {
        // apply() does not report a failed disk write, and a later read in the same process
        // already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Writes only when the stored value differs.
     */
    public static void setStringIfChanged(String key, String value, Context context) {
        // A missing key reads as null, so the first write always happens; when the value passed is
        // also null and nothing is stored, the null check comes first and the write still goes
        // ahead.
        String current = prefs(context).getString(key, null);
        if (current == null || !current.equals(value)) {
            setString(key, value, context);
        }
    }

    public static void setInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putInt(String key, int value, Context context) {
        setInt(key, value, context);
    }

    public static void setBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
