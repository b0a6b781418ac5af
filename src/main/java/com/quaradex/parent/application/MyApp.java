/*
 * Holds the session data shared across screens: the logged-in parent's students, the parent detail
 * and the new-admission records, all reached through the static getInstance. attachBaseContext
 * runs first, fixing the locale to English and installing MultiDex. onCreate then restores
 * students from the stored login and resets the selected student to the first one. It also reloads
 * admission details from preferences for new-admission logins, publishes the instance and clears
 * cached documents.
 */
package com.quaradex.parent.application;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import com.quaradex.parent.R;
import com.quaradex.parent.api.students.StudentListResponse;
import com.quaradex.parent.api.students.StudentRecord;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.roomDB.LoginData.LoginData;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.utils.FileUtility;
import com.quaradex.parent.utils.LanguageHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    /**
     * Stays null until onCreate finishes, so getInstance returns null if it is called earlier.
     */
    private static MyApp instance;
    private List<Student> students;
    public ParentDetail parentDetail;
    private List<StudentRecord> admissions;
    public StudentListResponse admissionDetail;
    public boolean initialized = false;

    /**
     * These are colour resource ids, not colour values, so callers must resolve them through the
     * resources before use.
     */
    public static final int[] cardColors = new int[]{

       R.color.color_EFC7EA,R.color.color_C6DADB,R.color.color_FBE4F8,R.color.color_C1FDBF,R.color.color_D8FCFC

    };

    public static synchronized MyApp getInstance() {

        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale has to be applied here, because the base context is attached once before
        // onCreate. MultiDex is installed at the same point so that secondary classes are loadable
        // from then on.
        super.attachBaseContext(LanguageHelper.wrapWithLocale(base, "en"));
        androidx.multidex.MultiDex.install(this);

    }

    public ParentDetail getParentDetail() {
        return parentDetail;
    }

    public List<Student> getStudents() {
        return students;
    }

    public void setAdmissionDetail(StudentListResponse admissionDetail) {
        this.admissionDetail = admissionDetail;
    }

    public void setAdmissions(List<StudentRecord> studentRecords) {
        this.admissions = studentRecords;
    }

    public void setParentDetail(ParentDetail parentDetail) {
        this.parentDetail = parentDetail;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The lists start empty, so with no stored login the getters return empty lists rather
        // than null.
        students = new ArrayList<>();
        admissions = new ArrayList<>();

        LoginDataRepository loginDataRepository = new LoginDataRepository(getApplicationContext());
        LoginData loginDataObj = loginDataRepository.getTasks();

        if(loginDataObj!=null) {
            students = loginDataObj.getStudents();
        }

        // Every process start resets the selection to index 0, the first student.
        PrefsUtil.setInt("SELECTED_STUDENT", 0, getApplicationContext());

        // Admission details are restored only when a login is saved and its type is NEW_ADMISSION.
        // In that case the admission list is replaced by the student details parsed from the saved
        // JSON.
        if (PrefsUtil.getBoolean2("IS_LOGIN", false, getApplicationContext()) && PrefsUtil.getString2("LOGIN_TYPE", "", getApplicationContext()).equals("NEW_ADMISSION")) {

            Gson json = new Gson();
            admissionDetail = json.fromJson(PrefsUtil.getString2("ADMISSION_DETAIL", "", getApplicationContext()), StudentListResponse.class);
            admissions = admissionDetail.getStudentDetails();

        }
        // Assigned after the restores above, so callers of getInstance see the loaded data.
        instance = this;

        FileUtility.clearDocumentCache(this);

    }
}
