/*
 * Lets the user reply to an existing communication thread. The thread arrives as JSON in the
 * "detail" extra, and its subject and sender name are prefilled into the form. Picked files go
 * through onActivityResult into uploadFile, which copies each file locally, may compress it, and
 * appends it to the attachment list that the grid adapter shows. That list always keeps a
 * default-built entry at index 0, which is never sent. On submit, the message, the student fields
 * and the files are posted as one multipart reply. On success the server message is shown and the
 * screen finishes with RESULT_OK; on failure a network dialog is shown.
 */
package com.quaradex.parent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.adapter.AttachmentAdapter;
import com.quaradex.parent.api.StatusCodeResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.pojo.communication.CommunicationAttachment;
import com.quaradex.parent.pojo.communication.Result;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.DownloadUtils;
import com.quaradex.parent.utils.FileUtility;
import com.quaradex.parent.utils.PrefsUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscription;

public class CommunicationComposeActivity extends BaseActivity {
    ImageView backButton, drawerButton;
    TextView titleView, attachmentText;
    EditText subjectEdit, receiversEdit, descEdit;
    RelativeLayout attachmentLayout;
    Button submitButton;
    List<Student> students;
    /**
     * Index into students, read from the "SELECTED_STUDENT" preference with default 0; it picks
     * which child's school, branch and id go into the reply.
     */
    int selectedIndex;
    RecyclerView attachmentRecycler;
    AttachmentAdapter attachmentAdapter;
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy"), apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The thread being replied to, filled in onCreate from the "detail" extra; its id is sent as
     * "rid" and its subject fills the title.
     */
    public Result result = null;
    /**
     * Absolute path of the most recently attached file; the same text is shown in attachmentText.
     */
    String filePath = "";

    /**
     * Multi-select chooser under request code 123. A multi-file pick comes back as ClipData and a
     * single pick as getData, and onActivityResult handles both.
     */
    private void openFilePicker() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppHelper.mimeTypes);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), 123);
    }

    /**
     * Tells the launching screen the reply went through, with "result" set to "OK", and then
     * closes this one.
     */
    private void finishWithResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "OK");
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Hides the loader first so that neither dialog shows on top of it. Only a 2xx response shows
     * the server message; any other status is treated like a network failure.
     */
    private void onSubmitResponse(Response<StatusCodeResponse> response) {
        showLoadingDialog(false);
        if (response.isSuccessful()) {
            showAlertDialogWithCallback(response.body().getMessage(), () -> finishWithResult());
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onSubmitError(Throwable error) {
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }

    /**
     * This same list instance is passed to AttachmentAdapter, so every add or remove here must be
     * followed by notifyDataSetChanged for the grid to match.
     */
    List<CommunicationAttachment> attachments = new ArrayList<>();

    /**
     * Callback from the adapter; action words are matched ignoring case. For "view", entries with
     * is_added true are server files and open in WebviewActivity at baseDownloadUrl plus the name.
     * Local entries open through a file intent, and a failure such as no app to handle the file is
     * only printed.
     */
    private void handleAttachmentAction(int itemId, String action, CommunicationAttachment attachment) {
        if (action.equalsIgnoreCase("ADD")) {
            // If permission is missing, a request is made and the picker is not opened, so the
            // user has to tap again.
            if (checkStoragePermission()) {
                openFilePicker();
            }
        } else if (action.equalsIgnoreCase("remove")) {
            confirmRemove(itemId, attachment);
        } else if (action.equalsIgnoreCase("view")) {
            if (attachment.isIs_added()) {
                String baseUrl = AppHelper.baseDownloadUrl;
                startActivity(new Intent(this, WebviewActivity.class).putExtra("URL", baseUrl + attachment.getAttachment()).putExtra("file_name", attachment.getAttachment()));
            } else {
                try {
                    startActivity(FileUtility.buildOpenFileIntent(this, new File(attachment.getAttachment())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * itemId is used directly as a list index, so it must be the adapter position. Only local
     * (is_added false) entries are removed; server attachments stay, although the dialog is
     * dismissed either way.
     */
    private void removeAttachment(CommunicationAttachment attachment, int itemId, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        if (!attachment.isIs_added()) {
            attachments.remove(itemId);
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one form part per field, taken from the selected student, the message box, the thread
     * id and the "ACDM_YEAR" preference (empty when unset).
     */
    private void submitReply() {
        showLoadingDialog(true);
        Map<String, RequestBody> map = new HashMap<>();
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        map.put("school_id", toRequestBody(students.get(selectedIndex).getStudentSchoolId()));
        map.put("branch_id", toRequestBody(students.get(selectedIndex).getBranchId()));
        map.put("message", toRequestBody(descEdit.getText().toString()));
        map.put("rid", toRequestBody(result.getId()));
        map.put("studentid", toRequestBody(students.get(selectedIndex).getStudentId()));
        map.put("student_name", toRequestBody(students.get(selectedIndex).getFullName()));
        map.put("selected_year", toRequestBody(PrefsUtil.getString2("ACDM_YEAR", "", this)));
        // Starts at 1 to skip the placeholder at index 0. With only the placeholder present, for
        // example size 1, subList(1,1) is empty and no file parts are sent.
        for (CommunicationAttachment attachment : attachments.subList(1, attachments.size())) {
            File file = new File(attachment.getAttachment());
            // The type is guessed from the extension. When it is unknown, the result is null and
            // the part is created with no media type.
            String fileContentType = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody fileBody = RequestBody.create(fileContentType == null ? null : MediaType.parse(fileContentType), file);
            // Every file uses the same form name "reply_doc", so the server receives them as
            // repeated parts.
            fileParts.add(MultipartBody.Part.createFormData("reply_doc", AppHelper.toSafeFileName(file.getName()), fileBody));
        }
        Subscription subscription = RxRequestHelper.executeRequest(apiService.replyChat(map, fileParts), response -> {
                    onSubmitResponse(response);
                }, error -> onSubmitError(error)
        );
        // Kept in the base activity's subscriptions so the request stays tracked alongside the
        // others.
        subscriptions.add(subscription);
    }

    private void confirmRemove(int itemId, CommunicationAttachment attachment) {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getResources().getString(R.string.app_name))
                .setContentText(getString(R.string.commu_remove_attachment))
                .setConfirmText(getString(R.string.button_yes))
                .setConfirmClickListener((sweetAlertDialog -> {
                    removeAttachment(attachment, itemId, sweetAlertDialog);
                }))
                .setCancelText(getString(R.string.button_cancel))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    @SuppressLint("LongLogTag")
    private void uploadFile(Uri uri, String from) {
        if (uri == null) {
            Toast.makeText(this, "Please select other " + from + " !", Toast.LENGTH_SHORT).show();
            return;
        }
            Log.d("CommunicationComposeActivity", "uploadImageToStorage: Uri path -------->>>> " + uri.toString());
        String path = FileUtility.resolveLocalCopy(this, uri);
        if (path == null) {
            Toast.makeText(this, "File selection from google driver is not work. Please select file from local storage of your device.", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("CommunicationComposeActivity", "uploadImageToStorage: File path -------->>>> " + uri.toString());
        File file = new File(path);
        // Images are recompressed as JPEG. If compression throws IOException, the original file is
        // kept.
        if (FileUtility.isImageFile(path)) {
            try {
                File compressedImageFile = new id.zelory.compressor.Compressor(this)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .compressToFile(file);
                Log.e("CommunicationComposeActivity", "uploadImageToStorage: selectedFile       : "+ DownloadUtils.formatFileSize(file.length()));
                Log.e("CommunicationComposeActivity", "uploadImageToStorage: compressedImageFile: "+ DownloadUtils.formatFileSize(compressedImageFile.length()));
                file = compressedImageFile;
            } catch (IOException e) {
            }
        }
        filePath = file.getAbsolutePath();
        attachmentText.setText(filePath);
        // is_added false marks the entry as local, which makes it removable and makes "view" open
        // it from disk.
        attachments.add(new CommunicationAttachment(filePath, "", false));
        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps a plain string so it can travel as a text field in the multipart map.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    public boolean checkStoragePermission() {
        // The runtime check runs only on API 23 through 28. Other versions return true straight
        // away without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Storage ", "Permission is granted");
                return true;
            }

            Log.v("Storage ", "Permission is revoked");
            // Request code 1. Returning false keeps the caller from opening the picker this time.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        } else {
            Log.v("Storage ", "Permission is granted");
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("File Request Code :", String.valueOf(requestCode));
        // Code 0 comes from openAttachmentPicker (single file) and code 123 from openFilePicker.
        // Picking three files under 123 gives ClipData with three items, so there are three
        // uploadFile calls.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    uploadFile(data.getData(), "document");
                }
                break;
            case 123:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            uploadFile(data.getClipData().getItemAt(i).getUri(), "document");
                        }
                    } else {
                        uploadFile(data.getData(), "document");
                    }
                }
                break;
        }
        // Called after local handling so BaseActivity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is set transparent before super.onCreate and setContentView run.
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_compose);

        // A copy, so later edits to MyApp's student list do not change this screen's indexing.
        students = new ArrayList<>(MyApp.getInstance().getStudents());
        selectedIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, this);

        if (getIntent() != null && getIntent().hasExtra("detail")) {
            Log.e("Detail : ", getIntent().getStringExtra("detail"));
            result = new Gson().fromJson(getIntent().getStringExtra("detail"), Result.class);
        }

        // The recycler must be found before setupAttachments, which sets its layout manager and
        // adapter.
        attachmentRecycler=findViewById(R.id.attachrcylist);
        setupAttachments();

        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        titleView = findViewById(R.id.titleHeader);
        subjectEdit = findViewById(R.id.et_subject);
        receiversEdit = findViewById(R.id.et_receivers);
        descEdit = findViewById(R.id.et_desc);
        attachmentText = findViewById(R.id.tv_attachment);
        attachmentLayout = findViewById(R.id.relAttachment);
        submitButton = findViewById(R.id.btnSubmit);

        // result is read here without a check, so this screen expects the "detail" extra to be
        // present.
        titleView.setText(result.getSubject());

        subjectEdit.setText(result.getSubject());

        // The receiver field is filled only when the sender has a non-empty full name.
        if (result.getSenderdetails().getFullName() != null &&
                !TextUtils.isEmpty(result.getSenderdetails().getFullName())) {
            receiversEdit.setText(result.getSenderdetails().getFullName());
        }

        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This button opens the single-file picker (code 0), while the grid's ADD action opens the
        // multi-select one (code 123).
        attachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkStoragePermission()) {
                    openAttachmentPicker(CommunicationComposeActivity.this);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is the only required field. Subject and receivers are shown but are
                // not part of the submitted form.
                if (TextUtils.isEmpty(descEdit.getText())) {
                    new SweetAlertDialog(CommunicationComposeActivity.this)
                            .setTitleText(getString(R.string.app_name))
                            .setContentText(getString(R.string.commu_validation_enter_message))
                            .setConfirmText(getString(R.string.button_ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    submitReply();
                }
            }
        });

    }

    /**
     * Single-select variant of openFilePicker with the same MIME filter; results arrive under
     * request code 0.
     */
    public void openAttachmentPicker(Activity context){
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppHelper.mimeTypes);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), 0);
    }

    /**
     * Seeds the list with an empty entry at index 0 before attaching the adapter. The grid has
     * three columns and shares attachments with the adapter.
     */
    public void setupAttachments(){
        CommunicationAttachment sampleAttach=new CommunicationAttachment();
        attachments.add(sampleAttach);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        attachmentRecycler.setLayoutManager(layoutManager);

        attachmentAdapter= new AttachmentAdapter(this, attachments, (itemId, action, attachment) -> {
            handleAttachmentAction(itemId, action, attachment);
        });

        attachmentRecycler.setAdapter(attachmentAdapter);
    }

}
