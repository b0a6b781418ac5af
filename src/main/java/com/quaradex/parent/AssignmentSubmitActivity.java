/*
 * Lets a parent submit an assignment for the selected student with a description and attached
 * files. attachmentPaths is shared with DocumentListAdapter; its first entry is an empty
 * placeholder, and the adapter reports add, remove and view actions back through
 * handleAttachmentAction. Picked files arrive in onActivityResult, and addAttachment resolves each
 * one to a local path, compresses images, and appends the path. Submit builds a multipart request
 * of form fields plus one part per real attachment, and handleSubmitResponse closes the screen
 * with RESULT_OK only on success.
 */
package com.quaradex.parent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.adapter.DocumentListAdapter;
import com.quaradex.parent.api.StatusResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.Assignments.Assignments;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.DownloadUtils;
import com.quaradex.parent.utils.FileUtility;
import com.quaradex.parent.utils.PrefsUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscription;

public class AssignmentSubmitActivity extends BaseActivity {

    private ImageView backButton, drawerButton;
    private TextView titleHeader;
    private AppCompatEditText descriptionInput;
    private RecyclerView attachmentList;
    private DocumentListAdapter attachmentAdapter;
    /**
     * Entry 0 is the "" placeholder added in onCreate, and real file paths start at index 1. The
     * adapter holds this same list, so every change must be followed by notifyDataSetChanged.
     */
    private List<String> attachmentPaths = new ArrayList<>();
    Student student;

    private Assignments assignment;
    private Button submitButton;

    public static Intent createSubmitIntent(Context tThis, Assignments assignment) {
        Intent intent = new Intent(tThis, AssignmentSubmitActivity.class);
        intent.putExtra("assignment", assignment);
        return intent;
    }

    private void closeScreen() {
        finish();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Actions are matched case-insensitively. ADD opens the picker only if storage permission is
     * already granted; otherwise the permission request is made and the user has to tap again.
     * Remove deletes by adapter position, which equals the list index, placeholder included. View
     * failures, such as no app able to open the file, are only printed.
     */
    private void handleAttachmentAction(int position, String action, String path) {
        if (action.equalsIgnoreCase("ADD")) {
            if (checkStoragePermission()) openFilePicker();
        } else if (action.equalsIgnoreCase("remove")) {
            attachmentPaths.remove(position);
            attachmentAdapter.notifyDataSetChanged();
        } else if (action.equalsIgnoreCase("view")) {
            try {
                startActivity(FileUtility.getOpenFileIntent(this, new File(path)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The loading dialog is hidden first. Only a 2xx response with status true sets RESULT_OK and
     * finishes after the dialog; otherwise the screen stays open with the server or network
     * message.
     */
    private void handleSubmitResponse(Response response) {

        showLoadingDialog(false);
        if (response.isSuccessful()) {
            StatusResponse statusResponse = (StatusResponse) response.body();
            if (statusResponse.getStatus()) {
                setResult(Activity.RESULT_OK);
                showAlertDialogWithCallback(statusResponse.getMessage(), this::closeScreen);
            } else {
                showAlertDialogWithCallback(statusResponse.getMessage(), () -> {
                });
            }
        } else {
            showAlertDialogWithCallback(getString(R.string.NETWORK_ISSUE_MSG), () -> {
            });
        }
    }

    /**
     * Any request failure hides the loading dialog and shows the network message, leaving the
     * screen open so the user can retry.
     */
    private void handleSubmitError(Throwable error) {
        showLoadingDialog(false);
        showAlertDialogWithCallback(getString(R.string.NETWORK_ISSUE_MSG), () -> {
        });
        error.printStackTrace();
    }


    private void openFilePicker() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Provide an array of MIME types you'd like to allow
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppHelper.mimeTypes);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), 123);
    }

    /**
     * Every field goes through toRequestBody, so missing student values are sent as empty strings
     * rather than dropped. The version is sent as the fixed "3.1", and the description is trimmed
     * as in the button check.
     */
    private void submitAssignment() {
        showLoadingDialog(true);
        Map<String, RequestBody> paramList = new HashMap<>();
        List<MultipartBody.Part> multipartList = new ArrayList<>();
        paramList.put("school_id", toRequestBody(student.getStudentSchoolId()));
        paramList.put("branch_id", toRequestBody(student.getBranchId()));
        paramList.put("student_id", toRequestBody(student.getStudentId()));
        paramList.put("student_name", toRequestBody(student.getFullName()));

        paramList.put("admn_no", toRequestBody(student.getStudentRegisterNo()));
        paramList.put("selected_year", toRequestBody(student.getMain_acdm_yr()));
        paramList.put("device_type", toRequestBody("android"));
        paramList.put("version", toRequestBody("3.1"));

        paramList.put("assignment_id", toRequestBody(assignment.getAssignment_id()));
        paramList.put("assignment_description", toRequestBody(descriptionInput.getText().toString().trim()));

        // index 0 holds the "add" placeholder entry
        for (int i = 1; i < attachmentPaths.size(); i++) {
            // Empty paths are skipped. Each remaining file becomes one "assignment[]" part whose
            // file name is passed through AppHelper.toSafeFileName.
            if (!TextUtils.isEmpty(attachmentPaths.get(i))) {
                File fileTmp = new File(attachmentPaths.get(i));
                multipartList.add(MultipartBody.Part.createFormData("assignment[]", AppHelper.toSafeFileName(fileTmp.getName()), RequestBody.create(MultipartBody.FORM, fileTmp)));
            }
        }
        Subscription subscription = RxRequestHelper.executeRequest(apiService.submitStudentAssignment(paramList, multipartList), this::handleSubmitResponse, this::handleSubmitError);
        subscriptions.add(subscription);
    }

    /**
     * Replaces null with "" so that each map entry has a body.
     */
    public RequestBody toRequestBody(String value) {
        if (value == null) {
            value = "";
        }
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }


    /**
     * A runtime check is made only on API 23 to 28. If permission is missing, it is requested with
     * code 1 and false is returned, so the picker is not opened on this tap.
     */
    public boolean checkStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Storage ", "Permission is granted");
                return true;
            } else {

                Log.v("Storage ", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //no runtime storage permission is requested below API 23 or from API 29
            Log.v("Storage ", "Permission is granted");
            return true;
        }
    }

    /**
     * Multiple selections arrive in ClipData, each item added in turn, and a single pick arrives
     * in getData. Only request 123 with RESULT_OK is handled, and super is always called
     * afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("File Request Code :", String.valueOf(requestCode));
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        addAttachment(data.getClipData().getItemAt(i).getUri());
                    }
                } else {
                    addAttachment(data.getData());

                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null URI and a URI that FileUtility.getPath can't resolve both show a toast and add
     * nothing. The same file picked twice is added twice.
     */
    private void addAttachment(Uri fileUri) {
        if (fileUri == null) {
            Toast.makeText(AssignmentSubmitActivity.this, "Please select other file!", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("CreateAssignment", "uploadImageToStorage: Uri path -------->>>> " + fileUri.toString());
        String path = FileUtility.getPath(AssignmentSubmitActivity.this, fileUri);
        if (path == null) {
            Toast.makeText(AssignmentSubmitActivity.this, "File selection from google driver is not work. Please select file from local storage of your device.", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("CreateAssignment", "uploadImageToStorage: File path -------->>>> " + fileUri.toString());
        File file = new File(path);
        // Image files are re-encoded as JPEG by Compressor and the compressed copy's path is
        // stored. If compression throws IOException, the original file is kept.
        if (FileUtility.isImageFile(path)) {
            File tmpFile;
            try {
                tmpFile = new id.zelory.compressor.Compressor(AssignmentSubmitActivity.this).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToFile(file);
                Log.e("AssignmentSubmitActi", "uploadImageToStorage: selectedFile       : " + DownloadUtils.formatFileSize(file.length()));
                Log.e("AssignmentSubmitActi", "uploadImageToStorage: compressedImageFile: " + DownloadUtils.formatFileSize(tmpFile.length()));
                file = tmpFile;
            } catch (IOException ignored) {
            }
        }
        attachmentPaths.add(file.getAbsolutePath());
        attachmentAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_assignment);
        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        titleHeader = findViewById(R.id.titleHeader);
        titleHeader.setText(getString(R.string.title_submit_assignment));
        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::goBack);

        descriptionInput = findViewById(R.id.editDescription);

        attachmentList = findViewById(R.id.recyclerAttachment);
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed description is required; with no real attachments the request
                // is sent with no file parts.
                if (descriptionInput.getText().toString().trim().isEmpty()) {
                    showAlertDialog(getString(R.string.assignment_valid_enter_description));
                } else submitAssignment();
            }
        });

        // Uses the same student index lookup as the other screens; "SELECTED_STUDENT" defaults to
        // 0.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt("SELECTED_STUDENT", 0, this));
        if (getIntent().hasExtra("assignment")) {
            assignment = (Assignments) getIntent().getSerializableExtra("assignment");
        }


        // Three columns, so the add placeholder fills the first grid cell.
        attachmentList.setLayoutManager(new GridLayoutManager(this, 3));
        // The placeholder must be added before the adapter is built, so that the add entry is
        // always at position 0 and submitAssignment can skip index 0.
        attachmentPaths.add("");

        attachmentAdapter = new DocumentListAdapter(this, attachmentPaths, this::handleAttachmentAction);
        attachmentList.setAdapter(attachmentAdapter);
    }


}
