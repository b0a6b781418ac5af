/*
 * Collects a new student admission form (student, parent and optional previous-school details plus
 * attached documents) and posts it as one multipart request. On creation the screen binds its
 * views, starts an asynchronous fetch of the class list that fills the class spinner, fills a
 * fixed board list, and seeds the attachment grid with one entry. Chosen documents come back
 * through onActivityResult, are copied locally, compressed when they are images, and appended to
 * the shared attachments list that the grid adapter renders. The submit button runs field checks
 * in order and calls submitForm only when all pass; the reply either leads to the login choice
 * screen or shows an error dialog.
 */
package com.quaradex.parent;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.adapter.DocumentAdapter;
import com.quaradex.parent.api.Attachment;
import com.quaradex.parent.api.ErrorStatusResponse;
import com.quaradex.parent.api.classes.ClassItem;
import com.quaradex.parent.api.classes.ClassListResponse;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.callbacks.ActionCallback;
import com.quaradex.parent.retrofit.ApiRetrofitProvider;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.DownloadUtils;
import com.quaradex.parent.utils.FileUtility;
import com.google.android.material.textfield.TextInputLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class NewAdmissionFormActivity extends BaseActivity {

    AppCompatSpinner classSpinner, attendToSpinner;
    /**
     * Rebuilt by refreshClassSpinner over classNames each time the class list changes.
     */
    ArrayAdapter classAdapter;
    /**
     * Visible only when the class spinner position is above 1; its inputs are sent only in that
     * same case.
     */
    LinearLayout preSchoolLayout;
    RadioButton maleRadio,femaleRadio;
    EditText dobEdit,firstNameEdit,middleNameEdit,lastNameEdit,nationalityEdit,studentCivilIdEdit,fatherCivilIdEdit,fatherNameEdit,fatherDesignationEdit,
            fatherNumberEdit,motherCivilIdEdit,motherNameEdit,motherDesignationEdit,motherNumberEdit,schoolNameEdit,academicYearEdit,mediumInstructionEdit,classStudyingEdit,
            aggregateEdit,placeEdit,countryEdit,residenceNoEdit,fatherEmailEdit,motherEmailEdit;
    TextInputLayout dobLayout;
    TextView submitButton;
    RecyclerView attachmentList;
    public DocumentAdapter attachmentAdapter;
    RadioGroup genderGroup;

    /**
     * Titles shown in the class spinner; index i names classItems.get(i), because loadClasses
     * appends titles in the same order as the list it stores.
     */
    List<String> classNames = new ArrayList<>();
    /**
     * Classes from the server; submitForm takes the id at the spinner's position, so this list
     * must stay in step with classNames.
     */
    List<ClassItem> classItems = new ArrayList<>();
    /**
     * Labels for the previous-school board spinner; submitForm sends the label at the selected
     * position.
     */
    List<String> boards = new ArrayList<>();
    /**
     * Backing list for the attachment grid; the adapter and the action callback index into it, so
     * each change is followed by refreshAttachments or a notify call.
     */
    public List<Attachment> attachments = new ArrayList<>();
    /**
     * Set from the checked radio's label by the group listener, then overwritten with a fixed
     * lowercase value in submitForm.
     */
    String gender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachments = new ArrayList<>();
        classItems = new ArrayList<>();
        setContentView(R.layout.activity_admission_form);

       classSpinner = findViewById(R.id.spinner_class);
        attendToSpinner=findViewById(R.id.spinner_attend_to);
        preSchoolLayout=findViewById(R.id.lin_pre_school_info);
        dobEdit=findViewById(R.id.et_dob);
        dobLayout=findViewById(R.id.text_dob);
        submitButton=findViewById(R.id.btnSubmit);
        genderGroup=findViewById(R.id.rd_gender);
        firstNameEdit=findViewById(R.id.et_first_name);
        middleNameEdit=findViewById(R.id.et_middle_name);
        lastNameEdit=findViewById(R.id.et_last_name);
        nationalityEdit=findViewById(R.id.et_nationality);
        studentCivilIdEdit=findViewById(R.id.et_student_civil_id);
        fatherCivilIdEdit=findViewById(R.id.et_father_civil_id);
        fatherNameEdit=findViewById(R.id.et_father_name);
        fatherDesignationEdit=findViewById(R.id.et_father_designation);
        fatherNumberEdit=findViewById(R.id.et_father_number);
        motherCivilIdEdit=findViewById(R.id.et_mother_civil_id);
        motherNameEdit=findViewById(R.id.et_mother_name);
        motherDesignationEdit=findViewById(R.id.et_mother_designation);
        motherNumberEdit=findViewById(R.id.et_mother_number);
        schoolNameEdit=findViewById(R.id.et_school_name);
        academicYearEdit=findViewById(R.id.et_academic_year);
        mediumInstructionEdit=findViewById(R.id.et_medium_instruction);
        classStudyingEdit=findViewById(R.id.et_class_studying);
        aggregateEdit=findViewById(R.id.et_aggregate);
        placeEdit=findViewById(R.id.et_place);
        countryEdit=findViewById(R.id.et_country);
        residenceNoEdit=findViewById(R.id.et_residence_no);
        fatherEmailEdit=findViewById(R.id.et_father_email);
        motherEmailEdit=findViewById(R.id.et_mother_email);
        // The request is asynchronous, so the spinner bound next starts empty, with a selected
        // position of -1, and is rebound when the classes arrive.
        loadClasses();
        refreshClassSpinner();
        loadBoards();
        ArrayAdapter boardAdapter=new ArrayAdapter(this,R.layout.simple_spinner_item,boards);
        boardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        attendToSpinner.setAdapter(boardAdapter);
        // Selection needs no handling here; submitForm reads the position directly.
        attendToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The date comes from a picker dialog, which writes its result back into this field.
        dobEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(dobEdit);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and only the first failure is shown, so a form missing both
                // first name and father name reports only the first name.
                if (firstNameEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_first_name));
                }else if (lastNameEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_last_name));
                }else if (nationalityEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_nationality));
                }else if (dobEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_date_of_birth));
                }else if (fatherCivilIdEdit.getText().toString().isEmpty() || fatherCivilIdEdit.getText().toString().length()<12){
                    showAlertDialog(getString(R.string.register_validation_father_civil_id));
                }else if (fatherNameEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_father_name));
                }else if (fatherDesignationEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_father_designation));
                }else if (fatherNumberEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_father_number));
                }else if (motherCivilIdEdit.getText().toString().isEmpty() || motherCivilIdEdit.getText().toString().length()<12){
                    showAlertDialog(getString(R.string.register_validation_mother_civil_id));
                }else if (motherNameEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_mother_name));
                }else if (motherDesignationEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_mother_designation));
                }else if (motherNumberEdit.getText().toString().isEmpty()){
                    showAlertDialog(getString(R.string.register_validation_mother_number));
                }else if (classSpinner.getSelectedItemPosition()>1 && academicYearEdit.getText().toString().trim().equals("")) {
                    showAlertDialog(getString(R.string.register_validation_previous_academic_year));
                }else if (classSpinner.getSelectedItemPosition()<0 || classSpinner.getSelectedItemPosition()>=classItems.size()) {
                    Toast.makeText(NewAdmissionFormActivity.this,"Please select a class!",Toast.LENGTH_SHORT).show();
                }else {
                    submitForm();
                }

            }
        });
        attachmentList = findViewById(R.id.list_attachment);

        // Seed entry placed before any picked file, so the grid has one item when first shown.
        Attachment attachment = new Attachment();
        attachments.add(attachment);

        // Three items per row; the list does not take part in nested scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        attachmentList.setLayoutManager(layoutManager);
        attachmentList.setHasFixedSize(true);
        attachmentList.setNestedScrollingEnabled(false);
        refreshAttachments();

        maleRadio=findViewById(R.id.male_radio_btn);
        femaleRadio=findViewById(R.id.female_radio_btn);
        // Lower-cases the checked button's label, e.g. a button labelled "Male" yields "male".
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = findViewById(i);
                gender=rb.getText().toString().toLowerCase();
            }
        });
        // Checked after the listener is registered, so the listener fires and gender starts as the
        // male button's label.
        maleRadio.setChecked(true);

    }

    /**
     * Builds a new adapter over the shared attachments list and rebinds the grid, so callers use
     * this after changing the list; the callback turns each item action into a picker launch, a
     * removal or a viewer launch.
     */
    public void refreshAttachments() {
        attachmentAdapter = new DocumentAdapter(this, attachments, new DocumentAdapter.ActionListener() {
            @Override
            public void onItemAction(int index, String action, Attachment attachment) {
                // Action names are matched ignoring case.
                if (action.equalsIgnoreCase("ADD")) {
                    // On API 23 to 28 without storage permission this requests it and returns
                    // false, so this tap does not open the picker.
                    if (hasStoragePermission()) {
                        openFilePicker();
                    }
                } else if (action.equalsIgnoreCase("remove")) {
                    // Files not yet on the server are dropped locally by index; uploaded ones go
                    // through removeAttachment with their server path.
                    if (!attachment.isUploaded()) {
                        NewAdmissionFormActivity.this.attachments.remove(index);
                        refreshAttachments();
                    } else {
                        removeAttachment(attachment.getServerPath(), index);
                    }
                } else if (action.equalsIgnoreCase("view")) {
                    // Only uploaded files can be viewed; the viewer gets the API base URL plus
                    // "dl/lp/" plus the stored file path, and that same path as the file name.
                    if (attachment.isUploaded()) {
                        String ATTACHMENT_BASE_URL = ApiRetrofitProvider.apiBaseUrl + "dl/lp/";
                        startActivity(new Intent(NewAdmissionFormActivity.this, WebviewActivity.class).putExtra("URL", ATTACHMENT_BASE_URL + attachment.getFilePath()).putExtra("file_name", attachment.getFilePath()));
                    }
                }
            }
        });
        attachmentList.setAdapter(attachmentAdapter);
    }

    /**
     * Builds the multipart request from the attachments and form fields and sends it
     * asynchronously; the loading dialog stays up until the response or error handler hides it. It
     * relies on the submit checks having ensured a class position inside classItems.
     */
    private void submitForm() {

        showLoadingDialog(true);

        // Sized to the whole attachment list so part i lines up with attachment i.
        MultipartBody.Part documents_list[] = new MultipartBody.Part[this.attachments.size()];

        // Only local files that have not been uploaded yet get a part; other slots stay null
        for (int i = 0; i < this.attachments.size(); i++) {
            if (!attachments.get(i).isUploaded() && !attachments.get(i).getFilePath().equalsIgnoreCase("")) {
                File file = new File(this.attachments.get(i).getFilePath());
                // The part's file name is a sanitized form of the local name, while the content
                // type is guessed from the original name; an unrecognised extension gives a null
                // type and the body is created without one.
                String requestFile = AppHelper.toSafeFileName(file.getName());

                String file_content_type = URLConnection.guessContentTypeFromName(file.getName());
                documents_list[i] = MultipartBody.Part.createFormData("list_file[]", requestFile, RequestBody.create(file_content_type == null ? null : MediaType.parse(file_content_type), file));
            }
        }

        // Fixed lowercase values are sent whatever text the buttons display.
        if (maleRadio.isChecked()){
            gender="male";
        }else if (femaleRadio.isChecked()){
            gender="female";
        }

        Map<String, RequestBody> map = new HashMap<>();

        // The index lies within classItems because the submit checks rejected any position outside
        // it.
        map.put("student_class_id", toRequestBody(classItems.get(classSpinner.getSelectedItemPosition()).getClassId()));
        map.put("student_first_name", toRequestBody(firstNameEdit.getText().toString()));
        map.put("student_middle_name", toRequestBody(middleNameEdit.getText().toString()));
        map.put("student_last_name", toRequestBody(lastNameEdit.getText().toString()));
        map.put("student_civil_id", toRequestBody(studentCivilIdEdit.getText().toString()));
        map.put("student_nationality", toRequestBody(nationalityEdit.getText().toString()));
        map.put("student_gender", toRequestBody(gender));
        map.put("student_dob", toRequestBody(dobEdit.getText().toString()));

        map.put("father_civil_id", toRequestBody(fatherCivilIdEdit.getText().toString()));
        map.put("father_full_name", toRequestBody(fatherNameEdit.getText().toString()));
        map.put("father_designation", toRequestBody(fatherDesignationEdit.getText().toString()));
        // The father's number is sent as the first contact and the mother's as the second.
        map.put("parent_contact_1", toRequestBody(fatherNumberEdit.getText().toString()));

        map.put("mother_civil_id", toRequestBody(motherCivilIdEdit.getText().toString()));
        map.put("mother_full_name", toRequestBody(motherNameEdit.getText().toString()));
        map.put("mother_designation", toRequestBody(motherDesignationEdit.getText().toString()));
        map.put("parent_contact_2", toRequestBody(motherNumberEdit.getText().toString()));

        map.put("residence_phone_number", toRequestBody(residenceNoEdit.getText().toString()));
        map.put("father_email", toRequestBody(fatherEmailEdit.getText().toString()));
        map.put("mother_email", toRequestBody(motherEmailEdit.getText().toString()));

        // Same threshold as the section's visibility: previous-school fields are sent only for
        // class position 2 or higher, otherwise their keys are left out of the map entirely.
        if (classSpinner.getSelectedItemPosition()>1){
            map.put("previous_school_name", toRequestBody(schoolNameEdit.getText().toString()));
            // The board label at the selected position, e.g. position 2 sends "State Board".
            map.put("previous_school_attend_to", toRequestBody(boards.get(attendToSpinner.getSelectedItemPosition())));
            map.put("previous_school_academic_year", toRequestBody(academicYearEdit.getText().toString()));
            map.put("previous_school_medium_instruction", toRequestBody(mediumInstructionEdit.getText().toString()));
            map.put("previous_school_class", toRequestBody(classStudyingEdit.getText().toString()));
            map.put("previous_school_place", toRequestBody(placeEdit.getText().toString()));
            map.put("previous_school_country", toRequestBody(countryEdit.getText().toString()));
            map.put("previous_school_aggregate", toRequestBody(aggregateEdit.getText().toString()));
        }

        // A true status shows the server message and then moves to the login choice screen; a
        // false status shows a logout dialog for code 102 or the message otherwise; a
        // non-successful HTTP reply or a thrown error shows the network dialog.
        Subscription subscription = RxRequestHelper.executeRequest(fileService.saveRegistrationForm(map, documents_list),
                new Action1<Response<ErrorStatusResponse>>() {
                    @Override
                    public void call(Response<ErrorStatusResponse> response) {
                        showLoadingDialog(false);
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                // The regex matches a backslash followed by the letter n in the
                                // message text, so a message containing those two characters
                                // between two sentences is shown on two lines.
                                showAlertDialogWithCallback(response.body().getMessage().replaceAll("\\\\n","\n"), new ActionCallback() {
                                    @Override
                                    public void onComplete() {

                                        // Finishing removes the form from the back stack, so
                                        // pressing back does not return to a submitted form.
                                        startActivity(new Intent(NewAdmissionFormActivity.this, SelectLoginActivity.class));
                                        finish();
                                    }
                                });
                            } else {
                                if (response.body().getStatusCode() == 102) {
                                    showLogoutDialog(response.body().getMessage());
                                } else {
                                    showAlertDialog(response.body().getMessage());
                                }
                            }
                        } else {
                            showNetworkIssueDialog();
                        }
                    }
                }, error -> onSubmitError(error));
        subscriptions.add(subscription);

    }

    /**
     * Wraps a plain string as a part body typed multipart/form-data; every text field in the
     * request map goes through here.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * Removes the entry at index and rebinds the grid, the same handling used for local files.
     */
    @SuppressLint("LongLogTag")
    public void removeAttachment(String path, int index) {
        attachments.remove(index);
        refreshAttachments();
    }

    /**
     * Opens the system document picker for local, openable files of the types in
     * AppHelper.mimeTypes, allowing several at once; request code 123 is what onActivityResult
     * matches.
     */
    public void openFilePicker() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppHelper.mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), 123);
    }

    /**
     * Runtime storage permission is checked only on API 23 to 28; older and newer versions return
     * true without asking. When it is missing, the request is made with code 1 and false is
     * returned.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Storage ", "Permission is granted");
                return true;
            } else {
                Log.v("Storage ", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v("Storage ", "Permission is granted");
            return true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        /* Get the file's content URI from the incoming Intent */

        Log.e("File Request Code :", String.valueOf(requestCode));

        // Multi-selection arrives as clip data with one item per file, a single pick as the
        // intent's data URI; each URI is handled in turn, so picking three files adds three
        // attachments.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultIntent.getClipData() != null) {
                    for (int i = 0; i < resultIntent.getClipData().getItemCount(); i++) {
                        handleFileUri(resultIntent.getClipData().getItemAt(i).getUri());
                    }
                }else {
                    handleFileUri(resultIntent.getData());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, resultIntent);
    }
    /**
     * Copies the chosen content to a local file, compresses it when it is an image, and appends it
     * as a new attachment; a null URI or a failed copy shows a toast and adds nothing.
     */
    private void handleFileUri(Uri uri){

        if (uri == null) {
            Toast.makeText(NewAdmissionFormActivity.this,"Please select other file!",Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("CreateAssignment", "uploadImageToStorage: Uri path -------->>>> " + uri.toString());

        // A null path means the content could not be copied to local storage.
        String file_path = FileUtility.resolveLocalCopy(NewAdmissionFormActivity.this, uri);
        if (file_path == null){
            Toast.makeText(NewAdmissionFormActivity.this, "File selection from google driver is not work. Please select file from local storage of your device.", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("CreateAssignment", "uploadImageToStorage: File path -------->>>> " + file_path);

        File selectedFile = new File(file_path);

        // Images are re-encoded as JPEG by the Compressor library; the two log lines compare sizes
        // before and after.
        if (FileUtility.isImageFile(file_path)) {
            try {

                File compressedImageFile = new id.zelory.compressor.Compressor(NewAdmissionFormActivity.this)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .compressToFile(selectedFile);

                Log.e("NewAdmissionLoginAct", "uploadImageToStorage: selectedFile       : " + DownloadUtils.formatFileSize(selectedFile.length()));

                Log.e("NewAdmissionLoginAct", "uploadImageToStorage: compressedImageFile: " + DownloadUtils.formatFileSize(compressedImageFile.length()));

                // The compressed copy replaces the original only when compression finished without
                // an exception.
                selectedFile = compressedImageFile;
            } catch (IOException e) {
                // keep the original file when compression fails
            }
        }

        Attachment attachment = new Attachment();
        attachment.setLocalPath(selectedFile.getAbsolutePath());
        this.attachments.add(attachment);
        // Notifies the current adapter, then refreshAttachments replaces it with a new one over
        // the same list.
        this.attachmentAdapter.notifyDataSetChanged();

        refreshAttachments();

    }

    /**
     * Appends four fixed labels; onCreate calls this once before binding the board spinner.
     */
    public void loadBoards(){
        boards.add("CBSE");
        boards.add("ICSE");
        boards.add("State Board");
        boards.add("OTHER");

    }

    /**
     * On success stores the server list and appends each title to classNames in the same order,
     * then rebinds the spinner; a false status shows the server message, and a failed reply or
     * error shows the network dialog. The loading dialog is hidden on every path.
     */
    private void loadClasses() {

        showLoadingDialog(true);

        Subscription subscription = RxRequestHelper.executeRequest(fileService.getClasses(),
                new Action1<Response<ClassListResponse>>() {
                    @Override
                    public void call(Response<ClassListResponse> response) {
                        showLoadingDialog(false);
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                classItems = response.body().getClassList();
                                for (ClassItem classItem : response.body().getClassList()){
                                    classNames.add(classItem.getClassTitle());
                                }
                                refreshClassSpinner();
                            } else {
                                showAlertDialog(response.body().getMessage());
                            }
                        } else {
                            showNetworkIssueDialog();
                        }
                    }
                }, error -> onLoadError(error));
        subscriptions.add(subscription);
    }
    /**
     * Both error handlers print the trace, hide the loading dialog and show the network dialog.
     */
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }
    private void onSubmitError(Throwable e) {
        e.printStackTrace();
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }
    /**
     * Binds a new adapter over classNames and reattaches the listener that toggles the
     * previous-school section: positions 0 and 1 hide it, while the third class (position 2) and
     * later show it.
     */
    public void refreshClassSpinner(){

        classAdapter=new ArrayAdapter(this,R.layout.simple_spinner_item,classNames);
        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classSpinner.setAdapter(classAdapter);
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>1){
                    preSchoolLayout.setVisibility(View.VISIBLE);
                }else {
                    preSchoolLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
    /**
     * Opens a date dialog starting on today with today as the latest selectable date, and writes
     * the pick as day-month-year without zero padding, e.g. 5 March 2015 (monthOfYear 2) becomes
     * 5-3-2015.
     */
    private void showDatePicker(EditText editText) {
        Calendar currentDate = Calendar.getInstance();
        int mYear = currentDate.get(Calendar.YEAR);
        int mMonth = currentDate.get(Calendar.MONTH);
        int mDay = currentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {

            if (editText != null){
                // Locale.ENGLISH keeps the digits Western whatever the device locale.
                editText.setText(String.format(Locale.ENGLISH, "%d-%d-%d", dayOfMonth, monthOfYear+1, year));
            }

        }, mYear, mMonth, mDay);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(currentDate.getTimeInMillis());
        datePickerDialog.show();
    }
}
