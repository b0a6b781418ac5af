package com.quaradex.parent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.retrofit.NDKFiles;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared state and small helpers of the screens.
 */
public class AppHelper {

    /** Title of the page a notification should open; showPage resets it to the overview. */
    public static String pendingPageTitle = "";
    /** Subject names of the assignment list, offered by the header filter. */
    public static String[] cachedNames;
    public static boolean initialized = false;
    /** Id of the last DownloadManager download. */
    public static long lastUpdate = -1;
    /** File types the attachment pickers offer. */
    public static String[] mimeTypes = {"image/*", "application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain"};
    /** Where communication attachments are downloaded from. */
    public static String baseDownloadUrl = NDKFiles.getBaseUrl() + "api/dl/cm/";

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        return getVersionName(MyApp.getInstance());
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getCurrentVersion(Context context) {
        return getVersionName(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Lower-case hex MD5 of the text, the form in which passwords go to the server. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.getBytes("UTF-8"))) {
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String encodePassword(String password) {
        return md5(password);
    }

    /** Keeps letters, digits, dot, dash and underscore; anything else becomes an underscore. */
    public static String toSafeFileName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** The value in another date pattern, or the value itself when it does not parse. */
    public static String reformatDate(String value, String inPattern, String outPattern) {
        try {
            return new SimpleDateFormat(outPattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(value));
        } catch (ParseException | NullPointerException e) {
            return value;
        }
    }

    public static SweetAlertDialog createLoadingDialog(Context context) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(context.getString(R.string.title_loading));
        dialog.setCancelable(false);
        return dialog;
    }

    /** Label of the lecture row at the index: 1, 2, 3… */
    public static String getLectureLabel(int index) {
        return String.valueOf(index + 1);
    }
}
