package com.quaradex.parent.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.quaradex.parent.R;

import java.io.File;
import java.util.Locale;

/**
 * Where downloads are kept, and the download of a file through DownloadManager.
 */
public class DownloadUtils {

    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.ENGLISH, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    /** The app's own download folder, where files opened inside the app are kept. */
    public static File getDownloadDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }

    /** Queues the file in DownloadManager; MainActivity opens it when the download completes. */
    public static void startDownloadFile(Context context, String url, String fileName) {
        AppHelper.lastUpdate = AppUtils.enqueueDownload(context, Uri.parse(url), fileName);
        Toast.makeText(context, String.format(context.getString(R.string.gallery_downloading_file), fileName), Toast.LENGTH_SHORT).show();
    }
}
