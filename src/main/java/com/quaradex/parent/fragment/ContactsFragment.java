/*
 * Fetches the selected student's school contacts and shows them in a list with pinned letter
 * headers, opening a call or message dialog when a row is tapped. onContactsResponse flattens the
 * reply into one list of ManagementMember rows. An optional timing-message row comes first, then
 * management contacts in server order, then the other contacts sorted by name with a header letter
 * on the first row of each initial. The hasTimingItem flag, set while that list is built, is read
 * by the click listener so the timing row at position 0 opens no dialog. Phone numbers stay
 * encrypted in the rows and are decrypted with AesCipher only when a dialog opens.
 */
package com.quaradex.parent.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.orhanobut.dialogplus.ViewHolder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.api.ManagementMember;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.crypto.AesCipher;
import com.quaradex.parent.adapter.ClassListAdapter;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.pojo.quickContact.ContactResult;
import com.quaradex.parent.pojo.quickContact.ContactsData;
import com.quaradex.parent.pojo.quickContact.IsNotMgmt;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import lb.library.PinnedHeaderListView;

import rx.Subscription;

public class ContactsFragment extends BaseFragment {
    private ClassListAdapter contactsAdapter;
    PinnedHeaderListView contactsList;
    SweetAlertDialog progressDialog;
    TextView tempMessageView;
    Student student;
    /**
     * True only while the list built from the last response starts with the timing-message row.
     */
    private boolean hasTimingItem;

    public ContactsFragment() {
        // Nothing to do here
    }

    private void loadContacts() {
        showLoading(true);

        Subscription subscription = RxRequestHelper.executeRequest(secondaryApiService.getContacts(
                "get_contacts",
                student.getStudentSchoolId(),
                student.getBranchId(),
                student.getStudentId(),
                "android",
                AppHelper.getVersionName(getActivity()),
                PrefsUtil.getString2("ACDM_YEAR", "", getActivity())

        ), this::onContactsResponse, this::onContactsError);

        subscriptions.add(subscription);
    }

    private void onContactsResponse(Response response) {
        showLoading(false);

        if (response.isSuccessful()) {
            ContactsData data = (ContactsData) response.body();
            if (data.getStatus()) {
                ContactResult result = data.getResult();

                List<ManagementMember> contacts = new ArrayList<>();
                // Reset on every response so that a reply without a timing message does not leave
                // taps on the first contact ignored.
                hasTimingItem = false;

                // A non-empty timing message becomes a pseudo-contact with blank fields;
                // Html.fromHtml interprets its markup and String.valueOf keeps only the text,
                // which is stored as the row's name.
                if(((ContactsData) response.body()).getTiming_message()!=null && !((ContactsData) response.body()).getTiming_message().equals("")) {
                    ManagementMember timingitem = new ManagementMember();
                    timingitem.setDesignation("");
                    timingitem.setManagement("");
                    timingitem.setName(String.valueOf(Html.fromHtml(((ContactsData) response.body()).getTiming_message())));
                    timingitem.setPrimaryNumber("");
                    timingitem.setSecondaryNumber("");
                    timingitem.setPhoto("");
                    contacts.add(timingitem);
                    hasTimingItem = true;
                }
                // Management contacts keep the server's order and never get a header letter.
                for (int i = 0; i < result.getIsMgmt().size(); i++) {
                    ManagementMember item = new ManagementMember();
                    item.setDesignation(result.getIsMgmt().get(i).getDesignation());
                    item.setManagement(result.getIsMgmt().get(i).getIsMgmt());
                    item.setName(result.getIsMgmt().get(i).getName());
                    item.setPrimaryNumber(result.getIsMgmt().get(i).getNumber1());
                    item.setSecondaryNumber(result.getIsMgmt().get(i).getNumber2());
                    item.setPhoto(result.getIsMgmt().get(i).getPhoto());

                    contacts.add(item);
                }

                // Sorts the non-management list in place by name, trimmed and lower-cased with
                // every "mr. " and "mrs. " removed, so titles do not decide the order. Example:
                // "Mrs. Anita", "Bala", "Mr. Arun" compare as "anita", "arun", "bala".
                Collections.sort(result.getIsNotMgmt(), new Comparator<IsNotMgmt>() {
                    @Override
                    public int compare(IsNotMgmt o1, IsNotMgmt o2) {
                        String v1 = o1.getName().trim().toLowerCase()
                                .replace("mr. ", "")
                                .replace(" mr. ", "")
                                .replace(" mrs. ", "")
                                .replace("mrs. ", "");
                        String v2 = o2.getName().trim().toLowerCase()
                                .replace("mr. ", "")
                                .replace(" mr. ", "")
                                .replace(" mrs. ", "")
                                .replace("mrs. ", "");
                        return v1.compareToIgnoreCase(v2);
                    }
                });
                // Empty until the first non-management row is processed, so that row always gets a
                // header.
                String lastLetter = "";
                for (int i = 0; i < result.getIsNotMgmt().size(); i++) {
                    ManagementMember item = new ManagementMember();
                    item.setDesignation(result.getIsNotMgmt().get(i).getDesignation());
                    item.setManagement(result.getIsNotMgmt().get(i).getIsMgmt());
                    item.setName(result.getIsNotMgmt().get(i).getName());
                    item.setPrimaryNumber(result.getIsNotMgmt().get(i).getNumber1());
                    item.setSecondaryNumber(result.getIsNotMgmt().get(i).getNumber2());
                    item.setPhoto(result.getIsNotMgmt().get(i).getPhoto());

                    // The header letter uses the same title stripping as the sort but without
                    // trimming, and each stripped name must keep at least one character for
                    // substring. Continuing the example: Anita gets header "a", Arun gets none,
                    // and Bala gets "b".
                    String temp = item.getName()
                            .toLowerCase()
                            .replace("mr. ", "")
                            .replace(" mr. ", "")
                            .replace(" mrs. ", "")
                            .replace("mrs. ", "");
                    if (lastLetter.equalsIgnoreCase("") || !lastLetter.equalsIgnoreCase(temp.substring(0, 1))) {
                        lastLetter = temp.substring(0, 1);
                        item.setHeaderText(lastLetter);
                    }
                    contacts.add(item);
                }

                // A new adapter replaces the list content on every successful response.
                contactsAdapter = new ClassListAdapter(getActivity(), contacts);
                contactsList.setAdapter(contactsAdapter);
            } else if (((ContactsData)response.body()).getStatusCode() == 102) {
                showLogoutDialog(((ContactsData) response.body()).getMessage());
            } else {
                showMessage(data.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onContactsError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.contacts_fragment, container, false);
        progressDialog = AppHelper.createLoadingDialog(getActivity());
        contactsList = view.findViewById(R.id.list);
        tempMessageView = view.findViewById(R.id.temp_Message);
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0,getActivity()));

        loadContacts();

        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // With a timing row at position 0, only positions above 0 open a dialog; without
                // one, every row does.
                if (position > 0 || !hasTimingItem) {
                    ManagementMember item = (ManagementMember) l.getItemAtPosition(position);
                    // The stored number is decrypted here, so the dialog text and the dial and SMS
                    // intents all receive the plain number.
                    showContactDialog( getActivity(), item.getName(), AesCipher.decrypt(item.getPrimaryNumber()), v.getTop());
                }
            }
        });
        return view;
    }

    /**
     * Shows a centred, cancelable dialog with the contact's name and number and three actions,
     * each of which dismisses the dialog.
     */
    public void showContactDialog(Context context, String teachername, final String teacherphNumber, int top) {

        ViewHolder diaLayout = new ViewHolder(R.layout.contacts_dialogue);
        com.orhanobut.dialogplus.DialogPlus builder = com.orhanobut.dialogplus.DialogPlus.newDialog(context)
                .setContentBackgroundResource(R.drawable.rounded_diolague)
                .setContentHolder(diaLayout)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(com.orhanobut.dialogplus.DialogPlus builder, View v) {

                        switch (v.getId()) {

                            case R.id.callTeacher:
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call itself.
                                Uri number = Uri.parse("tel:" + teacherphNumber);
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                startActivity(callIntent);
                                builder.dismiss();
                                break;

                            case R.id.cancel:
                                builder.dismiss();
                                break;

                            case R.id.messageTeacher:
                                // ACTION_VIEW with an sms: URI opens a messaging app addressed to
                                // the number.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", teacherphNumber, null)));
                                builder.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new com.orhanobut.dialogplus.OnDismissListener() {
                    @Override
                    public void onDismiss(com.orhanobut.dialogplus.DialogPlus builder) {

                    }
                })
                .setCancelable(true)
                .create();

        builder.show();

        // The name and number views are looked up after create and show, once the dialog's content
        // view exists.
        TextView txTeacherName = (TextView) builder.findViewById(R.id.teacherName);
        txTeacherName.setText(teachername);
        TextView txTeacherPhone = (TextView) builder.findViewById(R.id.teacherNumber);
        txTeacherPhone.setText(teacherphNumber);

    }

}
