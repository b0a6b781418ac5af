/*
 * Shows a weekly class timetable for the selected student as a grid of horizontally scrolling
 * rows, one per weekday, under a row of slot labels. onCreateView wires the rows, copies the
 * student list, reads the saved student index and calls loadTimetable. loadTimetable resets the
 * rows and sends a request built from that student; the reply goes to onTimetableLoaded, or to
 * onTimetableError if the request fails. A successful reply sizes the label row to the longest
 * day, with at least eight slots, gives each day that is present its own adapter, and sets each
 * header's height to match its row; every failure path falls back to fixed-height headers for
 * Sunday to Thursday. The change student button cycles the index, saves it and reloads into the
 * same view, while scroll listeners keep the label row and the Sunday to Thursday rows at one
 * horizontal offset.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.adapter.DayLectureAdapter;
import com.quaradex.parent.adapter.TimetableAdapter;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.pojo.timetablenew.LectureData;
import com.quaradex.parent.pojo.timetablenew.MainTimeTableNew;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

/**
 * The view fields are assigned in onCreateView, and loadTimetable, setScrollSync and syncScroll
 * use them directly, so none of those may run before onCreateView has set them.
 */
public class TimetableFragment extends BaseFragment {

    /**
     * Index into students; it is read from the SELECTED_STUDENT preference with default 0, and the
     * change student button keeps it between 0 and students.size() - 1.
     */
    int selectedStudentIndex;
    RecyclerView lectureList;
    RecyclerView sundayList;
    RecyclerView mondayList;
    RecyclerView tuesdayList;
    RecyclerView wednesdayList;
    RecyclerView thursdayList;
    /**
     * Friday and Saturday rows; their containers ll6 and ll7 are hidden at the start of each load
     * and shown again only when that day's list is present.
     */
    RecyclerView list6View;
    RecyclerView list7View;
    TextView studentNameView;

    /**
     * The same list object is handed to each new TimetableAdapter, so its contents must be rebuilt
     * before that adapter is attached.
     */
    ArrayList<String> lectureLabels = new ArrayList<>();
    /**
     * Day lists from the last successful reply; any of them may be null when the reply carries no
     * list for that day, and each row-building block skips a null day.
     */
    ArrayList<LectureData> sundayLectures;
    ArrayList<LectureData> mondayLectures;
    ArrayList<LectureData> tuesdayLectures;
    ArrayList<LectureData> wednesdayLectures;
    ArrayList<LectureData> thursdayLectures;
    ArrayList<LectureData> fridayLectures;
    ArrayList<LectureData> saturdayLectures;
    List<Student> students;
    /**
     * Replaced by a new adapter on every successful load.
     */
    TimetableAdapter lectureHeaderAdapter;

    /**
     * The view passed in must be the root inflated in onCreateView, because the row containers and
     * headers are looked up in it. The request runs asynchronously and its subscription is kept in
     * subscriptions.
     */
    private void loadTimetable(final View view) {
        showLoading(true);
        // The rows go back to their inflated state, so another student's lectures never stay
        // shown; the Sunday to Thursday rows stay for the default headers of a failed load.
        sundayList.setAdapter(null);
        mondayList.setAdapter(null);
        tuesdayList.setAdapter(null);
        wednesdayList.setAdapter(null);
        thursdayList.setAdapter(null);
        // Without this, a Friday or Saturday row from an earlier load would stay visible when the
        // new reply has no list for that day.
        view.findViewById(R.id.ll6).setVisibility(View.GONE);
        view.findViewById(R.id.ll7).setVisibility(View.GONE);
        JsonObject params = new JsonObject();
        // The section, school and student ids all come from the student at selectedStudentIndex,
        // so the index must be set before this call.
        params.addProperty("section_id", students.get(selectedStudentIndex).getStudentSectionId());
        params.addProperty("school_id", students.get(selectedStudentIndex).getStudentSchoolId());
        params.addProperty("student_id", students.get(selectedStudentIndex).getStudentId());
        params.addProperty("version", "3.1");
        // selected_year and acdm_year carry the same stored value, which is an empty string when
        // nothing is stored under ACDM_YEAR.
        params.addProperty("selected_year", PrefsUtil.getString("ACDM_YEAR", "", getActivity()));
        params.addProperty("acdm_year", PrefsUtil.getString("ACDM_YEAR", "", getActivity()));
        params.addProperty("device_type", "android");

        // The success callback gets the raw Response, so non-2xx replies also arrive there and are
        // handled in onTimetableLoaded.
        Subscription subscription = RxRequestHelper.executeRequest(apiService.getTimetable(params),
                response -> onTimetableLoaded(view, response),
                error -> onTimetableError(view, error));

        subscriptions.add(subscription);
    }

    /**
     * Sets the header text, picks a colour by cycling through cardColors with pos modulo its
     * length, and forces the header's height so it lines up with its row. For example, with a
     * five-entry cardColors, pos 7 uses entry 2.
     */
    private void setHeader(String s, View view, int pos, int height) {
        Log.d("TAG", "headerSet() called with: s = [" + s + "], height = [" + height + "]");
        ((TextView) view.findViewById(R.id.tvHeader)).setText(s);
        view.findViewById(R.id.view).setBackgroundResource(MyApp.getInstance().cardColors[pos % MyApp.getInstance().cardColors.length]);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Three outcomes are possible: an HTTP failure, a reply whose status is false, or a timetable
     * that is drawn. Each failure ends in setDefaultHeaders.
     */
    private void onTimetableLoaded(View view, Response mainTimetableNewApiResponse) {
        showLoading(false);

        // A non-successful HTTP reply skips the body entirely and goes to the network dialog
        // branch.
        if (mainTimetableNewApiResponse.isSuccessful()) {
            MainTimeTableNew timetable = (MainTimeTableNew) mainTimetableNewApiResponse.body();
            if (timetable.getStatus()) {
                sundayLectures = (ArrayList<LectureData>) timetable.getDetails().getSunday();
                mondayLectures = (ArrayList<LectureData>) timetable.getDetails().getMonday();
                tuesdayLectures = (ArrayList<LectureData>) timetable.getDetails().getTuesday();
                wednesdayLectures = (ArrayList<LectureData>) timetable.getDetails().getWednesday();
                thursdayLectures = (ArrayList<LectureData>) timetable.getDetails().getThursday();
                fridayLectures = (ArrayList<LectureData>) timetable.getDetails().getFriday();
                saturdayLectures = (ArrayList<LectureData>) timetable.getDetails().getSaturday();

                // rowCount becomes the longest day list, but never less than 8. For example, if
                // Sunday has 6 entries, Monday has 10 and the rest have at most 10, there are 10
                // labels; if every day is null or has at most 8 entries, there are 8.
                int rowCount = 8;
                if (sundayLectures != null && sundayLectures.size() > rowCount) {
                    rowCount = sundayLectures.size();
                }
                if (mondayLectures != null && mondayLectures.size() > rowCount) {
                    rowCount = mondayLectures.size();
                }
                if (tuesdayLectures != null && tuesdayLectures.size() > rowCount) {
                    rowCount = tuesdayLectures.size();
                }
                if (wednesdayLectures != null && wednesdayLectures.size() > rowCount) {
                    rowCount = wednesdayLectures.size();
                }
                if (thursdayLectures != null && thursdayLectures.size() > rowCount) {
                    rowCount = thursdayLectures.size();
                }
                if (fridayLectures != null && fridayLectures.size() > rowCount) {
                    rowCount = fridayLectures.size();
                }
                if (saturdayLectures != null && saturdayLectures.size() > rowCount) {
                    rowCount = saturdayLectures.size();
                }

                // Labels are rebuilt on every load, so earlier ones must not pile up
                lectureLabels.clear();
                for (int index = 0; index < rowCount; index++) {
                    // Each label comes from AppHelper for its zero-based column index.
                    lectureLabels.add(AppHelper.getLectureLabel(index));
                }
                Log.e("Lecture List size :", "" + lectureLabels.size());
                lectureHeaderAdapter = new TimetableAdapter(getActivity(), lectureLabels);
                lectureList.setAdapter(lectureHeaderAdapter);
                Log.e("Lecture Adapter size :", "" + lectureHeaderAdapter.getItemCount());
                // The number of labels can change from one load to the next, so the label row is
                // marked as not having a fixed size here.
                lectureList.setHasFixedSize(false);
                // For each present day, the adapter gets the height from calculateRowHeight. The
                // row is then measured with UNSPECIFIED specs to get its natural height before
                // layout, and that height is given to the day's header so the header cell matches
                // the row.
                if (sundayLectures != null) {
                    DayLectureAdapter adapter = new DayLectureAdapter(getActivity(), "Sunday", sundayLectures
                            , calculateRowHeight(sundayLectures));

                    sundayList.setAdapter(adapter);
                    // UNSPECIFIED on both axes lets the row report its full content height instead
                    // of one limited by its parent.
                    sundayList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    setHeader(getString(R.string.timetable_title_sun), view.findViewById(R.id.tt_header1), 0, sundayList.getMeasuredHeight());
                    view.findViewById(R.id.ll1).setVisibility(View.VISIBLE);
                }

                if (mondayLectures != null) {
                    DayLectureAdapter adapter = new DayLectureAdapter(getActivity(), "Monday", mondayLectures
                            , calculateRowHeight(mondayLectures));

                    mondayList.setAdapter(adapter);
                    mondayList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    setHeader(getString(R.string.timetable_title_mon), view.findViewById(R.id.tt_header2), 1, mondayList.getMeasuredHeight());
                    view.findViewById(R.id.ll2).setVisibility(View.VISIBLE);
                }

                if (tuesdayLectures != null) {
                    DayLectureAdapter adapter = new DayLectureAdapter(getActivity(), "Tuesday", tuesdayLectures
                            , calculateRowHeight(tuesdayLectures));
                    tuesdayList.setAdapter(adapter);
                    tuesdayList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    setHeader(getString(R.string.timetable_title_tue), view.findViewById(R.id.tt_header3), 2, tuesdayList.getMeasuredHeight());
                    view.findViewById(R.id.ll3).setVisibility(View.VISIBLE);
                }

                if (wednesdayLectures != null) {
                    DayLectureAdapter adapter = new DayLectureAdapter(getActivity(), "Wednesday", wednesdayLectures
                            , calculateRowHeight(wednesdayLectures));
                    wednesdayList.setAdapter(adapter);
                    wednesdayList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    setHeader(getString(R.string.timetable_title_wed), view.findViewById(R.id.tt_header4), 3, wednesdayList.getMeasuredHeight());
                    view.findViewById(R.id.ll4).setVisibility(View.VISIBLE);
                }


                if (thursdayLectures != null) {
                    DayLectureAdapter adapter = new DayLectureAdapter(getActivity(), "Thursday", thursdayLectures
                            , calculateRowHeight(thursdayLectures));
                    thursdayList.setAdapter(adapter);
                    thursdayList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    setHeader(getString(R.string.timetable_title_thu), view.findViewById(R.id.tt_header5), 4, thursdayList.getMeasuredHeight());
                    view.findViewById(R.id.ll5).setVisibility(View.VISIBLE);
                }


                // The Friday and Saturday headers take calculateRowHeight's value directly instead
                // of a measured row height, and use fixed text rather than string resources.
                if (fridayLectures != null) {
                    DayLectureAdapter adapter = new DayLectureAdapter(getActivity(), "Friday", fridayLectures
                            , calculateRowHeight(fridayLectures));
                    list6View.setAdapter(adapter);
                    setHeader("Fri", view.findViewById(R.id.tt_header6), 5, calculateRowHeight(fridayLectures));
                    view.findViewById(R.id.ll6).setVisibility(View.VISIBLE);
                }


                if (saturdayLectures != null) {
                    DayLectureAdapter adapter = new DayLectureAdapter(getActivity(), "Saturday", saturdayLectures
                            , calculateRowHeight(saturdayLectures));
                    list7View.setAdapter(adapter);
                    setHeader("Sat", view.findViewById(R.id.tt_header7), 6, calculateRowHeight(saturdayLectures));
                    view.findViewById(R.id.ll7).setVisibility(View.VISIBLE);
                }
            } else {

                // A status code of 102 opens the logout dialog with the server message; any other
                // false status shows the message only.
                if (timetable.getStatusCode() == 102) {
                    showLogoutDialog(timetable.getMessage());
                    setDefaultHeaders(view);
                } else {
                    showMessage(timetable.getMessage());
                    setDefaultHeaders(view);
                }
            }
        } else {

            // A non-2xx reply ends up here.
            showNetworkIssueDialog();
            setDefaultHeaders(view);
        }
    }

    /**
     * Receives any error the request delivers. It clears the loading state first, then shows the
     * dialog and the fallback headers, just as the failure branches of onTimetableLoaded do.
     */
    private void onTimetableError(View view, Throwable error) {
        showLoading(false);
        showNetworkIssueDialog();
        error.printStackTrace();
        setDefaultHeaders(view);
    }

    private void showStudentName() {
        // Throws if selectedStudentIndex is not a valid index into students.
        studentNameView.setText(students.get(selectedStudentIndex).getFullName());
    }

    /**
     * Sets Sunday to Thursday to the same _40sdp height that calculateRowHeight uses as its
     * minimum, so empty headers keep the height of a short row. The Friday and Saturday headers
     * are not touched, because loadTimetable has already hidden their containers.
     */
    private void setDefaultHeaders(View view) {
        setHeader("Sun", view.findViewById(R.id.tt_header1), 0,
                Math.round(getResources().getDimension(R.dimen._40sdp)));
        setHeader("Mon", view.findViewById(R.id.tt_header2), 1,
                Math.round(getResources().getDimension(R.dimen._40sdp)));
        setHeader("Tue", view.findViewById(R.id.tt_header3), 2,
                Math.round(getResources().getDimension(R.dimen._40sdp)));
        setHeader("Wed", view.findViewById(R.id.tt_header4), 3,
                Math.round(getResources().getDimension(R.dimen._40sdp)));
        setHeader("Thu", view.findViewById(R.id.tt_header5), 4,
                Math.round(getResources().getDimension(R.dimen._40sdp)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is final because the click listener below reloads into this same view.
        final View b = inflater.inflate(R.layout.temp_timetable, container, false);
        studentNameView = b.findViewById(R.id.studentName);
        // Copied into a new list, so the indexes used here are not affected if the list held by
        // MyApp changes later.
        students = new ArrayList<>(MyApp.getInstance().getStudents());
        selectedStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());

        // Header for the slot-label column; pos 7 gives it the next colour after the seven day
        // headers.
        setHeader(getString(R.string.timetable_title_day_slot), b.findViewById(R.id.tt_header8), 7,
                Math.round(getResources().getDimension(R.dimen._40sdp)));

        lectureList = b.findViewById(R.id.leturelist);
        lectureList.setHasFixedSize(true);
        // Every row uses a horizontal LinearLayoutManager, so a dx passed on by syncScroll moves
        // each row in the same direction.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lectureList.setLayoutManager(layoutManager);

        sundayList = b.findViewById(R.id.list1);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        sundayList.setLayoutManager(layoutManager1);

        lectureList.setHasFixedSize(true);
        mondayList = b.findViewById(R.id.list2);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mondayList.setLayoutManager(layoutManager2);

        lectureList.setHasFixedSize(true);
        tuesdayList = b.findViewById(R.id.list3);
        RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tuesdayList.setLayoutManager(layoutManager3);

        lectureList.setHasFixedSize(true);
        wednesdayList = b.findViewById(R.id.list4);
        RecyclerView.LayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        wednesdayList.setLayoutManager(layoutManager4);

        lectureList.setHasFixedSize(true);
        thursdayList = b.findViewById(R.id.list5);
        RecyclerView.LayoutManager layoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        thursdayList.setLayoutManager(layoutManager5);

        lectureList.setHasFixedSize(true);
        list6View = b.findViewById(R.id.list6);
        list6View.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        list7View = b.findViewById(R.id.list7);
        list7View.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Must come after all six synced rows are assigned, because setScrollSync puts a listener
        // on each of them.
        setScrollSync(true);

        // Created before the first loadTimetable call below.
        AppHelper.createLoadingDialog(getActivity());

        b.findViewById(R.id.changeStudent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles through the students and wraps to 0. For example, with 3 students, index
                // 2 becomes 0 and index 0 becomes 1; with a single student the index stays 0.
                int noOfStudents = students.size();
                if (selectedStudentIndex < noOfStudents - 1) {
                    selectedStudentIndex++;
                } else {
                    selectedStudentIndex = 0;
                }

                // Saved before the activity is told, so a later onCreateView reads the same
                // student that the activity has selected.
                PrefsUtil.putInt("SELECTED_STUDENT", selectedStudentIndex, getActivity());
                ((MainActivity) getActivity()).selectStudent(selectedStudentIndex);
                showStudentName();
                loadTimetable(b);
            }
        });

        // The request is asynchronous, so the name is shown while the timetable is still loading.
        loadTimetable(b);
        showStudentName();

        return b;
    }

    /**
     * Height is _13sdp times the largest data size of any entry in the list, plus one more _13sdp,
     * with _40sdp as the floor. Each product is rounded on its own. For example, if _13sdp were
     * 26px and _40sdp were 80px, a largest size of 4 gives 104 + 26 = 130, while a size of 1 gives
     * 52, which is raised to 80. An empty list gives only the single _13sdp and so returns the
     * floor.
     */
    public int calculateRowHeight(ArrayList<LectureData> list) {
        int maxListSize = 0;
        for (LectureData lectureData : list) {
            if (maxListSize < lectureData.getData().size()) {
                maxListSize = lectureData.getData().size();
            }
        }

        int height = Math.round(getResources().getDimension(R.dimen._13sdp) * maxListSize) + Math.round(getResources().getDimension(R.dimen._13sdp));

        // Compares the int height against the unrounded float dimension, then stores the rounded
        // floor.
        if (height < getResources().getDimension(R.dimen._40sdp)) {
            height = Math.round(getResources().getDimension(R.dimen._40sdp));
        }
        return height;
    }

    /**
     * Keeps the label row and the Sunday to Thursday rows at the same horizontal offset; list6View
     * and list7View take no part.
     */
    public void syncScroll(RecyclerView recyclerView, int dx, int dy) {
        // The listeners are removed first, because each scrollBy below fires onScrolled on that
        // row; with the listeners still attached, every relayed scroll would call syncScroll again
        // and echo the motion back. The row that started the scroll is skipped because it has
        // already moved.
        setScrollSync(false);
        if (recyclerView != lectureList) {
            lectureList.scrollBy(dx, dy);
        }
        if (recyclerView != sundayList) {
            sundayList.scrollBy(dx, dy);
        }
        if (recyclerView != mondayList) {
            mondayList.scrollBy(dx, dy);
        }
        if (recyclerView != tuesdayList) {
            tuesdayList.scrollBy(dx, dy);
        }
        if (recyclerView != wednesdayList) {
            wednesdayList.scrollBy(dx, dy);
        }
        if (recyclerView != thursdayList) {
            thursdayList.scrollBy(dx, dy);
        }
        // Listeners are reattached only after every other row has moved by the same dx and dy.
        setScrollSync(true);
    }

    /**
     * true installs a new listener on the label row and on each Sunday to Thursday row, and false
     * clears them. setOnScrollListener keeps only one listener per row, so each call replaces the
     * one set before.
     */
    public void setScrollSync(boolean b) {
        if (b) {
            // Each listener passes its own row as the source, so syncScroll leaves that row alone
            // and moves the other five.
            lectureList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    syncScroll(lectureList, dx, dy);
                }
            });

            sundayList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    syncScroll(sundayList, dx, dy);
                }
            });

            mondayList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    syncScroll(mondayList, dx, dy);
                }
            });

            tuesdayList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    syncScroll(tuesdayList, dx, dy);
                }
            });

            wednesdayList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    syncScroll(wednesdayList, dx, dy);
                }
            });

            thursdayList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    syncScroll(thursdayList, dx, dy);
                }
            });
        } else {
            lectureList.setOnScrollListener(null);
            sundayList.setOnScrollListener(null);
            mondayList.setOnScrollListener(null);
            tuesdayList.setOnScrollListener(null);
            wednesdayList.setOnScrollListener(null);
            thursdayList.setOnScrollListener(null);
        }
    }

}
