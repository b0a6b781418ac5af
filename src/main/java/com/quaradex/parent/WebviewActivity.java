/*
 * Shows a URL inside a WebView, or turns it into a local file and hands that file to another app.
 * The createIntent factories put a URL, a module name and optionally a file name into the intent.
 * onCreate reads them into the url, moduleName, fileName and guessedFileName fields, which later
 * methods read and rewrite. With a file name, an existing file in the download directory is
 * opened; otherwise a DownloadFileTask fetches it, and its onStart, onProgress and onComplete
 * callbacks drive a progress dialog and then open the file. Without a file name, loadUrlForType
 * uses the URL's ending to show the page directly, pass it to the Google Docs viewer, or hand it
 * to the download manager.
 */
package com.quaradex.parent;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.DownloadFileTask;
import com.quaradex.parent.utils.DownloadUtils;
import com.quaradex.parent.utils.LanguageHelper;

import java.io.File;

/**
 * Implements DownloadFileTask.DownloadListener2 so that the task created in downloadOrOpen reports
 * start, progress, cancellation and completion back to this activity.
 */
public class WebviewActivity extends AppCompatActivity implements DownloadFileTask.DownloadListener2 {

    /**
     * Page or file address taken from the "URL" extra. appendExtension may replace it with a
     * server download path for images. The download, share and fallback loads all read this field.
     */
    public String url = "";
    /**
     * Module segment from the "ModuleName" extra. When it is blank, appendExtension leaves url
     * unchanged.
     */
    String moduleName = "";
    /**
     * Name of the local file in the download directory. It stays empty when there is no
     * "file_name" extra, which hides the download button and sends onCreate down the browse path.
     */
    String fileName = "";
    IntentFilter downloadCompleteFilter;
    String logTag = "WebView";
    /**
     * pageLoadingDialog follows page loads in the WebView; downloadDialog is built in onStart for
     * each DownloadFileTask run.
     */
    ProgressDialog pageLoadingDialog, downloadDialog;
    ImageView backButton, downloadButton, shareButton;
    /**
     * The file name that the URL suggests, e.g. "notes.zip" for ".../notes.zip".
     */
    String guessedFileName = "";
    /**
     * Assigned only by downloadOrOpen, and read by the download dialog's cancel button and by
     * onDestroy.
     */
    DownloadFileTask downloadTask;
    private WebView webView;

    /**
     * Returns true without any checks below API 23 and from API 29 on. On API 23 to 28 it returns
     * true only when both external storage read and write are granted. Otherwise it shows an
     * informational dialog and returns false without requesting the permissions, so the caller
     * simply does nothing.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                // Skips the dialog when the activity is already finishing, since a dialog cannot
                // be shown on a closing window.
                if (!isFinishing()) {
                    new SweetAlertDialog(this)
                            .setTitleText(getString(R.string.app_name))
                            .setContentText(getString(R.string.permission_denied_description))
                            .setConfirmText(getString(R.string.button_ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Builds the browse-mode intent. It has no "file_name" extra, so onCreate derives the name
     * from the URL and routes through loadUrlForType. The extra keys must match the ones onCreate
     * reads.
     */
    public static Intent createIntent(Context context, String url, String ModuleName) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("ModuleName", ModuleName);
        return intent;
    }

    /**
     * Adding "file_name" puts onCreate into download mode. The file is then saved under the
     * sanitized name plus an extension taken from the URL, and opened locally.
     */
    public static Intent createIntentWithFileName(Context context, String url, String fileName, String ModuleName) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("file_name", fileName);
        intent.putExtra("ModuleName", ModuleName);
        return intent;
    }

    /**
     * Called from the download dialog's button set up in onStart. It relies on downloadTask having
     * been assigned by downloadOrOpen before that dialog exists.
     */
    private void onDownloadCancel(DialogInterface dialog,
                                  final int which) {
        downloadTask.cancel(true);
    }

    /**
     * Asks another app to view the URI with the given MIME type, granting read access so it can
     * open the FileProvider URI from openFileByType. On success this activity finishes. When no
     * app handles the type, a dialog is shown and the activity stays open.
     */
    public void openFile(Uri url, String mime_type) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(url, mime_type);

        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            if (!isFinishing()) {
                new SweetAlertDialog(this)
                        .setTitleText(getString(R.string.app_name))
                        .setContentText("You do not have any app on this phone to open this document. Kindly download from PlayStore.")
                        .setConfirmText(getString(R.string.button_ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Does nothing unless checkStoragePermission passes. If the file is missing from the download
     * directory, a new DownloadFileTask downloads url into it and calls back through this
     * activity's listener methods. If it is present, it is opened straight away without a network
     * call.
     */
    public void downloadOrOpen(String fileName, String url) {
        if (checkStoragePermission()) {
            Log.e("File Name ::", "GET");
            if (!new File(DownloadUtils.getDownloadDirectory(this), fileName).exists()) {
                downloadTask = new DownloadFileTask(this, fileName, this);
                downloadTask.execute(url);
            } else {
                openDownloadedFile(fileName);
            }
        }
    }

    /**
     * Derives the extension from the file's path through MimeTypeMap; for a file at
     * .../Downloads/photo.jpg the result is "jpg".
     */
    public String getFileExtension(File file) {
        Uri uri = Uri.fromFile(file);
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.fromFile(new File(uri.getPath())).toString());

        }
        return (extension);
    }

    public void openDownloadedFile(String fileName) {
        File aFile = new File(DownloadUtils.getDownloadDirectory(this), fileName);
        Log.d("File Type :: ", getFileExtension(aFile));
        if (getFileExtension(aFile).equals("gif") || getFileExtension(aFile).equals("jpg") || getFileExtension(aFile).equals("jpeg") || getFileExtension(aFile).equals("png")) {
            webView.loadUrl("file:///" + aFile.getAbsolutePath());
        } else {
            Log.e("File Path :", aFile.getAbsolutePath());
            openFileByType(aFile);
        }
    }

    /**
     * Checks the lowercased URL's ending and appends the matching extension to fileName unless the
     * name already ends with it, so openDownloadedFile and openFileByType can recognise the saved
     * file. Example: fileName "Homework" with url ".../task.PDF" returns "Homework.pdf", while
     * "Homework.pdf" comes back unchanged. A URL with none of the listed endings returns the name
     * as given. The url parameter shadows the field, which only the image branches write.
     */
    public String appendExtension(String fileName, String url) {
        // Each branch tests a distinct ending (".doc" does not match a name ending in ".docx"), so
        // the order of branches does not change the result.
        if (url.toLowerCase().endsWith(".docx")) {
            if (!(fileName.toLowerCase().endsWith(".docx"))) {
                fileName = fileName + ".docx";
            }
        } else if (url.toLowerCase().endsWith(".doc")) {
            if (!(fileName.toLowerCase().endsWith(".doc"))) {
                fileName = fileName + ".doc";
            }
        } else if (url.toLowerCase().endsWith(".pdf")) {
            if (!(fileName.toLowerCase().endsWith(".pdf"))) {
                fileName = fileName + ".pdf";
            }
        } else if (url.toLowerCase().endsWith(".pptx")) {
            if (!(fileName.toLowerCase().endsWith(".pptx"))) {
                fileName = fileName + ".pptx";
            }
        } else if (url.toLowerCase().endsWith(".ppt")) {
            if (!(fileName.toLowerCase().endsWith(".ppt"))) {
                fileName = fileName + ".ppt";
            }
        } else if (url.toLowerCase().endsWith(".xlsx")) {
            if (!(fileName.toLowerCase().endsWith(".xlsx"))) {
                fileName = fileName + ".xlsx";
            }
        } else if (url.toLowerCase().endsWith(".xls")) {
            if (!(fileName.toLowerCase().endsWith(".xls"))) {
                fileName = fileName + ".xls";
            }
        } else if (url.toLowerCase().endsWith(".zip")) {
            if (!(fileName.toLowerCase().endsWith(".zip"))) {
                fileName = fileName + ".zip";
            }
        } else if (url.toLowerCase().endsWith(".rar")) {
            if (!(fileName.toLowerCase().endsWith(".rar"))) {
                fileName = fileName + ".rar";
            }
        } else if (url.toLowerCase().endsWith(".rtf")) {
            if (!(fileName.toLowerCase().endsWith(".rtf"))) {
                fileName = fileName + ".rtf";
            }
        } else if (url.toLowerCase().endsWith(".wav")) {
            if (!(fileName.toLowerCase().endsWith(".wav"))) {
                fileName = fileName + ".wav";
            }
        } else if (url.toLowerCase().endsWith(".mp3")) {
            if (!(fileName.toLowerCase().endsWith(".mp3"))) {
                fileName = fileName + ".mp3";
            }
        } else if (url.toLowerCase().endsWith(".gif")) {
            if (!(fileName.toLowerCase().endsWith(".gif"))) {
                fileName = fileName + ".gif";
                // For an image name that lacked the extension and a non-blank moduleName, the
                // field url becomes the base URL plus "api/dl/", the module and guessedFileName.
                // For example, module "gallery" with guessedFileName "pic.gif" gives base +
                // "api/dl/gallery/pic.gif". guessedFileName must already be set when this runs.
                if (!moduleName.trim().equalsIgnoreCase("")) {
                    this.url = NDKFiles.getBaseUrl() + "api/dl/" + moduleName + "/" + guessedFileName;
                }
            }
        } else if (url.toLowerCase().endsWith(".jpg")) {
            if (!(fileName.toLowerCase().endsWith(".jpg"))) {
                fileName = fileName + ".jpg";
                if (!moduleName.trim().equalsIgnoreCase("")) {
                    this.url = NDKFiles.getBaseUrl() + "api/dl/" + moduleName + "/" + guessedFileName;
                }
            }
        } else if (url.toLowerCase().endsWith(".jpeg")) {
            if (!(fileName.toLowerCase().endsWith(".jpeg"))) {
                fileName = fileName + ".jpeg";
                if (!moduleName.trim().equalsIgnoreCase("")) {
                    this.url = NDKFiles.getBaseUrl() + "api/dl/" + moduleName + "/" + guessedFileName;
                }
            }
        } else if (url.toLowerCase().endsWith(".png")) {
            if (!(fileName.toLowerCase().endsWith(".png"))) {
                fileName = fileName + ".png";
                if (!moduleName.trim().equalsIgnoreCase("")) {
                    this.url = NDKFiles.getBaseUrl() + "api/dl/" + moduleName + "/" + guessedFileName;
                }
            }
        } else if (url.toLowerCase().endsWith(".txt")) {
            if (!(fileName.toLowerCase().endsWith(".txt"))) {
                fileName = fileName + ".txt";
            }
        } else if (url.toLowerCase().endsWith(".3gp")) {
            if (!(fileName.toLowerCase().endsWith(".3gp"))) {
                fileName = fileName + ".3gp";
            }
        } else if (url.toLowerCase().endsWith(".mpg")) {
            if (!(fileName.toLowerCase().endsWith(".mpg"))) {
                fileName = fileName + ".mpg";
            }
        } else if (url.toLowerCase().endsWith(".mpeg")) {
            if (!(fileName.toLowerCase().endsWith(".mpeg"))) {
                fileName = fileName + ".mpeg";
            }
        } else if (url.toLowerCase().endsWith(".mpe")) {
            if (!(fileName.toLowerCase().endsWith(".mpe"))) {
                fileName = fileName + ".mpe";
            }
        } else if (url.toLowerCase().endsWith(".mp4")) {
            if (!(fileName.toLowerCase().endsWith(".mp4"))) {
                fileName = fileName + ".mp4";
            }
        } else if (url.toLowerCase().endsWith(".avi")) {
            if (!(fileName.toLowerCase().endsWith(".avi"))) {
                fileName = fileName + ".avi";
            }
        }
        return fileName;
    }

    /**
     * Wraps the base context with the locale saved by LanguageHelper before anything else uses it,
     * so getString in this activity returns text in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.getSavedLocaleContext(base));
    }

    /**
     * Converts the file to a content URI from the FileProvider with authority
     * com.quaradex.parent.provider, which must match a provider declared for the app, because
     * newer Android versions reject sharing file URIs with other apps. The lowercased path's
     * ending then picks the MIME type: .doc and .docx use application/msword, .wav and .mp3 use
     * audio/x-wav, images use image/jpeg, and video endings pass "video". An unlisted ending loads
     * the field url in the WebView instead.
     */
    public void openFileByType(File selectedFile) {
        //fire the view intent

        Uri docURI = Uri.fromFile(selectedFile);
        if ("file".equals(docURI.getScheme())) {
            String authority = "com.quaradex.parent.provider";
            docURI = FileProvider.getUriForFile(this, authority, new File(docURI.getPath()));
        } else {
            Log.d("Not Equals :: ", "Null");
        }

        if (selectedFile.toString().toLowerCase().endsWith(".doc") || selectedFile.toString().toLowerCase().endsWith(".docx")) {
            openFile(docURI, "application/msword");
        } else if (selectedFile.toString().toLowerCase().endsWith(".pdf")) {
            openFile(docURI, "application/pdf");
        } else if (selectedFile.toString().toLowerCase().endsWith(".ppt") || selectedFile.toString().toLowerCase().endsWith(".pptx")) {
            openFile(docURI, "application/vnd.ms-powerpoint");
        } else if (selectedFile.toString().toLowerCase().endsWith(".xls") || selectedFile.toString().toLowerCase().endsWith(".xlsx")) {
            openFile(docURI, "application/vnd.ms-excel");
        } else if (selectedFile.toString().toLowerCase().endsWith(".zip")) {
            openFile(docURI, "application/zip");
        } else if (selectedFile.toString().toLowerCase().endsWith(".rar")) {
            openFile(docURI, "application/x-rar-compressed");
        } else if (selectedFile.toString().toLowerCase().endsWith(".rtf")) {
            openFile(docURI, "application/rtf");
        } else if (selectedFile.toString().toLowerCase().endsWith(".wav") || selectedFile.toString().toLowerCase().endsWith(".mp3")) {
            openFile(docURI, "audio/x-wav");
        } else if (selectedFile.toString().toLowerCase().endsWith(".gif")) {
            openFile(docURI, "image/jpeg");
        } else if (selectedFile.toString().toLowerCase().endsWith(".jpg") || selectedFile.toString().toLowerCase().endsWith(".jpeg") || selectedFile.toString().toLowerCase().endsWith(".png")) {
            openFile(docURI, "image/jpeg");
        } else if (selectedFile.toString().toLowerCase().endsWith(".txt")) {
            openFile(docURI, "text/plain");
        } else if (selectedFile.toString().toLowerCase().endsWith(".3gp") ||
                selectedFile.toString().toLowerCase().endsWith(".mpg") ||
                selectedFile.toString().toLowerCase().endsWith(".mpeg") ||
                selectedFile.toString().toLowerCase().endsWith(".mpe") ||
                selectedFile.toString().toLowerCase().endsWith(".mp4") ||
                selectedFile.toString().toLowerCase().endsWith(".avi")) {
            openFile(docURI, "video");
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Lets the layout extend under the status bar while keeping a stable layout, and from Lollipop
     * on makes the status bar transparent.
     */
    protected void setupFullscreen(Window w) {
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Browse-mode dispatcher called by onCreate with the field url. Each known ending first makes
     * sure fileName carries that extension. It then loads the URL directly, passes it to the
     * Google Docs viewer, or enqueues it with AppUtils.enqueueDownload and leaves through
     * onBackPressed. Nothing has loaded yet at that point, so onBackPressed falls through to the
     * default back action. Example: ".../song.mp3" with fileName "song.mp3" enqueues "song.mp3"
     * and closes the screen.
     */
    public void loadUrlForType(String url) {
        // guessedFileName is the name that onCreate takes from the URL; the URL's ending picks how
        // it is shown.
        if (!guessedFileName.equalsIgnoreCase("")) {
            if (url.toLowerCase().endsWith(".docx")) {
                if (!(fileName.toLowerCase().endsWith(".docx"))) {
                    fileName = fileName + ".docx";
                }
                // The viewer receives the file's URL appended as-is as its url query parameter, so
                // that service must be able to reach the file.
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);

            } else if (url.toLowerCase().endsWith(".doc")) {
                if (!(fileName.toLowerCase().endsWith(".doc"))) {
                    fileName = fileName + ".doc";
                }
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
            } else if (url.toLowerCase().endsWith(".pdf")) {
                if (!(fileName.toLowerCase().endsWith(".pdf"))) {
                    fileName = fileName + ".pdf";
                }
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
            } else if (url.toLowerCase().endsWith(".ppt")) {
                if (!(fileName.toLowerCase().endsWith(".ppt"))) {
                    fileName = fileName + ".ppt";
                }
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
            } else if (url.toLowerCase().endsWith(".pptx")) {
                if (!(fileName.toLowerCase().endsWith(".pptx"))) {
                    fileName = fileName + ".pptx";
                }
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
            } else if (url.toLowerCase().endsWith(".xlsx")) {
                if (!(fileName.toLowerCase().endsWith(".xlsx"))) {
                    fileName = fileName + ".xlsx";
                }
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
            } else if (url.toLowerCase().endsWith(".xls")) {
                if (!(fileName.toLowerCase().endsWith(".xls"))) {
                    fileName = fileName + ".xls";
                }
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
            } else if (url.toLowerCase().endsWith(".zip")) {
                if (!(fileName.toLowerCase().endsWith(".zip"))) {
                    fileName = fileName + ".zip";
                }
                // The value enqueueDownload returns is kept in the static AppHelper.lastUpdate,
                // which outlives this activity once onBackPressed closes it.
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".rar")) {
                if (!(fileName.toLowerCase().endsWith(".rar"))) {
                    fileName = fileName + ".rar";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".rtf")) {
                if (!(fileName.toLowerCase().endsWith(".rtf"))) {
                    fileName = fileName + ".rtf";
                }
                webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + url);
            } else if (url.toLowerCase().endsWith(".wav")) {
                if (!(fileName.toLowerCase().endsWith(".wav"))) {
                    fileName = fileName + ".wav";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".mp3")) {
                if (!(fileName.toLowerCase().endsWith(".mp3"))) {
                    fileName = fileName + ".mp3";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".gif")) {
                if (!(fileName.toLowerCase().endsWith(".gif"))) {
                    fileName = fileName + ".gif";
                }
                // The WebView renders images directly, so they need no viewer.
                webView.loadUrl(url);
            } else if (url.toLowerCase().endsWith(".jpg")) {
                if (!(fileName.toLowerCase().endsWith(".jpg"))) {
                    fileName = fileName + ".jpg";
                }
                webView.loadUrl(url);
            } else if (url.toLowerCase().endsWith(".jpeg")) {
                if (!(fileName.toLowerCase().endsWith(".jpeg"))) {
                    fileName = fileName + ".jpeg";
                }
                webView.loadUrl(url);
            } else if (url.toLowerCase().endsWith(".png")) {
                if (!(fileName.toLowerCase().endsWith(".png"))) {
                    fileName = fileName + ".png";
                }
                webView.loadUrl(url);
            } else if (url.toLowerCase().endsWith(".txt")) {
                if (!(fileName.toLowerCase().endsWith(".txt"))) {
                    fileName = fileName + ".txt";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".3gp")) {
                if (!(fileName.toLowerCase().endsWith(".3gp"))) {
                    fileName = fileName + ".3gp";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".mpg")) {
                if (!(fileName.toLowerCase().endsWith(".mpg"))) {
                    fileName = fileName + ".mpg";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".mpeg")) {
                if (!(fileName.toLowerCase().endsWith(".mpeg"))) {
                    fileName = fileName + ".mpeg";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".mpe")) {
                if (!(fileName.toLowerCase().endsWith(".mpe"))) {
                    fileName = fileName + ".mpe";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".mp4")) {
                if (!(fileName.toLowerCase().endsWith(".mp4"))) {
                    fileName = fileName + ".mp4";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else if (url.toLowerCase().endsWith(".avi")) {
                if (!(fileName.toLowerCase().endsWith(".avi"))) {
                    fileName = fileName + ".avi";
                }
                AppHelper.lastUpdate = AppUtils.enqueueDownload(this, Uri.parse(url), fileName);
                onBackPressed();
            } else {
                // Any other ending, including ordinary web pages, loads in the WebView unchanged.
                webView.loadUrl(url);
            }
        } else {
            // An empty guessedFileName skips type detection altogether.
            webView.loadUrl(url);
        }
    }

    /**
     * Expects a percentage on the 0 to 100 scale that onStart sets with setMax. It relies on
     * onStart having created downloadDialog first.
     */
    @Override
    public void onProgress(int progress) {
        downloadDialog.setProgress(progress);
    }

    /**
     * Builds a fresh horizontal progress dialog for each download, titled with the app name and
     * with a message formatted from the file name. Back and outside taps cannot dismiss it, so
     * before completion its only exit is the button that cancels downloadTask.
     */
    @Override
    public void onStart(String fileName) {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setTitle(R.string.app_name);
        downloadDialog.setMessage(String.format(getString(R.string.gallery_downloading_file), fileName));
        downloadDialog.setIndeterminate(false);
        downloadDialog.setMax(100);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.button_cancel),
                (dialog, which) -> onDownloadCancel(dialog, which));
        downloadDialog.show();
    }

    /**
     * Only closes the dialog; the activity stays on whatever the WebView currently shows.
     */
    @Override
    public void onCancel(String fileName) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Closes the progress dialog and opens the finished file by the name the task reports, reading
     * it from the download directory just like a file that was already present.
     */
    @Override
    public void onComplete(String fileName) {
        if (downloadDialog != null && downloadDialog.isShowing())
            downloadDialog.dismiss();
        openDownloadedFile(fileName);
    }

    /**
     * Steps back through the WebView's history first, and falls to the default behaviour of
     * leaving the activity only when there is no earlier page. The back button, the invalid-URL
     * dialog and loadUrlForType's download branches all come through here.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the intent, configures the WebView and buttons, then picks download mode or browse
     * mode. getExtras() is dereferenced directly, so the activity must be started with extras, as
     * both createIntent factories do.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window flags are set before the content view is
        // attached.
        setupFullscreen(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

        webView = findViewById(R.id.url_webview);
        backButton = findViewById(R.id.backButton);
        shareButton = findViewById(R.id.shareButton);
        downloadButton = findViewById(R.id.btn_download);

        url = getIntent().getExtras().getString("URL");
        downloadCompleteFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (getIntent().hasExtra("ModuleName")) {
            moduleName = getIntent().getExtras().getString("ModuleName");
        }
        // guessedFileName must be set before appendExtension runs, because its image branches
        // build a new url from it.
        if (getIntent().hasExtra("file_name")) {
            fileName = AppUtils.sanitizeFileName(getIntent().getExtras().getString("file_name"));
            guessedFileName = URLUtil.guessFileName(url, null, null);
            fileName = appendExtension(fileName, url);
        }
        // The button state is decided here, before the browse path below fills fileName from the
        // URL. In browse mode the button therefore stays hidden even though fileName ends up
        // non-empty.
        if (TextUtils.isEmpty(fileName)) {
            downloadButton.setClickable(false);
            downloadButton.setVisibility(View.INVISIBLE);
        } else {
            downloadButton.setClickable(true);
            downloadButton.setVisibility(View.VISIBLE);
        }


        // Created once and captured by the WebViewClient below, so every onReceivedError call
        // works on this same dialog.
        final AlertDialog errorDialog = new AlertDialog.Builder(this).create();
        // An invalid URL shows a dialog whose OK leaves through onBackPressed, but setup continues
        // below regardless.
        if (!URLUtil.isValidUrl(url)) {
            if (!isFinishing()) {
                new SweetAlertDialog(this)
                        .setTitleText(getString(R.string.app_name))
                        .setContentText(getString(R.string.assignment_invalid_url))
                        .setConfirmText(getString(R.string.button_ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        })
                        .show();
            }
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Together with overview mode and the wide viewport, an initial scale of 1 starts pages
        // zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.invalidate();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(logTag, "Processing webview url click...");
                Log.e(logTag, url);
                view.loadUrl(url);
                return true;
            }

            // Dismisses any dialog still open from the previous load before showing a new one, so
            // redirects or quick link taps do not stack loading dialogs.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (pageLoadingDialog != null && pageLoadingDialog.isShowing())
                    pageLoadingDialog.dismiss();
                pageLoadingDialog = ProgressDialog.show(WebviewActivity.this, getString(R.string.app_name), getString(R.string.title_loading));

            }

            // onPause may already have set pageLoadingDialog to null, which the null check covers.
            public void onPageFinished(WebView view, String url) {
                Log.i(logTag, "Finished loading URL: " + url);
                if (pageLoadingDialog != null && pageLoadingDialog.isShowing())
                    pageLoadingDialog.dismiss();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    view.loadUrl(url);
                } else {
                    super.onLoadResource(view, url);
                }
            }

            // Refills the shared errorDialog with the error description and an OK button that only
            // closes it.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e(logTag, "Error: " + description);
                errorDialog.setTitle(getString(R.string.app_name));
                errorDialog.setMessage(description);
                errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        }
                );
            }
        });
        // Download mode opens an existing local copy at once. Otherwise downloadOrOpen fetches the
        // field url, which appendExtension may already have rewritten for images.
        if (!(fileName.equalsIgnoreCase(""))) {
            Log.e("File Name ::", "GET");
            if (!new File(DownloadUtils.getDownloadDirectory(this), fileName).exists()) {
                Log.e("DownLoad URL : ", this.url);
                Log.e("DownLoad File : ", fileName);
                downloadOrOpen(fileName, url);
            } else {
                openDownloadedFile(fileName);
            }
        } else {
            // In browse mode the name guessed from the URL becomes fileName, so loadUrlForType can
            // hand it to the download manager.
            Log.e("File Name ::", "Not GET");
            guessedFileName = URLUtil.guessFileName(url, null, null);
            fileName = guessedFileName;
            loadUrlForType(url);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts a download of the current url under fileName through DownloadUtils. The empty
        // check keeps it from running without a name.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fileName.equalsIgnoreCase("")) {
                    DownloadUtils.startDownloadFile(WebviewActivity.this, url, fileName);
                }
            }
        });
        // Shares the url itself as plain text, not the file. If no app accepts it, a dialog says
        // sharing is not available.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, url);
                try {
                    startActivity(share);
                } catch (android.content.ActivityNotFoundException ex) {

                    if (!isFinishing()) {
                        new SweetAlertDialog(WebviewActivity.this)
                                .setTitleText(getString(R.string.app_name))
                                .setContentText("Sharing Not Available")
                                .setConfirmText(getString(R.string.button_ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        });

    }

    /**
     * Stops an unfinished download task so it does not call back into a destroyed activity, and
     * dismisses its dialog so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Drops the loading dialog whenever the activity pauses, for example when openFile starts
     * another app. onPageStarted creates a new one on the next load.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pageLoadingDialog != null && pageLoadingDialog.isShowing())
            pageLoadingDialog.dismiss();
        pageLoadingDialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 102) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //This is called if user has agreed to the permission.
            }
        }
    }
}
