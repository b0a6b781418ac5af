/*
 * Loads video tutorials for the selected student, grouped by category, into an expandable list.
 * loadTutorials empties subjects and tutorialsBySubject, then sends the request. onTutorialsLoaded
 * fills both collections: subjects keeps the categories in reply order, and the map gives each
 * category its videos. setupAdapter runs after every outcome, whether success, failed status or
 * error, so the list always gets a fresh HelpListAdapter built from whatever the two collections
 * hold. Video taps open the YouTube app, with the web page as fallback.
 */
package com.quaradex.parent.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.HelpListAdapter;
import com.quaradex.parent.model.video.VideoCategory;
import com.quaradex.parent.model.video.VideoItem;
import com.quaradex.parent.model.video.VideoResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class TutorialFragment extends BaseFragment {

    ExpandableListView tutorialList;

    List<Student> students;
    int selectedStudentIndex;

    HelpListAdapter tutorialAdapter;
    /**
     * Keys are the category objects from the reply. Display order comes from subjects, since a
     * HashMap keeps none.
     */
    HashMap<VideoCategory,List<VideoItem>> tutorialsBySubject;
    List<VideoCategory> subjects;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        tutorialsBySubject=new HashMap<>();
        subjects=new ArrayList<>();
        students=new ArrayList<>(MyApp.getInstance().getStudents());
        selectedStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0,getActivity());
        tutorialList = view.findViewById(R.id.list_tutorials);
        loadTutorials();
        tutorialList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false marks the child click as not handled, so the list's default
                // behaviour carries on.
                return false;
            }
        });

        return view;
    }

    private void loadTutorials() {
        showLoading(true);
        // Cleared before each request so a reload does not append to entries from an earlier load.
        tutorialsBySubject.clear();
        subjects.clear();
        Subscription subs = RxRequestHelper.executeRequest(
                secondaryApiService.getTutorials(
                        students.get(selectedStudentIndex).getStudentSchoolId(),
                        students.get(selectedStudentIndex).getBranchId(),
                        students.get(selectedStudentIndex).getStudentId(),
                        "android",
                        AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString("ACDM_YEAR","", getActivity())
                        ),
                this::onTutorialsLoaded,
                this::onTutorialsError);
        subscriptions.add(subs);
    }

    private void onTutorialsLoaded(Response response) {
        showLoading(false);
        if(response.isSuccessful()) {
            VideoResponse videoResponse=(VideoResponse)response.body();
            if (videoResponse.getStatus()) {
                // A null or empty details list leaves both collections empty, and setupAdapter
                // then shows an empty list.
                if(videoResponse.getDetails()!=null && videoResponse.getDetails().size()>0){
                    for(VideoCategory rec:videoResponse.getDetails()){
                        subjects.add(rec);
                        tutorialsBySubject.put(rec,rec.getVideos());
                    }
                }
            }else{
                if(((VideoResponse)response.body()).getStatusCode()==102){
                    showLogoutDialog(((VideoResponse)response.body()).getMessage());
                }else {
                    showMessage(videoResponse.getMessage());
                }
            }
        }else{
            showNetworkIssueDialog();
        }
        // Called on every branch, including failed statuses and non-2xx replies, so the list is
        // reset to the current, possibly empty, collections.
        setupAdapter();
    }

    private void onTutorialsError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
        // Because the collections were cleared before the request, an error leaves an empty list
        // rather than stale entries.
        setupAdapter();
    }

    public void setupAdapter(){
        tutorialAdapter =new HelpListAdapter(getActivity(), subjects, tutorialsBySubject, new HelpListAdapter.HelpActionListener() {
            @Override
            public void onLinkClicked(String link) {
                // A link is only shown as message text; no browser is opened for it.
                showMessage(link);
            }
            @Override
            public void onVideoClicked(String videoId) {
                // The vnd.youtube scheme targets the YouTube app. If no activity handles it,
                // startActivity throws ActivityNotFoundException and the http watch URL is opened
                // instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                try {
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    getActivity().startActivity(webIntent);
                }
            }
        });
        tutorialList.setAdapter(tutorialAdapter);
    }
}
