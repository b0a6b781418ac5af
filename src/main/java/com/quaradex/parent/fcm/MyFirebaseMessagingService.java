/*
 * Turns incoming push messages into system notifications, but only while a login is saved. Each
 * message carries a "notification" JSON string with a type and body, a "data" JSON string, and
 * optionally an image link under "notification_attach". For new-admission logins the notification
 * opens DashboardNewAdmissionActivity with the raw type and data. Otherwise the saved parent
 * detail is read, the class and section pick a student, AppHelper.pendingPageTitle is set from the
 * type, and MainActivity is opened with a StudentSelection. Both paths end in showNotification,
 * which posts on channelId with an optional downloaded picture.
 */
package com.quaradex.parent.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quaradex.parent.DashboardNewAdmissionActivity;
import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.api.StudentSelection;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Kept on the service instance, so a message without a non-empty unique_id leaves the value
     * from an earlier message.
     */
    String uniqueId = "";
    /**
     * showNotification posts every notification on this channel. createChannels sets up the chat,
     * chat group and legacy channels separately.
     */
    String channelId = "Channel_ESF";
    String legacyChannelId = "esf_parent";
    String legacyChannelName = "Brightfield Notification";
    String chatChannelId = "Channel_CHAT_DEMO";
    String chatSubChannelId = "Channel_CHAT_DEMO_SUB";
    String chatChannelName = "Brightfield Chat";
    String chatGroupChannelName = "Brightfield Chat Group";
    List<Student> students;
    StudentSelection payload;
    /**
     * Recomputed from LOGIN_TYPE on every message.
     */
    private boolean isNewAdmission = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Log.d("MyFirebaseMsgService", "noti: " + remoteMessage.getData().toString());

        // With no saved login the message is dropped and nothing is posted.
        if (!PrefsUtil.getBoolean2("IS_LOGIN", false, MyFirebaseMessagingService.this)) {

            return;
        }

        isNewAdmission = PrefsUtil.getString2("LOGIN_TYPE", "", MyFirebaseMessagingService.this).equals("NEW_ADMISSION");

        // Runs on every message. Re-creating an existing channel id only updates that channel's
        // name and description.
        createChannels();

        if (isNewAdmission) {

            showNewAdmissionNotification(remoteMessage);

        } else {

            com.google.gson.Gson common = new com.google.gson.Gson();
            // An empty PARENT_DETAIL makes Gson return null, which stops here without a
            // notification.
            ParentDetail parentDetail = common.fromJson(PrefsUtil.getString2("PARENT_DETAIL", "", getApplicationContext()), ParentDetail.class);

            if (parentDetail == null) {
                return;
            }

            students = parentDetail.getStudents();

            try {

                Map<String, String> params = remoteMessage.getData();
                String data = params.get("data");
                String imgUrl = "";

                // The attachment link can come from the top-level data map. A notification_attach
                // key inside the "data" JSON wins when both exist.
                if (params.containsKey("notification_attach") && params.get("notification_attach") != null) {
                    imgUrl = params.get("notification_attach");
                }

                // A missing or malformed "data" string throws here, and the outer catch drops the
                // message without notifying.
                JSONObject jobjData = new JSONObject(data);

                if (jobjData.has("notification_attach") && jobjData.getString("notification_attach") != null) {
                    imgUrl = jobjData.getString("notification_attach");
                }

                JSONObject object = new JSONObject(params.get("notification"));
                String type = "";
                String messageBody = "";

                Log.d("MyFirebaseMsgService", "After set : type and data");

                // getString throws when type or body is absent, which again ends in the outer
                // catch.
                type = object.getString("type");
                messageBody = object.getString("body");

                // The index and all three ids stay 0 unless the payload supplies them.
                int index = 0;
                int classId = 0, sectId = 0, studId = 0;

                if (jobjData.has("class_id") && !TextUtils.isEmpty(jobjData.getString("class_id"))) {
                    // A non-numeric id throws NumberFormatException and drops the message. An
                    // absent or empty id stays 0.
                    classId = Integer.parseInt(jobjData.getString("class_id"));
                    Log.e("MyFirebaseMsgService", "Noti. class_id : " + classId);
                }

                if (jobjData.has("section_id") && !TextUtils.isEmpty(jobjData.getString("section_id"))) {
                    sectId = Integer.parseInt(jobjData.getString("section_id"));
                    Log.e("MyFirebaseMsgService", "Noti. section_id : " + sectId);
                }

                if (jobjData.has("unique_id") && !TextUtils.isEmpty(jobjData.getString("unique_id"))) {
                    uniqueId = jobjData.getString("unique_id");
                    Log.e("MyFirebaseMsgService", "Noti. UniqueID : " + uniqueId);
                }

                // find the first student in the given class and section
                if (sectId != 0 && classId != 0) {

                    // The match compares strings, so class 7 and section 2 match a student whose
                    // ids are "7" and "2" but not "07". Both ids must be non-zero for the search
                    // to run.
                    for (int i = 0; i < students.size(); i++) {
                        Student student = students.get(i);
                        if (student.getStudentClassId().equals("" + classId) && student.getStudentSectionId().equals("" + sectId)) {

                            studId = Integer.parseInt(student.getStudentId());
                            index = i;
                            Log.d("MyFirebaseMsgService", "onMessageReceived: Notification is For student : " + student.getFullName());
                            Log.d("MyFirebaseMsgService", "onMessageReceived: Notification is For student : " + student.getAddmissionNo());
                            Log.d("MyFirebaseMsgService", "onMessageReceived: Notification is For student : -------------------------------");
                            break;
                        }
                    }
                }
                // The payload is built even without a match, in which case it carries student id 0
                // and index 0, the first student.
                payload = new StudentSelection();
                payload.setClassId(classId);
                payload.setSectionId(sectId);
                payload.setStudentId(studId);
                payload.setStudentIndex(index);
                payload.setType(type);

                String dynamicLinkUrl = "",dynamicLinkTitle="";

                try {
                    if (type != null) {

                        // dynamic_notice sets no page title. Instead it reads the link and the
                        // page title from the nested data_dynamic object, leaving either one empty
                        // when its key is absent.
                        if (type.equalsIgnoreCase("dynamic_notice")) {

                            if (jobjData.has("data_dynamic")) {

                                JSONObject jsonDataDynamic = jobjData.getJSONObject("data_dynamic");

                                if (jsonDataDynamic.has("dynamic_url")) {
                                    dynamicLinkUrl = jsonDataDynamic.getString("dynamic_url");
                                }

                                if (jsonDataDynamic.has("page_title")) {
                                    dynamicLinkTitle = jsonDataDynamic.getString("page_title");
                                }

                            }

                        } else if (type.equalsIgnoreCase("circulars")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_circulars);

                        } else if (type.equalsIgnoreCase("notification") || type.equalsIgnoreCase("notifications")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_noti_alerts);

                        } else if (type.equalsIgnoreCase("students")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_student_profile);

                        } else if (type.equalsIgnoreCase("communication") || type.equalsIgnoreCase("communications")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_communications);

                        } else if (type.equalsIgnoreCase("assignments")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_assignment);

                        } else if (type.equalsIgnoreCase("documents")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_doc_sharing);

                        } else if (type.equalsIgnoreCase("attendance")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_attendance);

                        } else if (type.equalsIgnoreCase("publish-grade")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_grade);

                        } else if (type.equalsIgnoreCase("bus")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_school_bus_tracking);

                        } else if (type.equalsIgnoreCase("class-notes") || type.equalsIgnoreCase("class-note")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_class_note);

                        } else if (type.equalsIgnoreCase("principalmsg")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_princimsg);

                        } else if (type.equalsIgnoreCase("photo-gallery")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_gallery);

                        } else if (type.equalsIgnoreCase("news")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_news);

                        } else if (type.equalsIgnoreCase("calender-events")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_events);

                        } else if (type.equalsIgnoreCase("student-corner") || type.equalsIgnoreCase("student-corner-ds") ||
                                type.equalsIgnoreCase("student-corner-pqp") || type.equalsIgnoreCase("student-corner-qpwk") ||
                                type.equalsIgnoreCase("student-corner-qp")) {

                            AppHelper.pendingPageTitle = getString(R.string.nav_item_student_corner);

                        } else {

                            // Any type not listed above, matched ignoring case, falls back to the
                            // student overview page.
                            AppHelper.pendingPageTitle = getString(R.string.nav_item_student_overview);
                        }
                    } else {

                        AppHelper.pendingPageTitle = getString(R.string.nav_item_student_overview);
                    }

                } catch (Exception e) {

                    // A failure here, such as data_dynamic not being an object, still sets a page
                    // title and lets the notification post.
                    AppHelper.pendingPageTitle = getString(R.string.nav_item_student_overview);
                    Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
                }

                // The raw data string travels in the extras alongside the type, the
                // StudentSelection payload and the dynamic link fields. The link fields stay empty
                // for every type except dynamic_notice.
                Intent sendIntent = new Intent(this, MainActivity.class);
                sendIntent.putExtra("type", type);
                sendIntent.putExtra("data", data);
                sendIntent.putExtra("PUSH_NOTIF", payload);
                sendIntent.putExtra("dynamicLinkUrl",dynamicLinkUrl);
                sendIntent.putExtra("dynamicLinkTitle",dynamicLinkTitle);
                // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity, clearing activities
                // above it and delivering this intent to it instead of starting a second copy.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                showNotification(messageBody, imgUrl, sendIntent);

            } catch (Exception e) {

                Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Reads the same keys as the main path but matches no student and sets no page title.
     */
    private void showNewAdmissionNotification(RemoteMessage remoteMessage) {

        try {

            Map<String, String> params = remoteMessage.getData();
            String data = params.get("data");
            String imgUrl = "";

            // Here a present key is enough, so a null value leaves imgUrl null, which
            // showNotification treats as no image.
            if (params.containsKey("notification_attach")) {
                imgUrl = params.get("notification_attach");
            }

            JSONObject jobjData = new JSONObject(data);

            if (jobjData.has("notification_attach")) {
                imgUrl = jobjData.getString("notification_attach");
            }

            JSONObject object = new JSONObject(params.get("notification"));
            String type = "";
            String messageBody = "";

            Log.d("MyFirebaseMsgService", "After set : type and data");

            type = object.getString("type");
            messageBody = object.getString("body");

            Intent sendIntent = new Intent(this, DashboardNewAdmissionActivity.class);
            sendIntent.putExtra("type", type);
            sendIntent.putExtra("data", data);
            // NEW_TASK with CLEAR_TASK wipes the existing task, so the dashboard starts as its
            // only activity.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            showNotification(messageBody, imgUrl, sendIntent);

        } catch (JSONException e) {

            // Only JSON errors are caught and logged here.
            Log.e("MyFirebaseMsgService", "showNotificationForNewAdmission: ", e);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The refreshed token is only logged.
        Log.d("MyFirebaseMsgService", "onNewToken:=====>>>> " + token);
    }

    private void showNotification(String messageBody, String imgUrl, Intent pushNotifiacationIntent) {

        // Logs the page title last stored by the main path. The new-admission path never sets it.
        Log.e("Notification Type : ", AppHelper.pendingPageTitle);

        // A random code from AppUtils.randomInt(1000, 9999) serves as both the PendingIntent
        // request code and the notification id, so separate messages normally get separate
        // notifications. If two messages draw the same code, the later notification replaces the
        // earlier one.
        int requestCode = AppUtils.randomInt(1000, 9999);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once. FLAG_IMMUTABLE keeps its intent
        // fixed once created.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, pushNotifiacationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int NOTIF_SMALL_ICON = R.mipmap.ic_app_logo_trans;

        String title = getString(R.string.app_name);

        // The big-text style lets long bodies expand. It is swapped for a picture style below when
        // an image downloads.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId)
                .setSmallIcon(NOTIF_SMALL_ICON)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), NOTIF_SMALL_ICON))
                .setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setSound(defaultUri)
                .setChannelId(channelId)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;
            // On Android O and later the channel is created on every post, with its description
            // set to the current message body.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), importance);
            notificationChannel.setDescription(messageBody);
            notificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);

            mNotifyBuilder.setChannelId(channelId);
        }

        // The download runs synchronously before posting, so a slow image server delays the
        // notification. A null bitmap keeps the text style.
        if (imgUrl != null && !imgUrl.equals("") && !imgUrl.isEmpty()) {

            Bitmap bitmap = downloadBitmap(imgUrl);

            if (bitmap != null) {

                mNotifyBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                );
            }
        }

        notificationManager.notify(requestCode, mNotifyBuilder.build());
    }

    private void createChannels() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chatNotificationChannel = new NotificationChannel(chatChannelId, chatChannelName, NotificationManager.IMPORTANCE_HIGH);
            chatNotificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(chatNotificationChannel);

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // The low-importance chat group channel is created only below Android P.
            if (currentapiVersion < android.os.Build.VERSION_CODES.P) {
                NotificationChannel chatSubNotificationChannel = new NotificationChannel(chatSubChannelId, chatGroupChannelName, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(chatSubNotificationChannel);
            }

            NotificationChannel notificationChannel = new NotificationChannel(legacyChannelId, legacyChannelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any failure, including a bad link or a network error, is logged and returns null.
     * decodeStream also returns null for data that is not an image.
     */
    public Bitmap downloadBitmap(String url) {

        try {

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();

            return BitmapFactory.decodeStream(input);

        } catch (Exception e) {
            e.printStackTrace();

            Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
            return null;
        }
    }
}
