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

import c.d.a.u;

import cn.pedant.SweetAlert.k_2;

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

import k.r;

import lb.library.PinnedHeaderListView;

import rx.Subscription;

public class ContactsFragment extends BaseFragment {
    private ClassListAdapter contactsAdapter;
    PinnedHeaderListView contactsList;
    k_2 progressDialog;
    TextView tempMessageView;
    Student student;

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
                AppHelper.getVersionName(m()),
                PrefsUtil.getString2("ACDM_YEAR", "", m())

        ), this::onContactsResponse, this::onContactsError);

        subscriptions.add(subscription);
    }

    private void onContactsResponse(r response) {
        showLoading(false);

        if (response.d()) {
            ContactsData data = (ContactsData) response.a();
            if (data.getStatus()) {
                ContactResult result = data.getResult();

                List<ManagementMember> contacts = new ArrayList<>();

                if(((ContactsData) response.a()).getTiming_message()!=null && !((ContactsData) response.a()).getTiming_message().equals("")) {
                    ManagementMember timingitem = new ManagementMember();
                    timingitem.setDesignation("");
                    timingitem.setManagement("");
                    timingitem.setName(String.valueOf(Html.fromHtml(((ContactsData) response.a()).getTiming_message())));
                    timingitem.setPrimaryNumber("");
                    timingitem.setSecondaryNumber("");
                    timingitem.setPhoto("");
                    contacts.add(timingitem);
                }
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
                String lastLetter = "";
                for (int i = 0; i < result.getIsNotMgmt().size(); i++) {
                    ManagementMember item = new ManagementMember();
                    item.setDesignation(result.getIsNotMgmt().get(i).getDesignation());
                    item.setManagement(result.getIsNotMgmt().get(i).getIsMgmt());
                    item.setName(result.getIsNotMgmt().get(i).getName());
                    item.setPrimaryNumber(result.getIsNotMgmt().get(i).getNumber1());
                    item.setSecondaryNumber(result.getIsNotMgmt().get(i).getNumber2());
                    item.setPhoto(result.getIsNotMgmt().get(i).getPhoto());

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

                contactsAdapter = new ClassListAdapter(m(), contacts);
                contactsList.setAdapter(contactsAdapter);
            } else if (((ContactsData)response.a()).getStatusCode() == 102) {
                showLogoutDialog(((ContactsData) response.a()).getMessage());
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
    public View A0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.contacts_fragment, container, false);
        progressDialog = AppHelper.createLoadingDialog(m());
        contactsList = view.findViewById(R.id.list);
        tempMessageView = view.findViewById(R.id.temp_Message);
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0,m()));

        loadContacts();

        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                if (position > 0) {
                    ManagementMember item = (ManagementMember) l.getItemAtPosition(position);
                    showContactDialog( m(), item.getName(), AesCipher.decrypt(item.getPrimaryNumber()), v.getTop());
                }
            }
        });
        return view;
    }

    public void showContactDialog(Context context, String teachername, final String teacherphNumber, int top) {

        u diaLayout = new u(R.layout.contacts_dialogue);
        c.d.a.a_2 builder = c.d.a.a_2.s(context)
                .y(R.drawable.rounded_diolague)
                .z(diaLayout)
                .A(Gravity.CENTER)
                .B(new c.d.a.j_2() {
                    @Override
                    public void a(c.d.a.a_2 builder, View v) {

                        switch (v.getId()) {

                            case R.id.callTeacher:
                                Uri number = Uri.parse("tel:" + teacherphNumber);
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                P1(callIntent);
                                builder.l();
                                break;

                            case R.id.cancel:
                                builder.l();
                                break;

                            case R.id.messageTeacher:
                                P1(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", teacherphNumber, null)));
                                builder.l();
                                break;
                        }
                    }
                })
                .C(new c.d.a.k_2() {
                    @Override
                    public void a(c.d.a.a_2 builder) {

                    }
                })
                .x(true)
                .a();

        builder.w();

        TextView txTeacherName = (TextView) builder.m(R.id.teacherName);
        txTeacherName.setText(teachername);
        TextView txTeacherPhone = (TextView) builder.m(R.id.teacherNumber);
        txTeacherPhone.setText(teacherphNumber);

    }

}
