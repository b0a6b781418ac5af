/*
 * Loads parent-teacher meeting feedback questions for the selected student and submits the answers
 * with an optional note. The student comes from the login data stored in Room, at the index saved
 * in preferences. loadQuestions runs on view creation; its response fills questionsResponse and
 * the question list, and shows the scroll view. The submit button checks that each question has an
 * answer before submitFeedback posts them. After a successful submission the message is shown, and
 * the form is hidden when it is dismissed.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.FeedbackAdapter;
import com.quaradex.parent.api.ListResponse;
import com.quaradex.parent.api.QuizQuestion;
import com.quaradex.parent.api.StatusCodeResponse;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.LoginData.LoginData;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscription;

public class PtmFeedbackFragment extends BaseFragment {

    RecyclerView questionRecyclerView;
    TextView submitButton;
    EditText noteEditText;
    NestedScrollView scrollView;
    List<Student> students;
    /**
     * Index into students, read from the same preference key used for selection elsewhere,
     * defaulting to 0.
     */
    int selectedStudentIndex;
    /**
     * Set by handleQuestionsResponse; the submit handler and submitFeedback read answers from its
     * results, which the adapter is given directly.
     */
    ListResponse questionsResponse;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ptm_feedback, container, false);
        selectedStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        LoginData loginData = new LoginDataRepository(getActivity()).getTasks();
        students = new ArrayList<>(loginData.getStudents());
        scrollView = view.findViewById(R.id.scrollView);
        questionRecyclerView = view.findViewById(R.id.questionRecyclerView);
        noteEditText = view.findViewById(R.id.editNote);
        submitButton = view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any question whose result is still empty stops the submission with a message, so
                // every question needs an answer.
                List<QuizQuestion> questionList = questionsResponse.getResults();
                for(int i = 0 ; i < questionsResponse.getResults().size() ; i++) {
                    if(questionsResponse.getResults().get(i).result.isEmpty()) {
                        showMessage("Kindly provide your feedback for all questions");
                        return;
                    }
                }
                submitFeedback();
            }
        });

        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionRecyclerView.setHasFixedSize(true);
        loadQuestions();
        return view;
    }

    /**
     * Sends one parameter per question plus the trimmed note and the academic year from
     * preferences.
     */
    private void submitFeedback() {
        showLoading(true);
        Map<String, String> params = new HashMap<>();

        for(int i = 0 ; i < questionsResponse.getResults().size() ; i++) {

            // Keys take the form qust[qid]; for example, question id 7 answered "Good" is sent as
            // qust[7]=Good.
            params.put(String.format("qust[%s]", questionsResponse.getResults().get(i).getQid()) , questionsResponse.getResults().get(i).result);
        }
        Subscription subscription = RxRequestHelper.executeRequest(
                apiService.submitPtm(students.get(selectedStudentIndex).getStudentSchoolId(), students.get(selectedStudentIndex).getBranchId(), students.get(selectedStudentIndex).getStudentId(), noteEditText.getText().toString().trim(), params, PrefsUtil.getString("ACDM_YEAR", "", getActivity())),
                response -> handleFeedbackResponse(response),
                error -> handleFeedbackError(error)
        );
        subscriptions.add(subscription);
    }

    /**
     * Requests the questions for the selected student's school, branch, class and section, with
     * the loader shown.
     */
    private void loadQuestions() {
        showLoading(true);
        Subscription subscription = RxRequestHelper.executeRequest(
                apiService.getPtmQuestions(students.get(selectedStudentIndex).getStudentSchoolId(),
                        students.get(selectedStudentIndex).getBranchId(),
                        students.get(selectedStudentIndex).getStudentId(),
                        students.get(selectedStudentIndex).getStudentClassId(),
                        students.get(selectedStudentIndex).getStudentSectionId(),
                        PrefsUtil.getString("ACDM_YEAR", "", getActivity())),
                response -> handleQuestionsResponse(response),
                error -> handleQuestionsError(error)
        );
        subscriptions.add(subscription);
    }

    /**
     * With a true status the server message is shown and the form is hidden once it is dismissed;
     * code 102 opens the logout dialog.
     */
    private void handleFeedbackResponse(Response response) {
        showLoading(false);
        if(response.isSuccessful()) {
            Log.d("PTMFeedbackFragment", "getData: " + response.body());

            if (((StatusCodeResponse) response.body()).getStatus()) {
                showMessageWithCallback(((StatusCodeResponse) response.body()).getMessage(), () -> hideScrollView());
            } else {
                if(((StatusCodeResponse) response.body()).getStatusCode() == 102) {
                    showLogoutDialog(((StatusCodeResponse)response.body()).getMessage());
                } else {
                    showMessageWithCallback(((StatusCodeResponse) response.body()).getMessage(), () -> {
                    });
                }
            }
        } else {showNetworkIssueDialog();
        }
    }

    private void handleFeedbackError(Throwable error) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    /**
     * The response is stored before its status is checked, so questionsResponse also holds a
     * response whose status is false.
     */
    private void handleQuestionsResponse(Response response) {
        showLoading(false);
        if(response.isSuccessful()) {
            Log.d("PTMFeedbackFragment", "getData: " + response.body());
            questionsResponse = (ListResponse) response.body();
            // The adapter is built and the scroll view shown only when the status is true.
            if (questionsResponse.isStatus()) {
                FeedbackAdapter feedbackAdapter = new FeedbackAdapter(getActivity(), questionsResponse.getResults());
                questionRecyclerView.setAdapter(feedbackAdapter);
                scrollView.setVisibility(View.VISIBLE);
            } else {
                if(((ListResponse) response.body()).getStatusCode() == 102) {
                    showLogoutDialog(((ListResponse) response.body()).getMessage());
                } else {
                    showMessageWithCallback(questionsResponse.getMessage(), () -> {
                    });
                }
            }
        } else {showNetworkIssueDialog();
        }
    }

    private void handleQuestionsError(Throwable error) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    /**
     * Hides the whole form after a successful submission so the same answers are not sent again
     * from this screen.
     */
    private void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }
}
