/*
 * Shows the submission history of one assignment received through the launching intent. The
 * history list goes to AssignmentHistoryAdapter, which calls openAttachment with a file name when
 * an item is chosen. openAttachment builds a download URL from the base URL and opens it in
 * WebviewActivity.
 */
package com.quaradex.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.adapter.AssignmentHistoryAdapter;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.roomDB.Assignments.Assignments;
import com.quaradex.parent.utils.PrefsUtil;

public class AssignmentHistoryActivity extends BaseActivity {

    private ImageView backButton, drawerButton;
    private TextView titleHeader;

    private RecyclerView attachmentList;
    private AssignmentHistoryAdapter historyAdapter;
    Student student;

    private Assignments assignment;

    /**
     * Stores the assignment as a Serializable extra under "assignment", the key onCreate reads
     * back.
     */
    public static Intent createHistoryIntent(Context tThis, Assignments assignment) {
        Intent intent = new Intent(tThis, AssignmentHistoryActivity.class);
        intent.putExtra("assignment", assignment);
        return intent;
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * The URL is plain concatenation: base URL + "api/dl/ar/" + file name. The file name is also
     * passed as the second argument to WebviewActivity.
     */
    private void openAttachment(String fileName) {
        String path = NDKFiles.getBaseUrl() + "api/dl/ar/";
        startActivity(WebviewActivity.createIntentWithFileName(this, path + fileName, fileName, ""));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_history);
        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        titleHeader = findViewById(R.id.titleHeader);
        titleHeader.setText(getString(R.string.title_assignment_history));
        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::goBack);


        attachmentList = findViewById(R.id.recyclerAttachment);
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt("SELECTED_STUDENT", 0, this));
        // Callers are expected to launch through createHistoryIntent, because the adapter setup
        // below calls assignment.getHistory() without a null check.
        if (getIntent().hasExtra("assignment")) {
            assignment = (Assignments) getIntent().getSerializableExtra("assignment");
        }


        attachmentList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new AssignmentHistoryAdapter(this, assignment.getHistory(), this::openAttachment);
        attachmentList.setAdapter(historyAdapter);
    }
}
