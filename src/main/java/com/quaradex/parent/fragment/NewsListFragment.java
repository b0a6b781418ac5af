/*
 * Shows the news list for the selected student. onCreateView picks the student by the stored
 * SELECTED_STUDENT index and calls loadNews, which asks secondaryApiService for the news of that
 * student's school and branch. handleNewsResponse replaces newsItems and sets a new NewsAdapter
 * built with the response's file path. Failures end in the logout, message or network-issue
 * dialog.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.NewsAdapter;
import com.quaradex.parent.api.news.NewsItem;
import com.quaradex.parent.api.news.NewsResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class NewsListFragment extends BaseFragment {
    RecyclerView newsList;
    Student student;
    String emptyMessage = "";
    List<NewsItem> newsItems = new ArrayList<>();
    public void loadNews() {
        showLoading(true);
        // Shows the loader and sends the school id, branch id, platform, version name and stored
        // academic year; the reply goes to handleNewsResponse or handleNewsError.
        Subscription subscription = RxRequestHelper.executeRequest(secondaryApiService.getNews(student.getStudentSchoolId(), student.getBranchId(), "android", AppHelper.getVersionName(getActivity()), PrefsUtil.getString2("ACDM_YEAR", "", getActivity())), response -> {
            handleNewsResponse(response);
        }, err -> {
            handleNewsError(err);
        });
        subscriptions.add(subscription);
    }
    private void handleNewsResponse(Response<NewsResponse> response) {
        showLoading(false);
        if(response.isSuccessful()) {
            // When the status is false, status code 102 opens the logout dialog and any other code
            // shows the server message.
            if (response.body().isStatus()) {
                newsItems = response.body().getNewsList();
                NewsAdapter adapter = new NewsAdapter(getActivity(), newsItems, response.body().getFilePath());
                newsList.setAdapter(adapter);
            } else if (response.body().getStatusCode() == 102) {
                showLogoutDialog(response.body().getMessage());
            } else {
                showMessage(response.body().getMessage());
            }
        }else {
            showNetworkIssueDialog();
        }
    }

    private void handleNewsError(Throwable throwable) {
        throwable.printStackTrace();
        showLoading(false);
        showNetworkIssueDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        newsList = view.findViewById(R.id.news_list);
        newsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // student must be set before loadNews runs, since the request reads its school and branch
        // ids.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity()));
        loadNews();
        return view;
    }
}
