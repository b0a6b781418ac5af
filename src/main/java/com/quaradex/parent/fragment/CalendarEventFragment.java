/*
 * Fetches events for the student chosen in preferences, builds a day-to-events index, marks those
 * days on a MaterialCalendarView and lists the events of the tapped day. onCreateView configures
 * the calendar, reads the student and starts loadEvents. Both network callbacks end in
 * setupEventList, which runs buildEventDates to fill eventDates and eventsByDate, add day markers
 * and select today. Tapping a date calls showEventsForDate, which reads only that index. So the
 * index must be rebuilt after each load before a selection shows current data. Loading, dialogs
 * and the subscriptions collection are inherited from BaseFragment.
 */
package com.quaradex.parent.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.quaradex.parent.utils.DrawableDayDecorator;
import com.quaradex.parent.adapter.CalendarEventAdapter;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.model.event.EventDetail;
import com.quaradex.parent.model.event.EventResponse;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscription;

/**
 * Shows events on a calendar and lists the events of the selected day.
 */
public class CalendarEventFragment extends BaseFragment {

    MaterialCalendarView calendarView;
    AppCompatTextView noEventText;
    /**
     * Raw events from the last response whose status was true; cleared and refilled only in that
     * case.
     */
    List<EventDetail> events = new ArrayList<>();
    /**
     * Distinct days covered by any event, each at local midnight as parsed from yyyy-MM-dd; used
     * as the membership test in showEventsForDate.
     */
    ArrayList<Date> eventDates = new ArrayList<>();
    List<Student> students;
    int selectedIndex;
    RecyclerView eventRecycler;
    LinearLayoutManager eventLayoutManager;
    /**
     * Maps each day in eventDates to every event spanning it, in the order the events were listed.
     */
    Map<Date, ArrayList<EventDetail>> eventsByDate = new HashMap<>();

    public CalendarEventFragment() {
    }

    private void loadEvents() {
        showLoading(true);

        // Sends the selected student's school and branch ids plus the year stored under ACDM_YEAR
        // (empty if unset); the outcome arrives in onEventsLoaded or onEventsError.
        Subscription subscription = RxRequestHelper.executeRequest(
                secondaryApiService.getAllEvents(
                        "events",
                        students.get(selectedIndex).getStudentSchoolId(),
                        students.get(selectedIndex).getBranchId(),
                        "android",
                        AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString2("ACDM_YEAR", "", getActivity())
                ),
                this::onEventsLoaded,
                this::onEventsError
        );
        // Added to the inherited subscriptions collection so this request is tracked with the
        // fragment's others.
        subscriptions.add(subscription);
    }

    private void onEventsLoaded(Response response) {
        showLoading(false);

        if (response.isSuccessful()) {
            EventResponse eventResponse = (EventResponse) response.body();
            if (eventResponse.getStatus()) {
                // All three collections are cleared together so the day index is rebuilt only from
                // the new events.
                events.clear();
                eventDates.clear();
                eventsByDate.clear();
                events.addAll(eventResponse.getEvents());
            } else if (((EventResponse) response.body()).getStatusCode() == 102) {
                // Status code 102 leads to the logout dialog instead of the plain message.
                showLogoutDialog(((EventResponse) response.body()).getMessage());
            } else {
                showMessage(eventResponse.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
        // Runs for every outcome, so the calendar is redrawn and today selected even when no new
        // events arrived.
        setupEventList();
    }

    private void onEventsError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
        setupEventList();
    }

    private void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        showEventsForDate(date.getDate());
    }

    private void buildEventDates() {
        ArrayList<DrawableDayDecorator> newDates = new ArrayList<>();
        Log.e("Events size : ", events.size() + "");
        // Every day from an event's start to its end date gets a marker and lists the event.
        for (final EventDetail event : events) {
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();

            // A date-only pattern yields dates at local midnight, the same form used for the keys
            // compared later.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                startCal.setTime(sdf.parse(event.getEventFromDate()));
                endCal.setTime(sdf.parse(event.getEventToDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Inclusive loop: an event from day 3 to day 5 adds days 3, 4 and 5, advancing one day
            // per pass with startCal.add.
            while (!startCal.after(endCal)) {
                // A day seen before keeps its single marker and the event is appended to its list,
                // so a second event ending on day 5 leaves that day's list with two entries.
                if (!eventDates.contains(startCal.getTime())) {
                    eventDates.add(startCal.getTime());
                    newDates.add(new DrawableDayDecorator(getActivity(), startCal.getTime(), R.drawable.circle_today));

                    ArrayList<EventDetail> mList = new ArrayList<>();
                    mList.add(event);

                    eventsByDate.put(startCal.getTime(), mList);
                } else {
                    ArrayList<EventDetail> mList = eventsByDate.get(startCal.getTime());
                    mList.add(event);
                    eventsByDate.put(startCal.getTime(), mList);
                }
                startCal.add(Calendar.DATE, 1);
            }
        }

        Log.e("Event dates size : ", eventDates.size() + "");
        Log.e("Event dates size : ", eventsByDate.toString());

        // Decorators are added only when at least one new day was marked.
        if (newDates.size() > 0) {
            calendarView.addDecorators(newDates);
        }

        // Today is zeroed to midnight because lookups in eventDates and eventsByDate need an exact
        // millisecond match with the parsed dates.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date today = calendar.getTime();
        calendarView.setCurrentDate(today);
        calendarView.setSelectedDate(today);
        showEventsForDate(today);
    }

    /**
     * On a hit, shows that day's events and passes its day of month to the adapter. Otherwise it
     * shows the empty text and an adapter with day "0" and no items.
     */
    private void showEventsForDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (eventDates.contains(date)) {

            noEventText.setVisibility(View.GONE);

            ArrayList<EventDetail> eventDetailList = eventsByDate.get(date);

            eventRecycler.setAdapter(new CalendarEventAdapter(getActivity(), String.valueOf(calendar.get(Calendar.DATE)), eventDetailList));
        } else {
            noEventText.setVisibility(View.VISIBLE);
            eventRecycler.setAdapter(new CalendarEventAdapter(getActivity(), String.valueOf(0), new ArrayList<>()));

        }
    }

    private void setupEventList() {
        eventLayoutManager = new LinearLayoutManager(getActivity());
        eventRecycler.setLayoutManager(eventLayoutManager);

        // Thread.run() executes buildEventDates on the calling thread, not a new one, so it
        // completes before this method returns.
        new Thread(this::buildEventDates).run();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_new_2, container, false);

        calendarView = view.findViewById(R.id.calendarView);
        noEventText = view.findViewById(R.id.txtNoEvent);
        eventRecycler = view.findViewById(R.id.recyclerView);

        // Single selection means each tap reports exactly one date to onDateSelected.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        calendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);
        calendarView.setLeftArrowMask(getResources().getDrawable(R.drawable.ic_calender_left));
        calendarView.setRightArrowMask(getResources().getDrawable(R.drawable.ic_calender_right));
        calendarView.setTileWidthDp(48);
        calendarView.setTileHeightDp(34);
        calendarView.setSelectedDate(Calendar.getInstance().getTime());
        calendarView.setOnDateChangedListener(this::onDateSelected);

        // Student index shared with other screens through the SELECTED_STUDENT preference,
        // defaulting to 0; it indexes the copied students list.
        selectedIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
        students = new ArrayList<>(MyApp.getInstance().getStudents());

        loadEvents();

        return view;
    }
}
