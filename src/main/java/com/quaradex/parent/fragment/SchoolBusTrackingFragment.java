/*
 * Shows a live map of the selected student's school bus, fetching new GPS records from the server
 * on a fixed interval and moving a bus marker along them. onCreateView picks the student and bus
 * from app state and preferences, choosing the morning or return driver by comparing the current
 * hour with a stored middle hour. If no bus can be found it hides the view behind a message;
 * otherwise setupMap requests the map, and onMapReady starts the polling loop. Each response is
 * flattened into a route that drawRoute walks segment by segment, spreading the points over one
 * refresh interval. The poll and animation handlers are shared fields and are cleared in
 * onDestroyView.
 */
package com.quaradex.parent.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.SchoolBusTracking.LatLongModel;
import com.quaradex.parent.pojo.SchoolBusTracking.LocationModel;
import com.quaradex.parent.pojo.SchoolBusTracking.Result;
import com.quaradex.parent.pojo.SchoolBusTracking.SchoolModel;
import com.quaradex.parent.pojo.login.Bus;
import com.quaradex.parent.pojo.login.BusSetting;
import com.quaradex.parent.pojo.login.DriverDetail;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

/**
 * Fragment that ties the map callback, the request and response handlers and two Handler-driven
 * loops (polling and marker stepping) together; the Google API client callbacks only log or do
 * nothing.
 */
public class SchoolBusTrackingFragment extends BaseFragment implements OnMapReadyCallback,
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Highest result id received so far; it starts at 0 and is sent with every request, and it is
     * raised after each successful response that has records.
     */
    int lastResultId = 0;
    private GoogleMap map;
    /**
     * Index into students, read from the SELECTED_STUDENT preference with a default of 0; every
     * lookup of bus, route and driver goes through it.
     */
    public int selectedStudent;
    List<Student> students;
    /**
     * Runs the marker-stepping chain: stepRunnable animates one segment, and animateMarker posts
     * it again so the next segment follows.
     */
    Handler animHandler;
    Runnable stepRunnable;
    /**
     * Runs the polling loop: pollRunnable calls onPollTick, which fetches and then reposts
     * pollRunnable.
     */
    Handler pollHandler;
    Runnable pollRunnable;
    View rootView;
    /**
     * Null until the first point is drawn; animateMarker and drawRoute create it on first use with
     * busIcon.
     */
    private Marker busMarker;
    private BitmapDescriptor busIcon;
    String busId = "";
    String routeId = "";
    /**
     * Hour of day (0 to 23), captured once in onCreateView; both the bus choice there and the
     * driver dialog compare it with the stored middle hour.
     */
    int currentHour = 0;
    /**
     * Index of the start point of the segment being animated in the current route; drawRoute
     * resets it to 0.
     */
    int pointIndex = 0;
    /**
     * Milliseconds per route segment, recomputed by drawRoute so that one route fills one refresh
     * interval.
     */
    long stepDuration = 1000;
    /**
     * Refresh interval in seconds, from the BUS_SEC preference (default 5); it sets both the poll
     * delay and the total animation time of one route.
     */
    private int refreshInterval;
    SweetAlertDialog errorDialog;
    SweetAlertDialog offlineDialog;
    TextView lastUpdateView;


    /**
     * Moves the marker from one point to the next over duration milliseconds, turning it to face
     * the direction of travel, and then schedules the next step of the chain.
     */
    private void animateMarker(final LatLng from,final LatLng to,final long duration)
    {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        b.include(from);
        b.include(to);
        // On the first step the marker does not exist yet, so it is created at the start point and
        // the camera zooms to 18; later steps keep the user's zoom and only recentre on the
        // marker.
        if(busMarker == null)
        {
            busMarker = map.addMarker(new MarkerOptions().position(from).flat(false).icon(busIcon));
            CameraPosition cameraPosition;
                cameraPosition = new CameraPosition.Builder().target(from).zoom(18.0f).tilt(map.getCameraPosition().tilt).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        else
        {
            CameraPosition cameraPosition;
            cameraPosition = new CameraPosition.Builder().target(busMarker.getPosition()).zoom(map.getCameraPosition().zoom).tilt(map.getCameraPosition().tilt).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        // The bearing is computed once per segment, so the marker keeps one heading for the whole
        // step instead of turning during it.
        final float bearing = (float) computeBearing(from, to);
        ValueAnimator valA = ValueAnimator.ofFloat(0, 1);
            valA.setDuration(duration);
            valA.setInterpolator(new LinearInterpolator());
            valA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    float fraction = valueAnimator.getAnimatedFraction();
                    // Linear interpolation between the two points, for example from (10.000,
                    // 20.000) to (10.002, 20.004) at fraction 0.25 this gives (10.0005, 20.001).
                    double lat = (to.latitude * fraction) + (from.latitude * (1 - fraction));
                    double lng = (to.longitude * fraction) + (from.longitude * (1 - fraction));
                    LatLng newPos = new LatLng(lat, lng);
                    busMarker.setPosition(newPos);
                    // Centring the anchor makes the rotation turn the icon around its middle
                    // rather than its bottom edge.
                    busMarker.setAnchor(0.5f, 0.5f);
                    busMarker.setRotation(bearing);
                }
            });
            valA.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    final LatLng MAP_CENTER = busMarker.getPosition();
                    boolean moveCamera = false;
                    // follow the marker once it leaves the visible area
                    if (!map.getProjection().getVisibleRegion().latLngBounds.contains(MAP_CENTER))
                    {
                        moveCamera = true;
                    }
                    // The camera moves only when the marker has left the visible area, so a user
                    // who has panned away is not pulled back after every segment.
                    if (moveCamera)
                    {
                        CameraPosition cameraPosition;
                        cameraPosition = new CameraPosition.Builder().target(MAP_CENTER).zoom(map.getCameraPosition().zoom).tilt(map.getCameraPosition().tilt).build();

                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
                    }
                }
            });
            valA.start();
            // The delay equals the animation duration, so the next segment starts when this one
            // ends; the chain stops when stepRunnable finds no further point.
            animHandler.postDelayed(stepRunnable, duration);
    }

    /**
     * Method to Compute Bearing from two latLong
     * @param from Start location
     * @param to   End Location
     * @return @Double
     */
    private double computeBearing(LatLng from, LatLng to)
    {
        // convert from degrees to radians
        double latitude1 = 3.14159 * from.latitude / 180.0;
        double longitude1 = 3.14159 * from.longitude / 180.0;
        double latitude2 = 3.14159 * to.latitude / 180.0;
        double longitude2 = 3.14159 * to.longitude / 180.0;

        double x = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1) * Math.cos(latitude2) * Math.cos(longitude2 - longitude1);
        double y = Math.sin(longitude2 - longitude1) * Math.cos(latitude2);

        double bearing = Math.toDegrees((Math.atan2(y, x)));
        // atan2 returns -180 to 180 degrees; adding 360 and taking the remainder maps this to 0 up
        // to 360, so -90 becomes 270.
        bearing = (bearing + 360) % 360;

        return bearing;
    }

    /**
     * One poll cycle: fetches now and posts pollRunnable again after refreshInterval seconds,
     * which calls back here, so the loop runs until its callbacks are removed.
     */
    private void startPolling()
    {
        // Polling is skipped only when both ids are "0"; if either one has another value the loop
        // runs.
        if (!(busId.equals("0") && routeId.equals("0")))
        {
            fetchLocations();
            // The next tick is scheduled whether or not the fetch is sent, so polling resumes by
            // itself once the network is back.
            pollHandler.postDelayed(pollRunnable, refreshInterval * 1000);
        }
    }

    /**
     * Sends one location request for the selected student, or shows the offline warning when the
     * base class reports no network.
     */
    private void fetchLocations()
    {
        if (isNetworkAvailable(false))
        {
            // Request arguments are the fixed mode "last", the student's bus and school ids,
            // lastResultId, the platform, the app version and the academic year preference;
            // results go to handleResponse and failures to handleError.
            Subscription mSubscription = RxRequestHelper.executeRequest(apiService.getBusLocation("last", students.get(selectedStudent).getStudentBusId(), students.get(selectedStudent).getStudentSchoolId(), String.valueOf(lastResultId), "android", AppHelper.getVersionName(getActivity()), PrefsUtil.getString2("ACDM_YEAR", "", getActivity())), apiResponse -> handleResponse(apiResponse), throwable -> handleError(throwable));
            // The subscription is kept in the subscriptions collection inherited from the base
            // class.
            subscriptions.add(mSubscription);
        }
        else
        {
            // The offline dialog is created once and reused, and it is shown only when it is not
            // already visible, so repeated ticks while offline do not stack dialogs.
            if (offlineDialog == null)
                offlineDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("Internet issues");
            if (!offlineDialog.isShowing())
                offlineDialog.show();
        }
    }

    /**
     * Loads the bus icon, asks for the map asynchronously (which leads to onMapReady and then
     * polling) and wires the student info view to the driver details dialog.
     */
    private void setupMap()
    {
        // The icon is loaded before the map is requested, so it is ready by the time any marker is
        // created.
        busIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_whitesuv);
        MapsInitializer.initialize(getActivity());
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);

        rootView.findViewById(R.id.studentInfo).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ViewHolder dialogLayout = new ViewHolder(R.layout.bus_tracking_dialoge);

                BusSetting bus;
                String phone = "";
                DriverDetail coming_driver = null;
                Bus busOverview = null;

                // A current bus assignment takes priority; only when there is none does the
                // student's overview bus supply the phone number.
                if ((bus = students.get(selectedStudent).getBus_current()) != null)
                {

                    // Same rule as in onCreateView: before the middle hour the coming driver is
                    // used, from it on the going driver; for example, with a middle time of 12,
                    // hour 9 gives the coming driver and hour 14 the going driver.
                    if (students.get(selectedStudent).getSection_type().equalsIgnoreCase("morning"))
                    {
                        int time = PrefsUtil.getInt2("MORNING_MIDDLE_TIME", 0, getActivity());
                        if (currentHour < time)
                        {
                            coming_driver = students.get(selectedStudent).getBus_current().getComing_driver();
                        }
                        else
                        {
                            coming_driver = students.get(selectedStudent).getBus_current().getGoing_driver();
                        }
                    }
                    else
                    {
                        int time = PrefsUtil.getInt2("EVENING_MIDDLE_TIME", 0, getActivity());

                        if (currentHour < time)
                        {
                            coming_driver = students.get(selectedStudent).getBus_current().getComing_driver();
                        }
                        else
                        {
                            coming_driver = students.get(selectedStudent).getBus_current().getGoing_driver();
                        }
                    }

                    // The phone stays empty when the chosen driver is missing or when the student
                    // has neither a current nor an overview bus.
                    if (coming_driver != null)
                        phone = coming_driver.getBus_driver_no();
                }
                else if (students.get(selectedStudent).getOverview() != null)
                {
                    if (students.get(selectedStudent).getOverview().getBus() != null)
                    {
                        busOverview = students.get(selectedStudent).getOverview().getBus();
                        phone = busOverview.getBusDriverNo();

                    }

                }

                // The anonymous click listener needs an effectively final copy, because phone is
                // reassigned above.
                String finalPhone = phone;
                DialogPlus dialogBuilder = DialogPlus.newDialog(getActivity())
                        .setContentBackgroundResource(R.drawable.rounded_diolague)
                        .setContentHolder(dialogLayout)
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View v) {
                                if (v.getId() == R.id.contactNum) {
                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call.
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                                            "tel", finalPhone, null));
                                    startActivity(callIntent);
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setCancelable(true)
                        .create();

                dialogBuilder.show();
                // The views are looked up after show, once the dialog's content holder has been
                // inflated.
                TextView driverName = (TextView) dialogBuilder.findViewById(R.id.driverName);
                TextView contactNum = (TextView) dialogBuilder.findViewById(R.id.contactNum);
                TextView vehicleNum = (TextView) dialogBuilder.findViewById(R.id.vehicleNum);
                TextView routeTitle = (TextView) dialogBuilder.findViewById(R.id.routeTitle);
                driverName.setVisibility(View.GONE);

                // When a current bus exists but no driver matched, the text views keep whatever
                // the layout defines.
                if (students.get(selectedStudent).getBus_current() != null)
                {
                    if (coming_driver != null)
                    {
                        driverName.setText(coming_driver.getBus_driver());
                        contactNum.setText(coming_driver.getBus_driver_no());
                        vehicleNum.setText(coming_driver.getBus_number());
                        routeTitle.setText(coming_driver.getBus_title());

                    }
                }

                else if(busOverview != null)
                {
                    driverName.setText(busOverview.getBusDriver());
                    contactNum.setText(busOverview.getBusDriverNo());
                    vehicleNum.setText(busOverview.getBusNumber());
                    routeTitle.setText(busOverview.getBusTitle());
                }
            }
        });
    }

    /**
     * Handles one poll result: updates the last-update label, turns new records into a route for
     * drawRoute, or stops polling when the server sets the stop flag.
     */
    private void handleResponse(Response response)
    {
        showLoading(false);
        Log.e("MAP", "onResponse : " + response.code());
        if (response.isSuccessful())
        {
            SchoolModel data = (SchoolModel) response.body();
            if (data != null)
            {
                // The timestamp is shown only when it is non-empty and the response has records.
                if (!TextUtils.isEmpty(data.getLast_updated()) && !data.getNo_record())
                    lastUpdateView.setText(data.getLast_updated());

                if (data.getStatus())
                {
                    if (!data.getNo_record() && data.getResult() != null)
                    {
                        // Sorting by id in ascending order makes the last element the newest, so
                        // lastResultId takes the highest id: ids [7, 3, 5] become [3, 5, 7] and
                        // lastResultId becomes 7.
                        Collections.sort(data.getResult(), (o1, o2) -> {
                            Integer result1 = o1.getId();
                            Integer result2 = o2.getId();
                            return Integer.compare(result1, result2);
                        });
                        lastResultId = data.getResult().get(data.getResult().size() - 1).getId();
                        List<Result> resultList = data.getResult();
                        List<LatLng> route = new ArrayList<>();

                        // flatten the JSON encoded location lists of all results into one route
                        for (int a = 0; a < resultList.size(); a++)
                        {
                            // Each result carries its locations as a JSON string, parsed here with
                            // Gson into a LatLongModel.
                            LatLongModel latLongModel = new com.google.gson.Gson().fromJson(resultList.get(a).getLatlong(), LatLongModel.class);
                            List<LocationModel> locationModels = latLongModel.getLocation();

                            for (int b = 0; b < locationModels.size(); b++)
                            {
                                // After the first point of a result, a point is added only when
                                // both its latitude and its longitude differ from the last route
                                // point; with a last point of (10.0, 20.0), a next point of (10.0,
                                // 20.1) is dropped.
                                if (b > 0)
                                {
                                    if (route.get(route.size() - 1).latitude != locationModels.get(b).getLatitude() &&
                                            route.get(route.size() - 1).longitude != locationModels.get(b).getLongitude())
                                        route.add(new LatLng(locationModels.get(b).getLatitude(),
                                                locationModels.get(b).getLongitude()));
                                }
                                else
                                {
                                    // The first point of each result is always added, even when it
                                    // equals the last point of the previous result.
                                    route.add(new LatLng(locationModels.get(b).getLatitude(),
                                            locationModels.get(b).getLongitude()));
                                }
                            }
                        }

                        if (route.size() > 0)
                        {
                            drawRoute(route);
                        }
                    }
                }
                else
                {
                    // A failed status with the stop flag ends polling: the pending tick is removed
                    // and the marker is hidden once the user dismisses the message.
                    if (data.getIsStop())
                    {
                        lastUpdateView.setText(data.getLast_updated());
                        if (pollHandler != null && pollRunnable != null)
                            pollHandler.removeCallbacks(pollRunnable);
                        showMessageWithCallback(data.getMessage(), () -> hideBusMarker());
                    }
                }
            }
        }
    }

    /**
     * Shows the network error dialog for a failed request; errorDialog is built in onCreateView
     * before any request can run.
     */
    private void handleError(Throwable throwable)
    {
        showLoading(false);
        // When the dialog is already up it is dismissed and shown again rather than a second one
        // being opened.
        if (errorDialog.isShowing())
        {
            errorDialog.dismiss();
            errorDialog.show();
        }
        else
        {
            errorDialog.show();
        }
    }

    /**
     * Hides and then removes the marker from the map.
     */
    private void hideBusMarker()
    {
        if (busMarker != null)
        {
            busMarker.setVisible(false);
            busMarker.remove();
        }
    }

    /**
     * Body of pollRunnable; each tick runs one more poll cycle, which schedules the next tick.
     */
    private void onPollTick()
    {
        startPolling();
    }

    /**
     * Plays a route by stepping the marker through consecutive points, spreading the whole route
     * over one refresh interval; the list passed in is modified.
     */
    private void drawRoute(final List<LatLng> list)
    {
        Log.d("SchoolBusTrackingFrag", "run: TOTAL SIZE :: " + list.size());
        // A pending step from the previous route is cancelled so that two chains never move the
        // marker at once.
        if (animHandler != null && stepRunnable != null)
        {
            animHandler.removeCallbacks(stepRunnable);
        }

        // Prepending the marker's current position makes the first segment start where the marker
        // already is instead of jumping to the new first point.
        if (busMarker != null)
        {
            list.add(0, busMarker.getPosition());
        }

        long seconds = (refreshInterval * 1000);
        // Integer division: a 5 second interval and 4 points give 1250 ms per step, so the 3
        // segments take 3750 ms; 3 points give 5000 / 3 = 1666 ms.
        stepDuration = seconds / list.size();
        pointIndex = 0;

        Log.d("SchoolBusTrackingFrag", "run: TOTAL SIZE :: [ " + seconds + " ], [" + list.size() + " ], [" + stepDuration + "]");

        if (list.size() > 1)
        {

            // On the first route the marker is created at the first point and the camera moves
            // there over 1000 ms; the chain starts after 1200 ms so that the camera move has
            // finished first.
            if (busMarker == null)
            {
                busMarker = map.addMarker(new MarkerOptions().position(list.get(0)).flat(false).icon(busIcon));
                CameraPosition cameraPosition = new CameraPosition.Builder().target(list.get(0)).zoom(18.0f).tilt(map.getCameraPosition().tilt).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);
                animHandler = new Handler();
                // Each runnable takes its points from the list of this call, so a later drawRoute
                // has to cancel it (as done above) before starting a new one.
                stepRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (pointIndex < list.size() - 1)
                        {
                            Log.d("SchoolBusTrackingFrag", "run: index : " + pointIndex);
                            LatLng startPosition = list.get(pointIndex);
                            LatLng endPosition = list.get(pointIndex + 1);
                            pointIndex++;
                            animateMarker(startPosition, endPosition, stepDuration);
                        }

                    }
                };
                animHandler.postDelayed(stepRunnable, 1200);
            }
            else
            {
                // When the marker already exists the chain starts at once, since its first segment
                // begins at the marker's own position.
                animHandler = new Handler();
                stepRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (pointIndex < list.size() - 1)
                        {
                            Log.d("SchoolBusTrackingFrag", "run: index : " + pointIndex);
                            LatLng startPosition = list.get(pointIndex);
                            LatLng endPosition = list.get(pointIndex + 1);
                            pointIndex++;
                            animateMarker(startPosition, endPosition, stepDuration);
                        }
                    }
                };
                animHandler.post(stepRunnable);

            }
        }
        else
        {
            // A single point cannot be animated, so the marker is only placed there (or the camera
            // recentred on it) and no step chain is started.
            if (busMarker == null)
            {
                busMarker = map.addMarker(new MarkerOptions().position(list.get(0)).flat(false).icon(busIcon));
                CameraPosition cameraPosition = new CameraPosition.Builder().target(list.get(0)).zoom(18.0f).tilt(map.getCameraPosition().tilt).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
            else
            {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(list.get(0)).zoom(map.getCameraPosition().zoom).tilt(map.getCameraPosition().tilt).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    /**
     * Reads settings and the selected student, decides which bus to track and either shows an
     * explanation and hides the view, or prepares polling and the map.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance)
    {
        refreshInterval = PrefsUtil.getInt2("BUS_SEC", 5, getActivity());

        rootView = inflater.inflate(R.layout.school_bus_tracking_fragment, container, false);
        lastUpdateView = rootView.findViewById(R.id.tv_last_update);

        selectedStudent = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());

        // The error dialog is built once here and reused by handleError for every failed request.
        errorDialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name)).setContentText(getString(R.string.NETWORK_ISSUE_MSG)).setConfirmText(getString(R.string.button_ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog dialog)
            {
                dialog.dismiss();
            }
        });

        students = MyApp.getInstance().getStudents();

        Log.d("Selected Student :: ", selectedStudent + "");
        Calendar calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        String message = "";
        Log.e("Current Hour :", currentHour + "");

        // A current bus assignment decides the bus id by time of day; without one, the overview
        // bus is used if it exists.
        if (students.get(selectedStudent).getBus_current() != null)
        {
            if (students.get(selectedStudent).getStudentBusType().equalsIgnoreCase("one-way"))
            {
                // The message is filled in first and cleared only when a driver exists for the
                // current half of the day, so it remains only when busId ends up empty.
                message = "Your ward has opted for one way transport.\nKindly check on your opted one way time.";
                int time;
                if (students.get(selectedStudent).getSection_type().equalsIgnoreCase("morning"))
                {
                    time = PrefsUtil.getInt2("MORNING_MIDDLE_TIME", 0, getActivity());
                }
                else
                {
                    time = PrefsUtil.getInt2("EVENING_MIDDLE_TIME", 0, getActivity());
                }

                Log.e("Middle Hour :", time + "");

                // Before the middle hour the coming driver's bus is tracked, from it on the going
                // driver's; a missing driver leaves busId empty.
                if (currentHour < time)
                {
                    busId = students.get(selectedStudent).getBus_current().getComing_driver() == null ? "" : students.get(selectedStudent).getBus_current().getComing_driver().getBus_id();
                    if (students.get(selectedStudent).getBus_current().getComing_driver() != null)
                        message = "";
                }
                else
                {
                    busId = students.get(selectedStudent).getBus_current().getGoing_driver() == null ? "" : students.get(selectedStudent).getBus_current().getGoing_driver().getBus_id();
                    if (students.get(selectedStudent).getBus_current().getGoing_driver() != null)
                        message = "";
                }


            }
            else
            {
                message = "Your ward has opted for one way transport.\nKindly check on your opted one way time.";
                int time;
                if (students.get(selectedStudent).getSection_type().equalsIgnoreCase("morning"))
                {
                    time = PrefsUtil.getInt2("MORNING_MIDDLE_TIME", 0, getActivity());
                }
                else
                {
                    time = PrefsUtil.getInt2("EVENING_MIDDLE_TIME", 0, getActivity());
                }

                Log.e("Middle Hour :", time + "");

                if (currentHour < time)
                {
                    busId = students.get(selectedStudent).getBus_current().getComing_driver() == null ? "" : students.get(selectedStudent).getBus_current().getComing_driver().getBus_id();
                    if (students.get(selectedStudent).getBus_current().getComing_driver() != null)
                        message = "";
                }
                else
                {
                    busId = students.get(selectedStudent).getBus_current().getGoing_driver() == null ? "" : students.get(selectedStudent).getBus_current().getGoing_driver().getBus_id();
                    if (students.get(selectedStudent).getBus_current().getGoing_driver() != null)
                        message = "";
                }
            }

        }
        else
        {
            if (students.get(selectedStudent).getOverview() != null && students.get(selectedStudent).getOverview().getBus() != null)
            {
                busId = students.get(selectedStudent).getOverview().getBus().getBusId();
                message = "";
            }
            else
            {
                busId = "";
                message = "Your ward has not opted for School Bus Transport.";
            }

        }

        routeId = students.get(selectedStudent).getStudentRouteId();
        Log.i("Student Bus Id :: ", busId);
        Log.i("Student Route Id :: ", routeId);

        // An empty bus id or a route id of "0" means nothing can be tracked: the message is shown,
        // the view is hidden, and no poll handler or map is created.
        if (busId.equals("") || routeId.equals("0"))
        {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.app_name)+"")
                    .setContentText(message)
                    .setConfirmText(getString(R.string.button_ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                    {
                        @Override
                        public void onClick(SweetAlertDialog dialog)
                        {
                            dialog.dismissWithAnimation();
                        }
                    }).show();
            rootView.setVisibility(View.GONE);
        }
        else
        {
            // Polling is only prepared here; it starts in onMapReady, because drawRoute and
            // animateMarker need the map.
            pollRunnable = () -> onPollTick();
            pollHandler = new Handler();
            setupMap();
        }
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle bundle)
    {
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult)
    {
        Log.v("SchoolBusTrackingFrag", connectionResult.toString());
    }

    @Override
    public void onConnectionSuspended(int i)
    {
    }

    /**
     * Removes the pending poll tick and marker step so that neither runs against the map and
     * marker after the view is gone, and closes the error dialog if it is showing.
     */
    @Override
    public void onDestroyView()
    {
        if (pollHandler != null && pollRunnable != null)
            pollHandler.removeCallbacks(pollRunnable);
        if (animHandler != null && stepRunnable != null)
            animHandler.removeCallbacks(stepRunnable);
        if (errorDialog != null && errorDialog.isShowing())
            errorDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Map callback requested in setupMap; the map is stored before polling starts, since every
     * response handler draws on it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map = googleMap;
        // The padding comes from a dimension resource and is applied to all four sides, which
        // keeps the camera's framing away from the map edges.
        int padding = (int) getResources().getDimension(R.dimen._5sdp);
        map.setPadding(padding, padding, padding, padding);
        startPolling();
    }
}
