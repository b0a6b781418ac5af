package com.quaradex.parent.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Connectivity, date and download helpers. Times are milliseconds.
 */
public class AppUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the time falls on today's date. */
    public static boolean isSameDay(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isUpToDate(long time) {
        return isSameDay(time);
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(time);
    }

    /** A "yyyy-MM-dd HH:mm:ss" server time, or 0 when it does not parse. */
    public static long parseDateTime(String value) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).parse(value).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long parseAddDate(String value) {
        return parseDateTime(value);
    }

    /** A send date may come with or without its time. */
    public static long parseSendDate(String value) {
        long time = parseDateTime(value);
        if (time != 0) {
            return time;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(value).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Queues a download into the public Download folder and returns its DownloadManager id. */
    public static long enqueueDownload(Context context, Uri uri, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }

    public static String sanitizeFileName(String name) {
        return name == null ? null : AppHelper.toSafeFileName(name);
    }

    /** A number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }

    public static String wrapInHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
