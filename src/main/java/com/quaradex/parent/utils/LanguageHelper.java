package com.quaradex.parent.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language ("en" or "ar"), kept in its own preferences and applied to contexts.
 */
public class LanguageHelper {

    private static final String PREFS_NAME = "language_prefs";
    private static final String KEY_LANGUAGE = "language";

    public static String getLanguage2(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "en");
    }

    /** Saves the language and applies it to the context's resources. */
    public static void applyLocale(Context context, String language) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).commit();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** A context whose resources use the given language. */
    public static Context wrapWithLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }

    public static Context getSavedLocaleContext(Context context) {
        return wrapWithLocale(context, getLanguage2(context));
    }

    public static Context applyLanguage(Context context) {
        return getSavedLocaleContext(context);
    }
}
