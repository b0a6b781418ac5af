/*
 * Shows one circular passed in as JSON under the "circular" extra: its title, add date, HTML
 * content in a WebView, and an attachment row that opens the file through WebviewActivity. When
 * the circular's view flag is not "1", onCreate reports the view to the server, and
 * handleViewedResponse then marks the circular viewed in the local CircularRepository. It also
 * adds the circular id to the student's StarredCircular record, updating that record or creating
 * it. Every step depends on the "circular" extra; without it the views stay empty and no request
 * is sent.
 */
package com.quaradex.parent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.api.StatusCodeResponse;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircular;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularRepository;
import com.quaradex.parent.roomDB.circular.Circular;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class CircularDetailActivity extends BaseActivity {
    ImageView backButton, drawerButton ,attachImage;
    TextView titleHeader;
    TextView titleView, dateView;
    WebView newsWebView;
    /**
     * displayDateFormat renders the add date as two-digit day, two-digit month and four-digit
     * year, and Locale.US keeps the digits ASCII.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US), apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Set only in onCreate from the intent extra; handleViewedResponse reads it later, so it must
     * be set before the view request completes.
     */
    public Circular circular = null;
    RelativeLayout attachmentLayout;

    /**
     * Acts only on an HTTP success. A true body status updates both local stores, a false status
     * with code 102 opens the logout dialog, and every other outcome is ignored.
     */
    private void handleViewedResponse(Student student, Response<StatusCodeResponse> result) {
        if (result.isSuccessful()) {
            if (result.body().getStatus()) {
                // Storing "1" matches the check in onCreate, so reopening this circular does not
                // send the view request again.
                new CircularRepository(CircularDetailActivity.this).setViewed(circular.getCircular_id(), circular.getAcdm_year(), circular.getStudent_id(), "1");
                // The StarredCircular row is looked up by student, class, section and academic
                // year; it is null when this student has none yet.
                StarredCircular serviceTask = new StarredCircularRepository(CircularDetailActivity.this).getTask(student.getStudentId(), student.getStudentClassId(),
                        student.getStudentSectionId(), student.getMain_acdm_yr());

                List<String> starredIds = new ArrayList<>();
                List<String> viewedIds = new ArrayList<>();
                // A fresh object carries the same four keys; copying the existing row's id onto it
                // lets updateTask replace that row instead of adding another.
                StarredCircular starredCircular = new StarredCircular();
                starredCircular.setStudent_id(student.getStudentId());
                starredCircular.setClass_id(student.getStudentClassId());
                starredCircular.setSection_id(student.getStudentSectionId());
                starredCircular.setAcdm_year(student.getMain_acdm_yr());
                if (serviceTask != null) {
                    starredCircular.setId(serviceTask.getId());
                    // Reusing the stored lists keeps previously starred ids, and the contains
                    // check keeps each viewed id from being added twice.
                    starredIds = serviceTask.getCircular_ids();
                    viewedIds = serviceTask.getViewed_ids();
                    if (!viewedIds.contains(circular.getCircular_id())) {
                        viewedIds.add(circular.getCircular_id());
                    }
                    starredCircular.setCircular_ids(starredIds);
                    starredCircular.setViewed_ids(viewedIds);
                    new StarredCircularRepository(CircularDetailActivity.this).updateTask(starredCircular);
                } else {
                    if (!viewedIds.contains(circular.getCircular_id())) {
                        viewedIds.add(circular.getCircular_id());
                    }
                    starredCircular.setCircular_ids(starredIds);
                    starredCircular.setViewed_ids(viewedIds);
                    new StarredCircularRepository(CircularDetailActivity.this).insertTask(starredCircular);
                }
            } else {
                if (result.body().getStatusCode() == 102) {
                    showLogoutDialog(result.body().getMessage());
                }
            }
        }
    }

    /**
     * Wraps the server's HTML fragment in a full page. The device-width viewport and the img rule
     * (at most 100% wide, auto height) keep images inside the screen, and break-word wraps long
     * words instead of scrolling sideways.
     */
    private String buildHtml(String html) {
        String webViewData = "<html><head><meta name=\"viewport\" content=\"width=device-width\"> <style>img { max-width: 100%; height: auto; } </style></head><body style=\"word-break: break-word;\">" + html + "</body></html>";
        return webViewData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular_detail);

        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        attachImage = findViewById(R.id.img_attach);
        titleHeader = findViewById(R.id.titleHeader);
        attachmentLayout = findViewById(R.id.rel_attachment);
        titleHeader.setText(getString(R.string.circular_detail_title));
        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        newsWebView = findViewById(R.id.tv_news);

        if (getIntent().hasExtra("circular")) {
            circular = new Gson().fromJson(getIntent().getStringExtra("circular"), Circular.class);
            titleView.setText(circular.getTitle());
            Calendar calendar = Calendar.getInstance();
            String formattedDate = "";
            // add_date is read as epoch milliseconds; if formatting throws, the date view is left
            // blank.
            try {
                calendar.setTimeInMillis(circular.getAdd_date());
                formattedDate = displayDateFormat.format(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateView.setText(formattedDate);

            newsWebView.getSettings().setSupportZoom(false);
            newsWebView.getSettings().setJavaScriptEnabled(true);
            newsWebView.getSettings().setAppCacheEnabled(false);
            newsWebView.getSettings().setLoadWithOverviewMode(true);
            newsWebView.setWebChromeClient(new WebChromeClient());
            newsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Every "-22.5pt" in the content is replaced with "0in" before wrapping (replaceAll
            // takes a regex, so the dot matches any character).
            newsWebView.loadDataWithBaseURL("", buildHtml(circular.getContent().replaceAll("-22.5pt", "0in")), "text/html", "UTF-8", "");

            // TextUtils.isEmpty covers both null and an empty name, so the attachment row appears
            // only for a real attachment name.
            if (!TextUtils.isEmpty(circular.getAttachement())) {
                attachmentLayout.setVisibility(View.VISIBLE);
            } else {
                attachmentLayout.setVisibility(View.GONE);
            }

            attachmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download URL is the base URL plus "api/dl/c/" plus the attachment name,
                    // and the same name is passed as the file name.
                    startActivity(WebviewActivity.createIntentWithFileName(CircularDetailActivity.this, NDKFiles.getBaseUrl()+"api/dl/c/"+circular.getAttachement(), circular.getAttachement(), "c"));
                }
            });

            if (!circular.getView().equals("1")) {
                // The selected student is the index stored under SELECTED_STUDENT (default 0) into
                // MyApp's student list.
                Student selectedStudent = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, this));
                // Errors are ignored, so a failed request leaves the circular unviewed and the
                // next open tries again.
                RxRequestHelper.executeRequest(apiService.viewCircular("view", selectedStudent.getStudentId(), circular.getCircular_id(), "android", AppHelper.getVersionName(this), PrefsUtil.getString2("ACDM_YEAR", "", this)), result -> handleViewedResponse(selectedStudent, result), error -> {
                });
            }
        }
    }
}
