/*
 * Fetches one student's profile from the server and fills a detail screen with it. onCreateView
 * picks the student from the app-wide student list using the saved SELECTED_STUDENT index (default
 * 0), finds every view and then calls loadProfile. The request result goes to
 * handleProfileResponse, or to handleProfileError if the request fails. On success, bindDetails
 * writes the student and parent fields, decrypts parent contact fields with AesCipher, builds the
 * sibling list from the other locally stored students and loads the profile photo with Glide. The
 * views must be found before loadProfile runs, because the callbacks write into them.
 */
package com.quaradex.parent.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.quaradex.parent.R;
import com.quaradex.parent.adapter.SiblingAdapter;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.crypto.AesCipher;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.pojo.studentprofile.Details;
import com.quaradex.parent.pojo.studentprofile.MyInfo;
import com.quaradex.parent.pojo.studentprofile.ParentInfo;
import com.quaradex.parent.pojo.studentprofile.SiblingInfo;
import com.quaradex.parent.pojo.studentprofile.StudentProfile;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

import rx.Subscription;

public class StudentProfileFragment extends BaseFragment {

    /**
     * Used for output. Locale.US keeps month abbreviations in English whatever the device language
     * is, so the shown text is like dd-MMM-yyyy with a three-letter English month.
     */
    private SimpleDateFormat displayDateFormat =
            new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    /**
     * Used to parse the server's yyyy-MM-dd strings into Date objects before they are reformatted
     * for display.
     */
    private SimpleDateFormat apiDateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    TextView studentName, studentEmail, admissionNo, civilId, bloodGroup, nationality,
            className, sectionName,dateOfBirth,gender,religion,motherTongue,joiningDate,
            house,branch,fatherName,fatherCivilId,occupation,officeTelephone,mobileNo,address,
            motherName,motherCivilId,motherOccupation,parentsEmail,homeAddress,
            telephoneNo,transport;
    /**
     * Set in onCreateView before loadProfile runs. loadProfile reads its id to build the request.
     */
    Student student;
    RecyclerView siblingList;
    SiblingAdapter siblingAdapter;
    LinearLayout siblingContainer;
    CircleImageView profileImage;
    String imageUrl;
    ProgressBar progressBar;

    /**
     * The loading indicator is hidden first, so every outcome clears it. There are four paths. A
     * successful HTTP reply with status true stores the image URL and binds the details. Status
     * false with status code 102 opens the logout dialog with the server's message. Any other
     * status false shows the message. A non-successful HTTP reply opens the network-issue dialog.
     */
    private void handleProfileResponse(Response<StudentProfile> studentProfileApiResponse) {
        showLoading(false);
        if (studentProfileApiResponse.isSuccessful()) {
            if (studentProfileApiResponse.body().getStatus()) {
                imageUrl = studentProfileApiResponse.body().getImg_url();
                bindDetails(studentProfileApiResponse.body().getDetails());
            } else {
                if (studentProfileApiResponse.body().getStatusCode() == 102) {
                    showLogoutDialog(studentProfileApiResponse.body().getMessage());
                } else {
                    showMessage(studentProfileApiResponse.body().getMessage());
                }
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Runs when the request itself fails rather than returning a reply. The user sees the same
     * network dialog as for a non-successful HTTP status, and the stack trace is printed.
     */
    private void handleProfileError(final Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
        throwable.printStackTrace();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_layout, container, false);
        PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
        // The saved index selects an element of MyApp's student list. The element is cast to
        // Student because the list is read without that element type.
        student = (Student) MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity()));
        studentName = view.findViewById(R.id.studentName);
        studentEmail = view.findViewById(R.id.studentEmail);
        admissionNo = view.findViewById(R.id.studentAdmNo);
        civilId = view.findViewById(R.id.StudentCivilId);
        bloodGroup = view.findViewById(R.id.studentBloodGrp);
        nationality = view.findViewById(R.id.nationality_txt);
        className = view.findViewById(R.id.class_txt);
        sectionName = view.findViewById(R.id.section_txt);
        dateOfBirth = view.findViewById(R.id.dob_txt);
        gender = view.findViewById(R.id.gender_txt);
        religion = view.findViewById(R.id.religion_txt);
        motherTongue = view.findViewById(R.id.mother_touge_txt);
        joiningDate = view.findViewById(R.id.date_of_joiing_txt);
        house = view.findViewById(R.id.house_txt);
        branch = view.findViewById(R.id.branch_txt);
        fatherName = view.findViewById(R.id.father_name_txt);
        fatherCivilId = view.findViewById(R.id.father_civil_id_txt);
        occupation = view.findViewById(R.id.occuption_txt);
        officeTelephone = view.findViewById(R.id.off_tele_no_txt);
        mobileNo = view.findViewById(R.id.mobile_no_txt);
        address = view.findViewById(R.id.address_txt);
        motherName = view.findViewById(R.id.mother_name_txt);
        motherCivilId = view.findViewById(R.id.mother_civil_id_txt);
        motherOccupation = view.findViewById(R.id.mother_occuption_txt);
        parentsEmail = view.findViewById(R.id.parents_email_txt);
        homeAddress = view.findViewById(R.id.home_add_txt);
        telephoneNo = view.findViewById(R.id.telephone_no_txt);
        transport = view.findViewById(R.id.tarsport_txt);

        siblingList = view.findViewById(R.id.siblingRecycler);
        // A vertical linear layout with a fixed own size, the same setup as other lists in the
        // app.
        siblingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        siblingList.setHasFixedSize(true);
        siblingContainer = view.findViewById(R.id.lin_sibling);
        profileImage = view.findViewById(R.id.profile_image);
        progressBar = view.findViewById(R.id.progress_bar);

        // Must stay after all findViewById calls, because the response handlers write straight
        // into these fields.
        loadProfile();
        return view;
    }

    /**
     * Sends the student id, the platform string "android", the app's version name and the saved
     * ACDM_YEAR (empty if never saved). The results go to the two handlers above. The Subscription
     * is kept in the subscriptions collection inherited from BaseFragment.
     */
    public void loadProfile() {
        final String studentId = student.getStudentId();
        showLoading(true);
        final Subscription subscription = RxRequestHelper.executeRequest(
                secondaryApiService.getStudentDetails(studentId,
                "android", AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString2("ACDM_YEAR","",getActivity())),
                r -> handleProfileResponse(r),
                e -> handleProfileError(e));
        subscriptions.add(subscription);
    }

    /**
     * Each section is filled only when its part of the response is non-null. The sibling list is
     * built from local data, not from the response.
     */
    public void bindDetails(Details details){
        if (details.getMy_info()!=null){
            MyInfo myInfo = details.getMy_info();
            studentName.setText(myInfo.getFull_name());
            admissionNo.setText(myInfo.getStudent_register_no());
            civilId.setText(myInfo.getStudent_civil_number());
            bloodGroup.setText(myInfo.getBlood_group());
            className.setText(myInfo.getClass_title());
            sectionName.setText(myInfo.getSection_title());
            Date dateDob=null, dateJoin=null;
            // A missing value or the all-zero placeholder blanks the field. A parse failure leaves
            // dateDob null, which also gives an empty string. A value that formats to the
            // placeholder text checked below is shown as empty too.
            if (myInfo.getStudent_bdate()!=null && !myInfo.getStudent_bdate().equalsIgnoreCase("0000-00-00")){
                try {
                    dateDob = apiDateFormat.parse(myInfo.getStudent_bdate());
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                String date = dateDob != null ? displayDateFormat.format(dateDob) : "";
                dateOfBirth.setText(date.equals("01-Jan-1970")?"":date);
            }else {
                dateOfBirth.setText("");
            }

            religion.setText(myInfo.getStudent_religion());
            Log.d("StudentProfileFragment", "Student Joining Date :: " + myInfo.getStudent_join_date());
            // Here the join date is parsed before the null check. A null or malformed value is
            // caught and printed, dateJoin stays null, and the check below then picks the text.
            try {
                dateJoin = apiDateFormat.parse(myInfo.getStudent_join_date());
            } catch (NullPointerException | ParseException e) {
                e.printStackTrace();
            }
            if (myInfo.getStudent_join_date()!=null && !myInfo.getStudent_join_date().equalsIgnoreCase("0000-00-00")){
                String date = dateJoin != null ? displayDateFormat.format(dateJoin) : "";
                joiningDate.setText(date.equals("01-Jan-1970")?"":date);
            }else {
                joiningDate.setText("");
            }
            // The house label is always formatted, with an empty name when none is sent, so the
            // prefix text from the string resource still appears.
            if (myInfo.getHouse_name()!=null){
                house.setText(String.format(getString(R.string.profile_house), myInfo.getHouse_name()));
            }else {
                house.setText(String.format(getString(R.string.profile_house), ""));
            }

            branch.setText(myInfo.getBranch_name());
            gender.setText(myInfo.getStudent_gender());
        }
        if (details.getParent_info()!=null){
            ParentInfo parentInfo = details.getParent_info();
            nationality.setText(parentInfo.getParent_nationality());
            // The three name parts are joined with single spaces. String.format prints a null part
            // as the word null.
            fatherName.setText(String.format("%s %s %s", parentInfo.getParent_first_name(), parentInfo.getParent_middle_name(), parentInfo.getParent_last_name()));
            fatherCivilId.setText(parentInfo.getParent_civil_number());
            // These parent fields arrive encrypted and go through AesCipher.decrypt before
            // display. Names, civil numbers and nationality are shown exactly as received.
            occupation.setText(AesCipher.decrypt(parentInfo.getParent_occupation()));
            motherOccupation.setText(AesCipher.decrypt(parentInfo.getMother_occupation()));
            officeTelephone.setText(AesCipher.decrypt(parentInfo.getParent_contact()));
            mobileNo.setText(AesCipher.decrypt(parentInfo.getMother_contact()));
            homeAddress.setText(AesCipher.decrypt(parentInfo.getContact_address()));
            parentsEmail.setText(AesCipher.decrypt(parentInfo.getParent_email()));
            motherName.setText(String.format("%s %s %s", parentInfo.getMother_first_name(), parentInfo.getMother_middle_name(), parentInfo.getMother_last_name()));
            motherCivilId.setText(parentInfo.getMother_civil_number());
            telephoneNo.setText(AesCipher.decrypt(parentInfo.getEmergency_contact()));
            address.setText(AesCipher.decrypt(parentInfo.getAddress()));
            // Shows the school-bus label when the response includes bus info, and the
            // private-transport label otherwise.
            transport.setText(details.getBus_info()!=null? getString(R.string.profile_transport_school_bus) :getString(R.string.profile_transport_private));
        }
        // The section appears only with more than one stored student. The loop skips the selected
        // index. For example, with three students and index 1, entries 0 and 2 become siblings.
        if (MyApp.getInstance().getStudents().size()>1){
            ArrayList<SiblingInfo> infos = new ArrayList<>();
            int studIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
            for (int i=0; i<MyApp.getInstance().getStudents().size(); i++){
                if(studIndex != i) {
                    // This local variable hides the field of the same name, so the selected
                    // student held in the field is left unchanged.
                    Student student = (Student) MyApp.getInstance().getStudents().get(i);
                    SiblingInfo siblingInfo = new SiblingInfo();
                    siblingInfo.setFull_name(student.getFullName());
                    siblingInfo.setBranch_name(student.getBranchName());
                    siblingInfo.setStudent_gender(student.getStudentGender());
                    siblingInfo.setStudent_register_no(student.getStudentRegisterNo());
                    siblingInfo.setClass_title(student.getClassTitle());
                    siblingInfo.setSection_title(student.getSectionTitle());
                    infos.add(siblingInfo);
                }
            }
            siblingContainer.setVisibility(View.VISIBLE);
            siblingAdapter = new SiblingAdapter(this,infos);
            siblingList.setAdapter(siblingAdapter);
        }else {
            siblingContainer.setVisibility(View.GONE);
        }

        // The image address is NDKFiles.getBaseUrl() followed by "api/dl/s/" and the profile image file
        // name.
        imageUrl = NDKFiles.getBaseUrl()+"api/dl/s/";
        // When my_info is null, Glide is given a null model instead of a URL. Either way, the
        // listener below hides the progress bar once the load ends.
        Glide.with(getActivity()).load(details.getMy_info() != null ? imageUrl+details.getMy_info().getStudent_profile_image() : null).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // Only the first resource delivered fades in, from fully transparent to opaque
                // over 250 ms with a decelerating curve. Returning false lets Glide set the
                // drawable into the view itself.
                if (isFirstResource) {
                    AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(250);
                    anim.setInterpolator(new DecelerateInterpolator());
                    profileImage.startAnimation(anim);
                }
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).apply((new com.bumptech.glide.request.RequestOptions().error(R.drawable.contactimg)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(profileImage);
    }
}
