package com.quaradex.parent.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into DownloadUtils.getDownloadDirectory under the given name, reporting
 * progress in percent. A failed or cancelled download leaves no file behind.
 */
public class DownloadFileTask extends AsyncTask<String, Integer, Boolean> {

    public interface DownloadListener2 {
        void onProgress(int progress);

        void onStart(String fileName);

        void onCancel(String fileName);

        void onComplete(String fileName);
    }

    private final File target;
    private final String fileName;
    private final DownloadListener2 listener;

    public DownloadFileTask(Context context, String fileName, DownloadListener2 listener) {
        this.fileName = fileName;
        this.listener = listener;
        this.target = new File(DownloadUtils.getDownloadDirectory(context), fileName);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart(fileName);
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        File partial = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    total += read;
                    if (length > 0) {
                        publishProgress((int) (total * 100 / length));
                    }
                }
            }
            return partial.renameTo(target);
        } catch (IOException e) {
            return false;
        } finally {
            partial.delete();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            listener.onComplete(fileName);
        } else {
            listener.onCancel(fileName);
        }
    }

    @Override
    protected void onCancelled(Boolean done) {
        listener.onCancel(fileName);
    }
}
