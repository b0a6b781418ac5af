package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.quaradex.parent.api.ManagementMember;
import com.quaradex.parent.fragment.LeaveApplicationFragment;
import com.quaradex.parent.fragment.LeaveFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.PlayServicesMaps;

/** Student profile, quick contacts, bus tracking and leave. */
public class StudentServicesTest extends AppTest {

    /**
     * The bus screen's map finds its module only if it is installed before the map is shown;
     * install leaves an existing module in place, so repeating it across classes changes nothing.
     */
    @BeforeClass
    public static void installMaps() {
        PlayServicesMaps.install();
    }

    @Test
    public void profileShowsDecryptedParentDetailsAndSiblings() {
        MainActivity main = login();
        openMenu(main, "Student Profile");
        View page = page(main).getView();
        waitForText(page, "Civil Engineer");
        String shown = texts(page);
        // The sibling is matched as name, code and grade on consecutive lines, so their order is
        // checked as well as their presence.
        for (String text : Arrays.asList("07-Mar-2015", "House: Falcon", "Omar Ahmed Khan", "Pharmacist", "96511223344",
                "96555667788", "omar.khan@example.com", "Block 4, Street 12, Salmiya", "96599887766", "School Bus",
                "Yusuf Khan\nA1002\nGrade 3 - B")) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
    }

    @Test
    public void contactsListStaffAndDialOrTextTheDecryptedNumber() {
        MainActivity main = login();
        openMenu(main, "Quick Contacts");
        ListView list = page(main).getView().findViewById(R.id.list);
        // The list has no adapter until the contacts arrive, so the count is read only after this
        // wait.
        waitUntil("the contacts", () -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ManagementMember) list.getAdapter().getItem(i)).getName());
        }
        // the timing message, management, then the other staff of the student's branch by name without "Mr."
        assertEquals(Arrays.asList("Dr. Fatima Al-Sabah", "Mr. Khalid Nasser", "Mr. Ahmad Rashid", "Mr. Bilal Ahmed",
                "Mrs. Mariam Saleh", "Mona Fahad"), names.subList(1, names.size()));
        // Row 0 is the timing message, checked only by its start; the subList above leaves it out.
        assertTrue(names.get(0).startsWith("Staff can be called"));

        tapContact(main, list, names.indexOf("Mrs. Mariam Saleh"));
        assertTrue(screen(main).contains("Mrs. Mariam Saleh\n96522001010"));
        main.findViewById(R.id.callTeacher).performClick();
        // ACTION_DIAL only puts the tel: number in the dialer; no call is placed.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:96522001010", call.getDataString());

        // Waiting for the first dialog to close keeps the next tapContact from finding the old
        // dialog's teacherNumber view.
        waitUntil("the dialog to close", () -> main.findViewById(R.id.callTeacher) == null);
        tapContact(main, list, names.indexOf("Dr. Fatima Al-Sabah"));
        main.findViewById(R.id.messageTeacher).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:96522001001", sms.getDataString());
    }

    private static void tapContact(MainActivity main, ListView list, int position) {
        // performItemClick needs the row view; getView with no convertView builds one, and the
        // position is passed as the item id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitUntil("the contact dialog", () -> main.findViewById(R.id.teacherNumber) != null);
    }

    @Test
    public void busMarkerMovesAlongTheRouteAsThePollsComeIn() {
        MainActivity main = login();
        openMenu(main, "School Bus Tracking");
        View page = page(main).getView();
        waitForText(page, "Marker at");
        List<String> route = new ArrayList<>();
        for (JsonElement point : server().array("student_services", "buses").get(0).getAsJsonObject()
                .getAsJsonArray("route")) {
            route.add(String.format(Locale.US, "Marker at %.5f, %.5f", point.getAsJsonArray().get(0).getAsDouble(),
                    point.getAsJsonArray().get(1).getAsDouble()));
        }
        String first = marker(page);
        assertTrue(first, route.contains(first));
        // the next poll, BUS_SEC (5) seconds later, brings the next point and the marker is moved there
        String next = route.get((route.indexOf(first) + 1) % route.size());
        waitUntil("the bus at the next point", () -> marker(page).equals(next));
        assertFalse(((TextView) page.findViewById(R.id.tv_last_update)).getText().toString().isEmpty());

        page.findViewById(R.id.studentInfo).performClick();
        assertTrue(screen(main).contains("96500001\nVehicle Number\nKW-7"));
        main.findViewById(R.id.contactNum).performClick();
        assertEquals("tel:96500001", shadowOf(main).getNextStartedActivity().getDataString());
    }

    private static String marker(View page) {
        for (String line : texts(page).split("\n")) {
            if (line.startsWith("Marker at")) {
                return line;
            }
        }
        // Returning empty, not null, lets the wait keep comparing until a marker line appears.
        return "";
    }

    @Test
    public void appliedLeaveIsListedForTheYear() {
        MainActivity main = login();
        ApplyForLeaveActivity apply = openApplyForm(main);
        apply.findViewById(R.id.multiPleDay).performClick();
        pick(apply.findViewById(R.id.fromDate), 10);
        pick(apply.findViewById(R.id.toDate), 12);
        type(apply, R.id.commentText, "Visiting grandparents");
        apply.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Your leave application has been sent to the school");
        confirm();
        assertTrue(apply.isFinishing());
        // Robolectric matches this intent to main's request and delivers RESULT_OK as the form's
        // result; the list is checked for the new leave only after this.
        shadowOf(main).receiveResult(apply.getIntent(), Activity.RESULT_OK, null);
        waitForText(page(main).getView(), "Visiting grandparents\n" + shown(10) + " - " + shown(12));
    }

    @Test
    public void leaveFormAsksForDatesInOrderAndAReason() {
        MainActivity main = login();
        ApplyForLeaveActivity apply = openApplyForm(main);
        apply.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Please select the dates of the leave");
        confirm();
        apply.findViewById(R.id.multiPleDay).performClick();
        pick(apply.findViewById(R.id.fromDate), 10);
        // A to-date 5 days ahead falls before the from-date 10 days ahead, so it is refused and
        // the field cleared.
        pick(apply.findViewById(R.id.toDate), 5);
        waitForDialog("Please select greater then from date");
        confirm();
        assertEquals("", ((TextView) apply.findViewById(R.id.toDate)).getText().toString());
        pick(apply.findViewById(R.id.toDate), 11);
        apply.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Please mention the reason for the leave");
        confirm();
        // back to a single day, the leave is for the from-date alone
        apply.findViewById(R.id.singleDay).performClick();
        type(apply, R.id.commentText, "Dentist appointment");
        apply.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Your leave application has been sent to the school");
        confirm();
        shadowOf(main).receiveResult(apply.getIntent(), Activity.RESULT_OK, null);
        waitForText(page(main).getView(), "Dentist appointment\n" + shown(10) + " - " + shown(10));
    }

    @Test
    public void staleSessionOnLeaveListAsksToLogInAgain() {
        MainActivity main = login();
        // Only the server ends the session; the app still holds it, so its next request, for the
        // leave list, gets the expired answer.
        server().closeSession("501");
        openMenu(main, "Leave");
        waitForDialog("Your session has expired");
        SessionTest.confirmLogout(main);
    }

    @Test
    public void leaveFormInTheMainScreenSendsTheLeave() {
        MainActivity main = login();
        openMenu(main, "Leave");
        View add = main.findViewById(R.id.addLeave);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        idle();
        assertEquals(View.GONE, add.getVisibility());
        // Class.toString() is the name after class and a space, so the lookup needs the app to tag
        // the fragment with that same string.
        Fragment form = main.getSupportFragmentManager().findFragmentByTag(LeaveApplicationFragment.class.toString());
        View view = form.getView();
        pick(view.findViewById(R.id.fromDate), 20);
        pick(view.findViewById(R.id.toDate), 21);
        ((EditText) view.findViewById(R.id.commentText)).setText("School trip");
        view.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Your leave application has been sent to the school");
        confirm();
        assertTrue(page(main) instanceof LeaveFragment);
        assertEquals(View.VISIBLE, add.getVisibility());
        openMenu(main, "Leave");
        waitForText(page(main).getView(), "School trip\n" + shown(20) + " - " + shown(21));
    }

    private static ApplyForLeaveActivity openApplyForm(MainActivity main) {
        openMenu(main, "Leave");
        waitForText(page(main).getView(), "Family wedding");
        // Fever is a seeded leave of another year, so its absence shows the list keeps to the
        // current year.
        assertFalse(texts(page(main).getView()).contains("Fever")); // a leave of another year
        page(main).getView().findViewById(R.id.img_add).performClick();
        return follow(main, ApplyForLeaveActivity.class);
    }

    /** Taps a date field and picks the day so many days ahead in its date picker. */
    private static void pick(View field, int daysAhead) {
        field.performClick();
        idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0 like DatePickerDialog's, so values pass straight through;
        // Calendar.add has already rolled over month and year ends.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button reports the date to the form's listener; updateDate alone just
        // moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The day so many days ahead as the leave list shows it. */
    private static String shown(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        // Two-digit day, English short month name and four-digit year, all from the one argument;
        // Locale.US keeps the month in English whatever the default locale.
        return String.format(Locale.US, "%1$td-%1$tb, %1$tY", day);
    }

    /** Taps OK on the message shown last. */
    private static void confirm() {
        // The messages are SweetAlert dialogs, so OK is found by that library's confirm_button id.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }
}
